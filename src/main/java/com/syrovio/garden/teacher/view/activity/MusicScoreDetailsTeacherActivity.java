/*
 * Shows one score's details for a teacher. obtainData reads the entity passed in the Intent, fills
 * the labels and starts downloading the score's PDF into a cache file; the download and PDF-load
 * callbacks then display it. Collecting, sharing, opening practice mode, saving a copy and
 * expanding the page view all go through onClick. DownPresenter answers through the IDownView
 * callbacks and BaseCoursePresenter through the collect and button-visibility callbacks, and the
 * click handlers need the entity set by obtainData. The file in mFileSave is shared by the
 * download, the display, the saved copy and the deletion in onDestroy.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.HomeMenuStuEntity;
import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;
import com.syrovio.garden.teacher.presenter.BaseCoursePresenter;
import com.syrovio.garden.teacher.presenter.DownPresenter;
import com.syrovio.garden.teacher.presenter.iview.IBaseCourseView;
import com.syrovio.garden.teacher.presenter.iview.IDownView;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.util.pdfviewer.PDFView;
import com.syrovio.garden.teacher.util.pdfviewer.listener.OnDrawListener;
import com.syrovio.garden.teacher.util.pdfviewer.listener.OnLoadCompleteListener;
import com.syrovio.garden.teacher.util.pdfviewer.listener.OnPageChangeListener;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.ljy.devring.http.support.body.ProgressInfo;
import com.ljy.devring.util.FileUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * description: 曲谱详情
 */
