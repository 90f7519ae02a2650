/*
 * Hosts one web page whose URL and title come from the launching Intent, and links it to the rest
 * of the app. initView reads the extras, configures the WebView and calls loadUrl, which shows the
 * loading dialog; onPageFinished hides the dialog and reveals the WebView. Page links either
 * reload inside the WebView or go to outside apps. File inputs open an image picker, and the
 * pending upload callbacks are held in fields until onActivityResult answers them. Each resume
 * also walks the user through location and Bluetooth prompts, and flags keep each prompt to one
 * appearance per instance.
 */
package com.syrovio.garden.teacher.view.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.AndroidKeyboardBug;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;

/**
 * 用于加载webview的基类
 */
public class BaseWebviewActivity extends BaseActivity {


    /**
     * Created in initView and set to null in onDestroy; onPause and onResume check for null before
     * using it.
     */
    protected WebView mWebView;
    protected String mTitle = null;
    /**
     * Read from the WEBVIEW_URL_KEY extra each time initView runs, and loaded as the first page.
     */
    protected String mUrl = null;
    //页面名称
    private String mWebName = null;

    boolean isFisrst = true;

    //android上传文件-start-----
    private final int FILE_CHOOSER_REQUEST_CODE = 10087;
    //蓝牙请求
    int BLUETOOTH_CODE = 1;//控制请求码
    //是否已跳转过定位设置页
    boolean isLocationAsked = false;
    //是否已请求过开启蓝牙
    boolean isBluetoothAsked = false;
    /**
     * Pending callback from the single-Uri openFileChooser variants; onActivityResultAboveL
     * answers it and then clears it.
     */
    ValueCallback<Uri> uploadMessage = null;
    /**
     * Pending callback from onShowFileChooser, which takes an array of Uris; it is answered with
     * null when the pick is cancelled.
     */
    ValueCallback<Uri[]> uploadMessageAboveL = null;


    /**
     * 定位当前用户是否开启了定位功能，
     * 主要用于蓝牙模块。
     */
    public static boolean isLocationOpen(final Context context) {
        // Only the GPS provider is checked, so network location alone counts as off.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //gps定位
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    /**
     * 获取蓝牙权限
     */
    void getBluetooth() {
        // Below API 23 nothing happens here, so the location and Bluetooth prompts are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            System.out.println("安卓版本大于6.0");
            if (!isLocationOpen(getApplicationContext())) {
                // Without this flag, returning from settings would resume the activity and open
                // settings again while location stayed off.
                if (!isLocationAsked) {
                    isLocationAsked = true;
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                    // Request code BLUETOOTH_CODE (1) sends the return to the location branch of
                    // onActivityResult.
                    startActivityForResult(intent, BLUETOOTH_CODE);
                }
            } else {
                checkBluetooth();
            }
        }
    }

