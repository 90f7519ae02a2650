/*
 * Downloads a document named by the intent's "name" extra from its "url" extra, converts it to
 * HTML with WordUtils, and shows the HTML in a WebView. obtainData checks the name, builds the
 * local paths, shows a loading dialog and asks DownPresenter for the download. The presenter
 * answers through onDownloadSuccess or onDownloadFail. On success a background thread runs the
 * conversion and posts the WebView load back through the handler, and the destroyed flag drops
 * that load once the screen is gone. onDestroy deletes the document copy and the conversion output
 * path.
 */
package com.syrovio.garden.teacher.view.activity;

import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.presenter.DownPresenter;
import com.syrovio.garden.teacher.presenter.iview.IDownView;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.ljy.devring.http.support.body.ProgressInfo;
import com.ljy.devring.util.FileUtil;
import com.shy.poi.word2html.BasicSet;
import com.shy.poi.word2html.WordUtils;

import java.io.File;

public class ShowFileActivity extends BaseActivity implements IDownView {
    @BindView(R.id.show_file_webview)
    WebView webView;
    private DownPresenter downPresenter;
    /**
     * Built once in obtainData under the app's external files folder; this is where the presenter
     * writes the download.
     */
    File mFileSave;//下载文件的保存位置
    /**
     * Created with the activity, so posted runnables run on the UI thread where the WebView may be
     * touched.
     */
    private Handler handler = new Handler();
    private boolean destroyed = false;
    /**
     * Full path docPath + docName, handed to BasicSet as the conversion input and deleted in
     * onDestroy.
     */
    private String docPath1 = "";
    private String docPath = "/storage/emulated/0/Android/data/com.syrovio.garden.teacher/files/Alarms/";
    private String docName = "";

    /**
     * Conversion output location given to BasicSet; also deleted in onDestroy.
     */
    private String savePath = "/storage/emulated/0/Android/data/com.syrovio.garden.teacher/files/Alarms";
    private String name = "";

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_show_file);
    }

    @Override
    protected void initView() {
        initTitleView("查看文件");
        downPresenter = new DownPresenter(this);
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webView.addJavascriptInterface(this, "interface");
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否使用WideViewport
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        docName = getIntent().getStringExtra("name");
        // Rejects null, ".", ".." and any name with a path separator before anything is
        // downloaded, so docName can only name an entry directly inside the target folders.
        if (!isPlainFileName(docName)) {
            finish();
            return;
        }
        // Only the first call builds the target file; later calls reuse it.
        if (null == mFileSave) {
            mFileSave = FileUtil.getFile(FileUtil.getExternalFilesDir(this, ""), docName);
        }
        // Keeps the text before the first dot, e.g. "plan.v2.doc" gives "plan". A name with no dot
        // is kept whole.
        int dotIndex = docName.indexOf(".");
        name = dotIndex < 0 ? docName : docName.substring(0, dotIndex);
        // Example: "plan.doc" gives docPath ending in "Alarms/plan.doc".
        docPath1 = docPath + docName;
        String filePath = getIntent().getStringExtra("url");
        // The dialog stays up until the posted load or onDownloadFail dismisses it.
        showLoadingDialog();
        downPresenter.downloadFile(mFileSave, filePath);
    }

    /**
     * File.getName returns the last path segment, which equals the input only when there is no
     * separator; "a/b.doc" yields "b.doc" and is rejected.
     */
    private boolean isPlainFileName(String fileName) {
        return fileName != null
                && !".".equals(fileName)
                && !"..".equals(fileName)
                && new File(fileName).getName().equals(fileName);
    }

    /**
     * Returns true only when the path is an existing regular file and delete succeeded, and in
     * that case it also finishes the activity; every outcome is logged.
     */
    private boolean deleteSingleFile(String filePathName) {
        File file = new File(filePathName);
        if (file.exists() && file.isFile()) {   //判断文件是否存在
            if (file.delete()) {   //判断文件是否删除成功
                LogUtil.d("wxl", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePathName + "成功！");
                finish();
                return true;
            } else {
                LogUtil.d("wxl", "删除单个文件" + filePathName + "失败！");
                return false;
            }
        } else {
            LogUtil.d("wxl", "删除单个文件失败：" + filePathName + "不存在！");
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending post and marks the screen gone, so a later post is ignored and the
        // WebView is not loaded after the screen is gone.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        // A missing path only logs and returns false, so onDestroy continues to super.onDestroy
        // either way.
        deleteSingleFile(docPath1);
        deleteSingleFile(savePath);
        super.onDestroy();
    }

    @Override
    public void onDownloadSuccess(String filePath) {
        LogUtil.d("wxl filePath" + filePath);
        BasicSet basicSet = new BasicSet(mContext,docPath1,savePath,name);
            // word2html blocks, so it runs on a plain thread and only the result path crosses back
            // to the UI thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("wxl 开始加载" );
                    WordUtils utils = WordUtils.getInstance(basicSet);
                    String htmlSavePath = utils.word2html();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (destroyed) {
                                return;
                            }
                            dismissLoadingDialog();
                            LogUtil.d("wxl加载完了：" + htmlSavePath);
                            webView.loadUrl("file://"+htmlSavePath);
                        }
                    });
                }
            });
            thread.start();
    }

    @Override
    public void onDownloading(ProgressInfo progressInfo) {

    }

    @Override
    public void onDownloadFail(long progressInfoId, String errMsg) {
        dismissLoadingDialog();
        ToastUtil.show(errMsg);
    }
}