public class MusicScoreDetailsTeacherActivity extends BaseActivity
        implements IDownView, OnPageChangeListener, OnLoadCompleteListener, OnDrawListener, IBaseCourseView {

    @BindView(R.id.qp_details_arrange_name_tv)
    TextView arrangeNameTv;

    @BindView(R.id.qp_details_belong_time_tv)
    TextView arrangeTimeTv;

    @BindView(R.id.qp_details_author_tv)
    TextView authorTv;

    @BindView(R.id.qp_details_belong_tv)
    TextView belongTv;

    @BindView(R.id.qp_details_collect_stu_tv)
    TextView collectTv;

    @BindView(R.id.qp_details_introduce_content_tv)
    TextView contentTv;

    @BindView(R.id.qp_details_down_btn)
    Button downBtn;

    /**
     * Downloads the score file and answers through onDownloadSuccess, onDownloading and
     * onDownloadFail.
     */
    private DownPresenter downPresenter;

    private String id;

    @BindView(R.id.music_score_details_icon)
    ImageView imageView;

    private int isCollect;

    @BindView(R.id.qp_details_label_tv)
    TextView labelTv;

    /**
     * Sends add and cancel collection requests and answers through the collect success and fail
     * callbacks.
     */
    private BaseCoursePresenter mBaseCoursePresenter;

    /**
     * Cache file that receives the download; it is created once from the entity's name and reused
     * by every load, the copy and the more button.
     */
    private File mFileSave;

    @BindView(R.id.qp_details_more_btn)
    Button moreBtn;

    @BindView(R.id.qp_details_music_type_tv)
    TextView musicTypeTv;

    @BindView(R.id.qp_details_pdf_view)
    PDFView pdfView;

    private PractiseMusicTeacherEntity practiseMusicEntity;

    @BindView(R.id.qp_details_down_tv)
    TextView studyTv;

    @BindView(R.id.qp_details_title_tv)
    TextView titleTv;

    @BindView(R.id.qp_details_titles_tv)
    TextView titlesTv;

    /**
     * Page count from the last loadComplete, shown in the more button's label.
     */
    private int totalCount = 0;

    /**
     * True while the PDF view is expanded to the full document height, false while it shows the
     * collapsed height.
     */
    private boolean isLookMore = false;

    /**
     * Defaults used by share when the entity's name or remark is empty. Once overwritten by a
     * non-empty value they keep it for later shares.
     */
    private String shareName = "暂未设置名称";

    private String shareIntroduce = "示例应用：享受演奏的无限快乐";

    // 分享回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("分享成功!");
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("分享失败!");
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show("取消分享!");
        }
    };

    /**
     * Set only by onDownloadSuccess. While it is empty the save action refuses to copy, and
     * onDestroy deletes the file at this path.
     */
    private String downloadedFilePath = "";

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_music_score_details);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.music_details);
        downPresenter = new DownPresenter(this);
        mBaseCoursePresenter = new BaseCoursePresenter(this);
    }

    @Override
    protected void initEvent() {

    }

    private String getVersionName() throws Exception {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        return packageInfo.versionName;
    }

    @Override
    public void getHomeYcHWSuccess(HomeMenuStuEntity homeMenuStuEntity) {
        // A null entity leaves the button as it is; versionType 0 hides the download button and
        // any other value shows it.
        if (homeMenuStuEntity != null) {
            LogUtil.d("dbg 华为按钮隐藏" + homeMenuStuEntity.getVersionType());
            // versionType 0：隐藏 1不隐藏
            if (homeMenuStuEntity.getVersionType() == 0) {
                downBtn.setVisibility(View.GONE);
            } else {
                downBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void obtainData() {
        practiseMusicEntity = (PractiseMusicTeacherEntity) getIntent().getSerializableExtra("details");
        // Without the entity this returns early: the labels stay as laid out and no download
        // starts.
        if (practiseMusicEntity == null) {
            return;
        }
        id = practiseMusicEntity.getId();
        isCollect = practiseMusicEntity.getIsCollection();
        // Created only on the first call, so a repeated obtainData keeps writing to the same file,
        // named after the score inside the external cache folder.
        if (mFileSave == null) {
            mFileSave = FileUtil.getFile(FileUtil.getExternalCacheDir(this), practiseMusicEntity.getName());
        }
        GlideUtil.showBlurTransformationImg(mContext, practiseMusicEntity.getDetailImageUrl(), imageView);
        titleTv.setText(practiseMusicEntity.getName());
        titlesTv.setText(practiseMusicEntity.getName());
        labelTv.setText(practiseMusicEntity.getLevelName() + "  " + practiseMusicEntity.getStyleName());
        // The caller must supply a type extra, since equals is called on the value directly.
        String type = getIntent().getStringExtra("type");
        // The "collect" type is always collected (the collection list carries no isCollection), so
        // a tap cancels it. Otherwise only isCollection 1 or 0 changes the label.
        if (type.equals("collect")) {
            practiseMusicEntity.setIsCollection(1);
            collectTv.setText("已收藏");
            collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
        } else {
            // An isCollection value other than 0 or 1 leaves the label as laid out.
            if (practiseMusicEntity.getIsCollection() == 1) {
                collectTv.setText("已收藏");
                collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
            } else if (practiseMusicEntity.getIsCollection() == 0) {
                collectTv.setText("收藏");
                collectTv.setBackgroundResource(R.drawable.shape_collect_grey_bg);
            }
        }
        authorTv.setText("作者: " + practiseMusicEntity.getAuthor());
        musicTypeTv.setText("乐器:" + practiseMusicEntity.getCatalogName());
        studyTv.setText(practiseMusicEntity.getInterestedPeople() + "人感兴趣");
        // nickOrg 1 shows the platform library and 2 the exclusive one; any other value keeps the
        // layout's text.
        if (practiseMusicEntity.getNickOrg() == 1) {
            belongTv.setText("所属：平台曲库");
        } else if (practiseMusicEntity.getNickOrg() == 2) {
            belongTv.setText("所属：专属曲库");
        }
        arrangeNameTv.setText("整理： " + practiseMusicEntity.getArrangeName());
        arrangeTimeTv.setText(practiseMusicEntity.getArrangeTime());
        if (TextUtils.isEmpty(practiseMusicEntity.getMusicRemark())) {
            contentTv.setText("暂无简介");
        } else {
            contentTv.setText(practiseMusicEntity.getMusicRemark());
        }
        String descriptionApath = practiseMusicEntity.getDescriptionApath();
        LogUtil.d("pdf" + descriptionApath);
        // An empty path skips the download, so the loading dialog never opens and the PDF view
        // stays empty. Otherwise the dialog stays up until loadComplete or onDownloadFail
        // dismisses it.
        if (!TextUtils.isEmpty(descriptionApath)) {
            showLoadingDialog();
            downPresenter.downloadFile(mFileSave, descriptionApath);
        }
    }

    // 分享曲谱链接
    private void share(SHARE_MEDIA share_media) {
        UMImage image;
        // The thumbnail is the picture URL when one is present, else the bundled logo.
        if (!TextUtils.isEmpty(practiseMusicEntity.getPictureApath())){
            image = new UMImage(this, practiseMusicEntity.getPictureApath());
        }else {
            image = new UMImage(this, R.drawable.logos);
        }
        if(!TextUtils.isEmpty(practiseMusicEntity.getName())){
            shareName = practiseMusicEntity.getName();
        }
        if(!TextUtils.isEmpty(practiseMusicEntity.getMusicRemark())){
            shareIntroduce = practiseMusicEntity.getMusicRemark();
        }

        // The shared link carries the score id; type=2 is the same value passed to the collect
        // calls.
        UMWeb web = new UMWeb("https://uat.share.example/#/share/musicLibrary?id=" + id + "&type=2");
        web.setTitle(shareName);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareIntroduce);//描述
        new ShareAction(MusicScoreDetailsTeacherActivity.this)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    @OnClick({R.id.qp_details_collect_stu_tv, R.id.share_wechat_line, R.id.share_wechat_friend_line,
            R.id.share_qq_line, R.id.qp_details_online_look_btn, R.id.qp_details_down_btn, R.id.qp_details_more_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qp_details_collect_stu_tv:
                // Only isCollection 0 adds; any other value cancels. The label changes only when
                // the answer arrives in addCollectSuccess or cancelCollectSuccess.
                if (practiseMusicEntity.getIsCollection() == 0) {
                    mBaseCoursePresenter.addCollect(id, "2");
                } else {
                    mBaseCoursePresenter.cancelCollect(id, "2");
                }
                break;
            case R.id.share_wechat_line:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_wechat_friend_line:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qq_line:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.qp_details_online_look_btn:
                // 跳转到弹奏模式页面
                Intent intent = new Intent(mContext, PianoPracticeModeActivity.class);
                // The practice screen gets the same entity under the same "details" key that
                // obtainData reads.
                intent.putExtra("details", practiseMusicEntity);
                startActivity(intent);
                break;
            case R.id.qp_details_down_btn:
                // 询问是否保存文件到本地
                new BaseDialog.Builder(mContext)
                        .setTitle("温馨提示")
                        .setMessage("是否确定下载到本地?")
                        .setNegativeButton("确定", (dialog, whichButton) -> {
                            dialog.dismiss();
                            if (TextUtils.isEmpty(downloadedFilePath)) {
                                ToastUtil.show("未下载成功!");
                                return;
                            }
                            // The download is a cache file that onDestroy deletes, so a copy is
                            // kept in the app's files folder and its path reported.
                            File local = FileUtil.getFile(FileUtil.getExternalFilesDir(mContext, ""), mFileSave.getName());
                            // try-with-resources closes both streams even when a read or write
                            // fails, and an existing file of the same name is overwritten.
                            try (InputStream in = new FileInputStream(mFileSave); OutputStream out = new FileOutputStream(local)) {
                                byte[] buffer = new byte[8192];
                                // read returns -1 at end of file, which ends the loop; each pass
                                // copies at most 8192 bytes.
                                for (int n; (n = in.read(buffer)) > 0; ) {
                                    out.write(buffer, 0, n);
                                }
                            } catch (IOException e) {
                                ToastUtil.show("未下载成功!");
                                return;
                            }
                            openPath(local.getPath());
                        }).setPositiveButton("取消", (dialog, whichButton) -> dialog.dismiss()).create().show();
                break;
            case R.id.qp_details_more_btn:
                // Without a loaded score there are no pages to show.
                if (pdfView.pdfFile == null) {
                    break;
                }
                // Collapsing restores the height in pdfTwoLen, turns off the view's automatic
                // offset change and scrolls back to the first page.
                if (isLookMore) {
                    isLookMore = false;
                    AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) pdfView.getLayoutParams();
                    layoutParams.height = (int) pdfView.pdfFile.pdfTwoLen;
                    pdfView.setLayoutParams(layoutParams);
                    pdfView.isNeedAutoChangeOffest = false;
                    moreBtn.setText("共" + totalCount + "张曲谱,查看更多");
                    pdfView.moveTo(0, 0);
                } else {
                    // Expanding makes the view as tall as pdfFile.documentLength and switches the
                    // label to its collapse text.
                    isLookMore = true;
                    LogUtil.d("dbg end" + pdfView.pdfFile.documentLength);
                    AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) pdfView.getLayoutParams();
                    layoutParams.height = (int) pdfView.pdfFile.documentLength;
                    pdfView.setLayoutParams(layoutParams);
                    moreBtn.setText("共" + totalCount + "张曲谱,收起");
                }
                // Loads the file only if loadComplete has not yet set isOne.
                if (!isOne) {
                    isOne = true;
                    pdfView.fromFile(mFileSave)
                            .defaultPage(0)
                            .onPageChange(MusicScoreDetailsTeacherActivity.this)
                            .onLoad(MusicScoreDetailsTeacherActivity.this)
                            .onDraw(MusicScoreDetailsTeacherActivity.this)
                            .enableSwipe(true)
                            .load();
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Only reports the saved path; the dialog offers no other action.
     */
    private void openPath(String path) {
        new BaseDialog.Builder(mContext)
                .setTitle("温馨提示")
                .setMessage("已下载到本地，路径为：" + path)
                .setNegativeButton("我知道了", (dialog, whichButton) -> dialog.dismiss()).create().show();
    }

    @Override
    public void onDownloadSuccess(String filePath) {
        // The PDF is loaded from mFileSave, the file handed to downloadFile. filePath is kept for
        // the save check and for the deletion in onDestroy.
        downloadedFilePath = filePath;
        LogUtil.d("dbg length" + totalCount);
        pdfView.fromFile(mFileSave)
                .defaultPage(0)
                .onPageChange(MusicScoreDetailsTeacherActivity.this)
                .onLoad(MusicScoreDetailsTeacherActivity.this)
                .onDraw(MusicScoreDetailsTeacherActivity.this)
                .enableSwipe(true)
                .load();
    }

    @Override
    public void onDownloading(ProgressInfo progressInfo) {

    }

    @Override
    public void onDownloadFail(long progressInfoId, String errMsg) {
        LogUtil.d("dbg err" + errMsg);
        // Failure closes the loading dialog opened by obtainData. No retry follows and the PDF
        // view stays empty.
        dismissLoadingDialog();
        ToastUtil.show("下载失败!");
    }

    /**
     * 添加收藏成功
     */
    @Override
    public void addCollectSuccess(String data) {
        // Only the answer "1" updates the entity and the label; any other string leaves both
        // unchanged and shows no message.
        if (data.equals("1")) {
            practiseMusicEntity.setIsCollection(1);
            collectTv.setText("已收藏");
            collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
            ToastUtil.show("收藏该曲库成功!");
        }
    }

    @Override
    public void addCollectFail(int status, String desc) {
        // The presenter's description is shown to the user unchanged.
        ToastUtil.show(desc);
    }

    /**
     * 取消收藏成功
     */
    @Override
    public void cancelCollectSuccess(String data) {
        // Only the answer "0" resets the entity and the label; any other string changes nothing.
        if (data.equals("0")) {
            practiseMusicEntity.setIsCollection(0);
            collectTv.setText("收藏");
            collectTv.setBackgroundResource(R.drawable.shape_collect_grey_bg);
            ToastUtil.show("已取消收藏该曲库!");
        }
    }

    @Override
    public void cancelCollectFail(int status, String desc) {
        ToastUtil.show(desc);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        LogUtil.d("page= " + page + " pageCount= " + pageCount);
    }

    /**
     * Becomes true on the first loadComplete, just before that completion reloads the file; later
     * completions and the more button then skip reloading.
     */
    private boolean isOne = false;

    @Override
    public void loadComplete(int nbPages) {
        // Every completion resets to the collapsed state: the page count in the label, isLookMore
        // false and the height from pdfTwoLen. For a 5-page score, totalCount becomes 5 and the
        // label shows 5.
        moreBtn.setText("共" + nbPages + "张曲谱,查看更多");
        isLookMore = false;
        totalCount = nbPages;
        LogUtil.d("加载完成" + nbPages + pdfView.getHeight());
        LogUtil.d("dbg end" + pdfView.pdfFile.pdfTwoLen);
        AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) pdfView.getLayoutParams();
        layoutParams.height = (int) pdfView.pdfFile.pdfTwoLen;
        LogUtil.d("dbg end" + (int) pdfView.pdfFile.pdfTwoLen);
        pdfView.setLayoutParams(layoutParams);
        // The first completion loads the same file again after the new height is set. The second
        // completion finds isOne true and skips this, so the file is loaded twice in all.
        if (!isOne) {
            isOne = true;
            pdfView.fromFile(mFileSave)
                    .defaultPage(0)
                    .onPageChange(MusicScoreDetailsTeacherActivity.this)
                    .onLoad(MusicScoreDetailsTeacherActivity.this)
                    .onDraw(MusicScoreDetailsTeacherActivity.this)
                    .enableSwipe(true)
                    .load();
        }
        dismissLoadingDialog();
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @Override
    protected void onDestroy() {
        LogUtil.d("dbg onDestroy");
        // 如果自动滚动打开需要关闭线程
        if (pdfView.animationManager.isAutoScroll) {
            pdfView.animationManager.closeAutoScroll();
        }
        // 删除本次下载的文件
        deleteSingleFile(downloadedFilePath);
        super.onDestroy();
    }

    /**
     * 删除单个文件
     */
    private boolean deleteSingleFile(String filePathName) {
        // Deletes only an existing regular file; a folder or a missing path returns false. On
        // success it also calls finish before returning true.
        File file = new File(filePathName);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                LogUtil.d("dbg","Copy_Delete.deleteSingleFile: 删除单个文件" + filePathName + "成功！");
                finish();
                return true;
            } else {
                LogUtil.d("dbg","删除单个文件" + filePathName + "失败！");
                return false;
            }
        } else {
            LogUtil.d("dbg","删除单个文件失败：" + filePathName + "不存在！");
            return false;
        }
    }

}
