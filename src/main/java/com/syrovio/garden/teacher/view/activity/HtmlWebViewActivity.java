/*
 * Displays an HTML string, passed in the launching intent under the key html, inside a WebView.
 * JavaScript is on, and a script is appended that stretches every image to full width. Page start
 * and finish show and dismiss the loading dialog, JavaScript alerts become native dialogs, and the
 * back key steps back through WebView history first. On destroy, all WebView cookies and the cache
 * are cleared before the view is destroyed.
 */
package com.syrovio.garden.teacher.view.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;

public class HtmlWebViewActivity extends BaseActivity {

    @BindView(R.id.main_webview)
    WebView webView;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void setContentLayout() {

        setContentView(R.layout.activity_opern_web);
    }

    @Override
    protected void initView() {

        initTitleView(R.string.zx_details);
    }

    @Override
    public void obtainData() {
        WebSettings settings = webView.getSettings();
        // Cached content is used whenever it is present, even if stale. The network is used only
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With wide viewport and overview mode off, the page is laid out at the screen's width
        // rather than zoomed out.
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        // 追加脚本，使图片宽度适应屏幕
        String text = getIntent().getStringExtra("html") + "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');for(var i = 0; i<imgs.length; i++){imgs[i].style.width = '100%';imgs[i].style.height = 'auto';}</script>";
        // loadData treats the text as URL-encoded, so '%' is escaped first and '#' after it. In
        // the other order, the '%' of '%23' would be escaped again, and an unescaped '#' would cut
        // off the rest as a fragment. For example, "50%" becomes "50%25".
        webView.loadData(text.replace("%", "%25").replace("#", "%23"), "text/html; charset=UTF-8", "utf-8");

        // 网页通过 android 这个名字调用本页的 @JavascriptInterface 方法
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
    }

    /**
     * 点击返回上一页面而不是退出浏览器
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d("webview", "是否有上一个页面:" + webView.canGoBack());
        // Back goes to the previous page while WebView history exists. Otherwise the activity
        // handles the key normally.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * html调用客户端并传递一个字符串
     *
     * @param msg
     */
    @JavascriptInterface
    public void getClient(String msg) {
        // Runs on a WebView thread, not the UI thread, and only logs the message.
        LogUtil.d("webview", "html调用客户端:" + msg);
    }

    /**
     * Attached in obtainData. onPageStarted and onPageFinished bracket each load with the loading
     * dialog.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissLoadingDialog();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            showLoadingDialog();
        }

        // 复写shouldOverrideUrlLoading()方法，使得打开网页时不调用系统浏览器， 而是在本WebView中显示
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.a("webview", "拦截url:" + url);
            // Only this exact URL is blocked, with a toast. Returning true stops the WebView from
            // loading it.
            if (url.equals("http://www.google.com/")) {
                ToastUtil.show("国内不能访问google,拦截该url");
                return true;//表示我已经处理过了
            }
            // Every other URL gets the default handling, which keeps the load inside this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override//重写onJsAlert()方法，使WebView接受并处理网页传入的JavaScript alert消息
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            //跳过“网页提示”对话框，直接显示对话框的返回内容
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton("确定", null)
                    .setCancelable(false)
                    .create()
                    .show();
            // The alert is confirmed at once, so the page script continues without waiting for the
            // dialog's button.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.d("webview", "网页标题:" + title);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. Detaching both clients means the loading-dialog callbacks
        // are no longer called during teardown.
        clearWebViewCacheByHtml();
        if (webView != null) {
            // The page is told to unload before destroy, and the field is then nulled.
            webView.loadUrl("javascript:window.location.unload(true)");
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 清除WebView缓存
     */
    public void clearWebViewCacheByHtml() {
        //清理Webview缓存数据
        CookieSyncManager.createInstance(mContext);
        // Removes cookies from the whole WebView cookie store, not just this page's cookies.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Guards the case where the view has already been destroyed and nulled.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);

            webView.clearCache(true);
        }
    }
}