    /**
     * A null adapter means the device has no Bluetooth, and nothing is done; an adapter that is
     * already on also needs no prompt.
     */
    public void checkBluetooth() {

        // 检测当前设备手机是否支持蓝牙设备
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 判断设备开启状态
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled() && !isBluetoothAsked) {
            // Set before launching, because onResume calls back here once the prompt closes and
            // would otherwise show it again.
            isBluetoothAsked = true;
            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 10 matches the first branch of onActivityResult, which shows a toast if
            // Bluetooth is still off.
            startActivityForResult(enableBtIntent, 10);
        }

    }


    /**
     * pauseTimers acts on every WebView in the process, not just this one; resumeTimers in
     * onResume undoes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
            // Runs on every resume, including returns from the settings and Bluetooth screens.
            getBluetooth();
        }

    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        saveTv.setVisibility(View.VISIBLE);
        saveTv.setText("刷新");
        // onNewIntent reads both extras again, so a reused instance shows the new page.
        mWebName = getIntent().getStringExtra("INTENT_NAME_KEY");
        mUrl = getIntent().getStringExtra("WEBVIEW_URL_KEY");
        LogUtil.e("onCreate url", mUrl);

        if (mWebName != null && !mWebName.equals("")) {
            initTitleView(mWebName);
        } else {
            initTitleView("标题");
        }

        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                reloadUrl();
            }
        });


        mWebView = findViewById(R.id.webview);
        // Stays hidden until onPageFinished, so the loading dialog shows instead of a half-drawn
        // page.
        mWebView.setVisibility(View.INVISIBLE);
        // 与js交互
        WebSettings webSettings = mWebView.getSettings();
        // Page scripts can call showToast, close and gobackToHomePage as window.interface.
        mWebView.addJavascriptInterface(this, "interface");


        //设置WebView属性，运行执行js脚本
        webSettings.setJavaScriptEnabled(true);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);

        //设置Web视图
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the dialog that loadUrl opened.
                dismissLoadingDialog();

                isFisrst = false;

                mWebView.setVisibility(View.VISIBLE);

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every branch returns true, so the WebView never navigates by itself; in-app
                // links go back through loadUrl and show the loading dialog.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // The URL is lowercased first, so a link ending in Report.PDF also opens in an
                    // outside app.
                    if (url.toLowerCase().endsWith(".doc")
                            || url.toLowerCase().endsWith(".docx")
                            || url.toLowerCase().endsWith(".ppt")
                            || url.toLowerCase().endsWith(".pptx")
                            || url.toLowerCase().endsWith(".xls")
                            || url.toLowerCase().endsWith(".xlsx")
                            || url.toLowerCase().endsWith(".png")
                            || url.toLowerCase().endsWith(".gif")
                            || url.toLowerCase().endsWith(".jpg")
                            || url.toLowerCase().endsWith(".pdf")
                            || url.toLowerCase().endsWith(".zip")
                            || url.toLowerCase().endsWith(".xlsm")
                            || url.toLowerCase().endsWith(".exe")
                            || url.toLowerCase().endsWith(".rar")
                            || url.toLowerCase().endsWith(".apk")
                            || url.toLowerCase().endsWith(".doc/")
                            || url.toLowerCase().endsWith(".docx/")
                            || url.toLowerCase().endsWith(".ppt/")
                            || url.toLowerCase().endsWith(".pptx/")
                            || url.toLowerCase().endsWith(".xls/")
                            || url.toLowerCase().endsWith(".xlsx/")
                            || url.toLowerCase().endsWith(".png/")
                            || url.toLowerCase().endsWith(".gif/")
                            || url.toLowerCase().endsWith(".jpg/")
                            || url.toLowerCase().endsWith(".pdf/")
                            || url.toLowerCase().endsWith(".zip/")
                            || url.toLowerCase().endsWith(".xlsm/")
                            || url.toLowerCase().endsWith(".exe/")
                            || url.toLowerCase().endsWith(".rar/")
                            || url.toLowerCase().endsWith(".txt/")
                            || url.toLowerCase().endsWith(".apk/")) {
                        // 如果是下载的文件，则调用系统应用打开
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // A file type that no installed app opens is left alone, as tel: links are.
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                        return true;
                    } else {
                        // 否则WebView载入
                        loadUrl(url);
                    }
                } else if (url.startsWith("tel:") || url.startsWith("mailto:")) {
                    // 交给系统应用处理
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                } else {
                    loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) // SSL证书错误时取消加载
            {
                super.onReceivedSslError(view, handler, error);
            }
        });

        //设置WebChromeClient类
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mTitle != null) {
                    super.onReceivedTitle(view, title);
                }
            }

            /**
             * 加载web页面时的进度
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            /**
             * 选择文件（旧版回调）
             */
            public void openFileChooser(
                    ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            /**
             * 选择文件（旧版回调）
             */
            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            //选择文件
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                // Returning true promises that filePathCallback will be answered, which
                // onActivityResultAboveL does.
                return true;
            }
        });

        LogUtil.d(mUrl);
        loadUrl(mUrl);
    }

    /**
     * Errors from the WebView are ignored here.
     */
    public void loadUrl(String url) {
        showLoadingDialog();
        try {

            mWebView.loadUrl(url);
        } catch (Exception e) {
        }

    }


    /**
     * 重新刷新url，界面上的内容会完全重新加载。
     */
    public void reloadUrl() {
        try {


            mWebView.reload();
        } catch (Exception e) {
        }
    }


    /**
     * 复用实例时用新的Intent重新初始化页面
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 设Intent
        setIntent(intent);//必须要调用这句
        // The whole setup runs again on the same WebView, including the clients and the JavaScript
        // interface.
        initView();
    }


    /**
     * 清除webview中的缓存页面和cookie
     */
    public void clearWebViewCacheByHtml() {
        // createInstance must come first, because CookieSyncManager.getInstance throws if no
        // instance exists.
        CookieSyncManager.createInstance(BaseWebviewActivity.this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mWebView.getSettings().setJavaScriptEnabled(false);
        // true also deletes cached files on disk.
        mWebView.clearCache(true);
    }


    //与HTML交互
    @JavascriptInterface
    public void showToast(String toast_info) {
        ToastUtil.showLong(toast_info);
    }

    @JavascriptInterface
    public void close() {
        finish();
    }


    /**
     * H5专用
     */
    @JavascriptInterface
    public void gobackToHomePage() {
        // The caller receives result code 1001, which tells it apart from a plain close.
        setResult(1001);
        finish();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.webview);
        AndroidKeyboardBug.assistActivity(this); // 解决键盘遮住输入框的bug

    }

    /**
     * Request code 10 is the Bluetooth prompt and BLUETOOTH_CODE (1) is the location settings
     * screen; every result is also passed to the file chooser handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 蓝牙
        if (requestCode == 10) {
            // 检测当前设备手机是否支持蓝牙设备
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // 判断设备开启状态
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {

                Toast.makeText(this, "蓝牙未开启，蓝牙相关功能不能使用", Toast.LENGTH_SHORT).show();

            }

        } else if (requestCode == BLUETOOTH_CODE) {
            // Checked again, because the user may return from settings without turning location
            // on.
            if (!isLocationOpen(getApplicationContext()) ) {
                Toast.makeText(this, "未开定位，蓝牙相关功能不能使用", Toast.LENGTH_SHORT).show();

            } else {
                //动态校验应用是否有定位权限
                if (ContextCompat.checkSelfPermission(BaseWebviewActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // The permission answer arrives in onRequestPermissionsResult, not in this
                    // method.
                    ActivityCompat.requestPermissions(BaseWebviewActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, BLUETOOTH_CODE);

                    // This is false both before the first request and after a permanent denial, so
                    // the toast shows in either case.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(BaseWebviewActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        Toast.makeText(this, "未开定位，蓝牙相关功能不能使用", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    checkBluetooth();
                }
            }
        }

        // 把选择的文件交给网页
        onActivityResultAboveL(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE)
            return;
        if (uploadMessage != null) {
            // A cancelled pick or a missing Intent sends null, which the page takes as no file
            // chosen.
            Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
        if (uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    // A multi-select arrives as ClipData; for example, two picked images give an
                    // array of length 2.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces the ClipData array, so a result that carries
                // both yields one file.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // results stays null on cancel or when there is no data; either way the callback gets
        // exactly one value and is then dropped.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * 打开本地图片
     */
    private void openImageChooserActivity() {
        // Offers only openable image content, and request code 10087 sends the result to
        // onActivityResultAboveL.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE);
    }

    private void showTip(final String message) {
        ToastUtil.showLong(message);
    }

    @Override
    protected void onDestroy() {
        // Runs while mWebView is still set, before the view is destroyed below.
        clearWebViewCacheByHtml();
        if (mWebView != null) {
            mWebView.loadUrl("javascript:window.location.unload(true)");
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }


}
