/*
 * Downloads the PDF named by the intent's "name" extra from its "url" extra, shows it in a
 * PDFView, and deletes the downloaded file when the screen is destroyed. obtainData opens a
 * loading dialog and starts an AppUpdater download. Its onFinish callback keeps the file in
 * saveFile and passes it to show, which loads the pages. loadComplete then closes the dialog, so
 * the dialog covers both downloading and parsing. A download error instead closes the dialog and
 * shows a toast. onDestroy stops any auto-scroll and deletes saveFile.
 */
package com.syrovio.garden.teacher.view.activity;

import android.graphics.Canvas;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.presenter.DownPresenter;
import com.syrovio.garden.teacher.presenter.iview.IDownView;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.util.pdfviewer.PDFView;
import com.syrovio.garden.teacher.util.pdfviewer.listener.OnDrawListener;
import com.syrovio.garden.teacher.util.pdfviewer.listener.OnLoadCompleteListener;
import com.syrovio.garden.teacher.util.pdfviewer.listener.OnPageChangeListener;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.callback.UpdateCallback;
import com.ljy.devring.http.support.body.ProgressInfo;
import com.ljy.devring.util.FileUtil;

import java.io.File;

public class LookPdfActivity extends BaseActivity implements IDownView, OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {
    @BindView(R.id.pdf_view)
    PDFView pdfView;
    /**
     * Cache-directory file derived from the "name" extra; computed only on the first obtainData
     * call, and onDownloadSuccess loads the PDF from here rather than from the path it receives.
     */
    File mFileSave;

    /**
     * Starts as the intent's "name" extra and is overwritten with the reported path in
     * onDownloadSuccess.
     */
    private String filename = "";

    private DownPresenter downPresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_pdf);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.pdf);
        // The presenter receives this activity as its IDownView, so its results arrive in
        // onDownloadSuccess, onDownloading and onDownloadFail.
        downPresenter = new DownPresenter(this);
        filename = getIntent().getStringExtra("name");

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        if (mFileSave == null)
            mFileSave = FileUtil.getFile(FileUtil.getExternalCacheDir(this), getIntent().getStringExtra("name"));

        String url = getIntent().getStringExtra("url");
        // The dialog stays open until loadComplete or onError dismisses it.
        showLoadingDialog();
        // AppUpdater serves here as a plain file downloader: setInstallApk(false) keeps it from
        // treating the result as an APK, and no notification is shown.
        new AppUpdater.Builder()
                .setUrl(url)
                .setFilename(getIntent().getStringExtra("name"))
                .setInstallApk(false)
                .setShowNotification(false)
                .build(mContext).setUpdateCallback(new UpdateCallback() {

            @Override
            public void onStart(String url) {
            }

            @Override
            public void onProgress(long progress, long total, boolean isChange) {

            }

            @Override
            public void onFinish(File file) {
                // Kept so onDestroy can delete the downloaded file.
                saveFile = file;
                show(file);
            }

            @Override
            public void onError(Exception e) {
                LogUtil.d("wxl err" + e);
                dismissLoadingDialog();
                ToastUtil.show("下载失败!");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onDownloading(boolean isDownloading) {


            }
        }).start();
    }

    private void show(File file) {
        // Opens at the first page and registers this activity for page-change, load-complete and
        // draw callbacks.
        pdfView.fromFile(file)
                .defaultPage(0)
                .onPageChange(this)
                .onLoad(this)
                .onDraw(this)
                .enableSwipe(true)
                .load();
    }

    @Override
    public void onDownloadSuccess(String filePath) {

        filename = filePath;
        LogUtil.d("wxl filePath" + filePath);
        pdfView.fromFile(mFileSave)
                .defaultPage(0)
                .onPageChange(this)
                .onLoad(this)
                .onDraw(this)
                .enableSwipe(true)
                .load();

    }

    @Override
    public void onDownloading(ProgressInfo progressInfo) {

    }

    @Override
    public void onDownloadFail(long progressInfoId, String errMsg) {
        LogUtil.d("wxl err" + errMsg);
    }

    @Override
    public void loadComplete(int nbPages) {
        // Closing the dialog here rather than in onFinish keeps it up until the PDF has been
        // parsed.
        dismissLoadingDialog();


    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    /**
     * Returns true only when the path names an existing regular file and the delete succeeds; in
     * that case it also finishes the activity.
     */
    private boolean deleteSingleFile(String filePathName) {
        File file = new File(filePathName);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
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


    private File saveFile;

    @Override
    protected void onDestroy() {
        LogUtil.d("wxl onDestroy");
        // Stops the view's auto-scroll animation before the activity goes away.
        if (pdfView.animationManager.isAutoScroll) {
            pdfView.animationManager.closeAutoScroll();
        }
        // Removes the downloaded copy recorded in onFinish.
        com.syrovio.garden.teacher.util.FileUtil.deleteFile(saveFile);

        LogUtil.d("wxl 删除" + com.syrovio.garden.teacher.util.FileUtil.deleteFile(saveFile));
        super.onDestroy();
    }

}
