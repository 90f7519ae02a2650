/*
 * Shows the details of one teaching material and lets the user open its files, collect it and
 * share it. obtainData selects the introduction tab and asks TeachMaterialPresenter for the
 * details by the "dataId" intent extra, and pull-to-refresh repeats the same request. The
 * presenter answers through getTeachMaterialDetailsSuccess or getTeachMaterialDetailsFail. The
 * success path stores the entity in loadedMaterial, which the collect, share and file-click
 * handlers then read. Collect clicks go through BaseCoursePresenter, whose add and cancel
 * callbacks update both loadedMaterial and the collect label.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.TeachMaterialCatalogueEntity;
import com.syrovio.garden.teacher.presenter.BaseCoursePresenter;
import com.syrovio.garden.teacher.presenter.TeachMaterialPresenter;
import com.syrovio.garden.teacher.presenter.iview.IBaseCourseView;
import com.syrovio.garden.teacher.presenter.iview.ITeachMaterialView;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.TeachMaterialCatalogueAdapter;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 教材详情
 */
public class TeachMaterialDetailsActivity extends BaseActivity implements ITeachMaterialView, IBaseCourseView {

    @BindView(R.id.jc_details_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.jc_details_imageview)
    ImageView imageView;
    @BindView(R.id.jc_details_title_tv)
    TextView titleTv;
    @BindView(R.id.jc_details_titles_tv)
    TextView titleTvs;
    @BindView(R.id.jc_details_label_tv)
    TextView labelTv;
    @BindView(R.id.jc_details_collect_stu_tv)
    TextView collectTv;

    @BindView(R.id.jc_details_format_tv)
    TextView formatTv;
    @BindView(R.id.jc_details_author_tv)
    TextView authorTv;
    @BindView(R.id.jc_details_music_type_tv)
    TextView musicTypeTv;
    @BindView(R.id.jc_details_study_tv)
    TextView gxqNumTv;

    //所属机构
    @BindView(R.id.jc_details_belong_tv)
    TextView belongTv;
    //所属时间
    @BindView(R.id.jc_details_belong_time_tv)
    TextView belongTimeTv;
    @BindView(R.id.jc_details_introduce_content_tv)
    TextView introduceContentTv;
    @BindView(R.id.jc_details_introduce_content_more_btn)
    Button moreBtn;
    @BindView(R.id.jc_details_introduce_tv)
    TextView introduceTv;
    @BindView(R.id.jc_details_catalogue_tv)
    TextView catalogueTv;
    @BindView(R.id.jc_details_introduce_view)
    View introduceView;
    @BindView(R.id.jc_details_catalogue_view)
    View catalogueView;
    @BindView(R.id.jc_details_introduce_line)
    AutoLinearLayout introduceLine;
    @BindView(R.id.jc_details_catalogue_line)
    AutoLinearLayout catalogueLine;
    @BindView(R.id.jc_details_catalogue_listView)
    NoScrollListView listView;

    private Intent intent;
    private TeachMaterialPresenter teachMaterialPresenter;
    private BaseCoursePresenter mBaseCoursePresenter;
    /**
     * Null until the first successful details load; the collect and share handlers return early
     * while it is null, and the collect callbacks rely on it having been set by then.
     */
    private TeachMaterialCatalogueEntity loadedMaterial;

    //教材目录列表
    private List<TeachMaterialCatalogueEntity.FileListDTO> mList = new ArrayList<>();
    private TeachMaterialCatalogueAdapter adapter;

    /**
     * True while the introduction shows all its lines; each details load that has a remark resets
     * it to false.
     */
    boolean isExpandDescripe = false;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_teach_material_details);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.teach_material_details);
        adapter = new TeachMaterialCatalogueAdapter(mContext);
        // Both presenters call back into this activity through the view interfaces it implements;
        // obtainData and the refresh listener use teachMaterialPresenter, so initView must have
        // run before either of them.
        teachMaterialPresenter = new TeachMaterialPresenter(this);
        mBaseCoursePresenter = new BaseCoursePresenter(this);
        // A pull reloads the same material by its "dataId" extra; the success and fail callbacks
        // both finish the refresh.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            showLoadingDialog();
            teachMaterialPresenter.getTeachMaterialDetailsSuccess(getIntent().getStringExtra("dataId"));
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void obtainData() {
        // Starts on the introduction tab: bold 28sp introduction title with its indicator and
        // content shown, and the catalogue title at 20sp with its content hidden.
        introduceCheck(introduceTv, catalogueTv, introduceView, catalogueView, introduceLine, catalogueLine);

        showLoadingDialog();
        teachMaterialPresenter.getTeachMaterialDetailsSuccess(getIntent().getStringExtra("dataId"));
    }

    @Override
    public void getTeachMaterialDetailsSuccess(TeachMaterialCatalogueEntity teachMaterialCatalogueEntity) {
        dismissLoadingDialog();
        // Finishes the refresh only when the load came from a pull, because the first load is
        // started by obtainData without one.
        if (refreshLayout.isRefreshing())
            refreshLayout.finishRefresh();

        loadedMaterial = teachMaterialCatalogueEntity;

        GlideUtil.showBlurTransformationImg(mContext, teachMaterialCatalogueEntity.getDetailImageUrl(), imageView);

        titleTv.setText(teachMaterialCatalogueEntity.getName());
        titleTvs.setText(teachMaterialCatalogueEntity.getName());
        labelTv.setText(teachMaterialCatalogueEntity.getDataTypeName());
        // Only 0 and 1 are handled; any other value leaves the collect label as the layout or a
        // previous load left it.
        if (teachMaterialCatalogueEntity.getIsCollection() == 0) {
            collectTv.setText("收藏");
            collectTv.setBackgroundResource(R.drawable.shape_collect_grey_bg);
        } else if (teachMaterialCatalogueEntity.getIsCollection() == 1) {
            collectTv.setText("已收藏");
            collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
        }
        formatTv.setText("格式： " + teachMaterialCatalogueEntity.getDataStyleName());
        authorTv.setText("作者： " + teachMaterialCatalogueEntity.getAuthor());
        musicTypeTv.setText("乐器： " + teachMaterialCatalogueEntity.getCatalogName());
        gxqNumTv.setText(teachMaterialCatalogueEntity.getInterestedPeople() + "人感兴趣");
        belongTv.setText(teachMaterialCatalogueEntity.getArrangeOrg());
        belongTimeTv.setText(teachMaterialCatalogueEntity.getArrangeTime());
        // An empty or null remark shows the placeholder text and hides the more button; otherwise
        // the text is cut to two lines, so a reload after expanding starts collapsed again.
        if (TextUtils.isEmpty(teachMaterialCatalogueEntity.getDataRemark())) {
            introduceContentTv.setText("暂无简介");
            moreBtn.setVisibility(View.GONE);
        } else {
            introduceContentTv.setText(teachMaterialCatalogueEntity.getDataRemark());
            moreBtn.setVisibility(View.VISIBLE);
            isExpandDescripe = false;
            introduceContentTv.setMaxLines(2);//设置最大行数
            moreBtn.setText("查看更多");
        }
        mList.clear();
        mList = teachMaterialCatalogueEntity.getFileList();
        adapter.setmList(mList);
        listView.setAdapter(adapter);
        // File types are matched case-sensitively against fixed strings: "png" opens the image
        // viewer with the file path, "mp3" or "视频" opens the player with the file entry and the
        // whole material, and "pdf" or "PDF" opens the PDF viewer with path and name. An unmatched
        // type such as "JPG" or "doc" does nothing.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mList.get(position).getFileType().equals("jpg") || mList.get(position).getFileType().equals("png") || mList.get(position).getFileType().equals("图片")) {
                intent = new Intent(mContext, TeachImageActivity.class);
                intent.putExtra("url", mList.get(position).getAbsolutePath());
                startActivity(intent);
            } else if (mList.get(position).getFileType().equals("mp4") || mList.get(position).getFileType().equals("mp3")
                    || mList.get(position).getFileType().equals("视频") || mList.get(position).getFileType().equals("音频")) {
                intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("details", mList.get(position));
                intent.putExtra("info", loadedMaterial);
                startActivity(intent);
            } else if (mList.get(position).getFileType().equals("pdf") || mList.get(position).getFileType().equals("PDF")) {
                intent = new Intent(mContext, LookPdfActivity.class);
                intent.putExtra("url", mList.get(position).getAbsolutePath());
                intent.putExtra("name", mList.get(position).getFileName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void getTeachMaterialDetailsFail(int status, String desc) {
        dismissLoadingDialog();
        if (refreshLayout.isRefreshing())
            refreshLayout.finishRefresh();
        // Only shows the presenter's message; content from an earlier load stays on screen.
        ToastUtil.show(desc);
    }

    /**
     * Switches the two-tab header: the first set of views becomes the selected tab (bold, 28sp,
     * indicator and content visible) and the second the unselected one (normal, 20sp, indicator
     * and content hidden). Calling it with the arguments swapped switches tabs, as onClick does.
     */
    private void introduceCheck(TextView one, TextView two, View oneView, View twoView, AutoLinearLayout oneLine, AutoLinearLayout twoLine) {
        one.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        one.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        oneView.setVisibility(View.VISIBLE);

        two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        two.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        twoView.setVisibility(View.GONE);

        oneLine.setVisibility(View.VISIBLE);
        twoLine.setVisibility(View.GONE);
    }

    /**
     * Tells the user how a share ended with a toast for success, failure and cancel; nothing is
     * shown when sharing starts.
     */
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

    @OnClick({R.id.jc_details_introduce_title_line, R.id.jc_details_catalogue_title_line, R.id.jc_details_online_look_btn,
            R.id.jc_details_down_btn, R.id.share_wechat_line, R.id.share_wechat_friend_line,
            R.id.share_qq_line, R.id.share_wb_line, R.id.jc_details_collect_stu_tv, R.id.jc_details_introduce_content_more_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jc_details_introduce_title_line: {
                introduceCheck(introduceTv, catalogueTv, introduceView, catalogueView, introduceLine, catalogueLine);
                break;
            }
            case R.id.jc_details_catalogue_title_line: {
                introduceCheck(catalogueTv, introduceTv, catalogueView, introduceView, catalogueLine, introduceLine);
                break;
            }
            case R.id.jc_details_down_btn: {
                new BaseDialog.Builder(mContext).setTitle("确定下载此教材吗？")
                        .setMessage("")
                        .setNegativeButton("确定", (dialog, whichButton) -> {
                            dialog.dismiss();
                        })
                        .setPositiveButton("取消", (dialog, whichButton) -> dialog.dismiss())
                        .create().show();
                break;
            }
            case R.id.share_wechat_line: {
                // Each share row passes its platform constant to share(), which does nothing until
                // the details have loaded.
                share(SHARE_MEDIA.WEIXIN);
                break;
            }
            case R.id.share_wechat_friend_line: {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            }
            case R.id.share_qq_line: {
                share(SHARE_MEDIA.QQ);
                break;
            }
            case R.id.share_wb_line: {
                share(SHARE_MEDIA.SINA);
                break;
            }
            case R.id.jc_details_collect_stu_tv: { //收藏
                // Ignored until details load. The same string "3" goes to both add and cancel, and
                // the result comes back in addCollectSuccess or cancelCollectSuccess.
                if (loadedMaterial == null) break;
                if (loadedMaterial.getIsCollection() == 0) {
                    mBaseCoursePresenter.addCollect(loadedMaterial.getId(), "3");
                } else if (loadedMaterial.getIsCollection() == 1) {
                    mBaseCoursePresenter.cancelCollect(loadedMaterial.getId(), "3");
                }
                break;
            }
            case R.id.jc_details_introduce_content_more_btn: { //查看更多
                // Toggles between two lines and Integer.MAX_VALUE lines, which lets the text take
                // as many lines as it needs; the button label follows the state.
                if (isExpandDescripe) {
                    isExpandDescripe = false;
                    introduceContentTv.setMaxLines(2);//设置最大行数
                    moreBtn.setText("查看更多");
                } else {
                    isExpandDescripe = true;
                    introduceContentTv.setMaxLines(Integer.MAX_VALUE);//设置最大行数
                    moreBtn.setText("收起");
                }
                break;
            }
        }
    }

    /**
     * Defaults used when the material has no name or remark. share() overwrites these fields in
     * place, so once a non-empty value has been shared it stays for later shares from this screen.
     */
    private String shareName = "暂未设置名称";
    private String shareIntroduce = "示例应用：享受演奏的无限快乐";

    /**
     * Builds a web share card for the loaded material. The thumbnail is the cover image URL if
     * present, else the bundled logo drawable. Title and description come from name and remark,
     * and the link is built from the material id plus a fixed type parameter. The chosen platform
     * and shareListener are attached before the share starts.
     */
    private void share(SHARE_MEDIA platformType) {
        if (loadedMaterial == null) return;
        UMImage umImage;
        if (!TextUtils.isEmpty(loadedMaterial.getCoverImageUrl())) {
            umImage = new UMImage(this, loadedMaterial.getCoverImageUrl());
        } else {
            umImage = new UMImage(this, R.drawable.logos);
        }
        if (!TextUtils.isEmpty(loadedMaterial.getName())) {
            shareName = loadedMaterial.getName();
        }
        if (!TextUtils.isEmpty(loadedMaterial.getDataRemark())) {
            shareIntroduce = loadedMaterial.getDataRemark();
        }
        String url = "https://uat.share-host.example/#/share/data?id=" + loadedMaterial.getId() + "&type=2";
        UMWeb web = new UMWeb(url);
        web.setTitle(shareName);
        web.setThumb(umImage);//缩略图
        web.setDescription(shareIntroduce);
        new ShareAction(this).setPlatform(platformType)
                .withMedia(web)
                .setCallback(shareListener).share();
    }

    @Override
    public void addCollectSuccess(String data) {
        // Only the result "1" counts as collected; any other string changes nothing.
        // loadedMaterial is non-null here because addCollect is only called after the null check
        // in onClick. After the label is updated, the presenter is asked to update the
        // interested-people count.
        if (data.equals("1")) {
            loadedMaterial.setIsCollection(1);

            collectTv.setText("已收藏");
            collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
            ToastUtil.show("收藏该教材成功!");

            //更新收藏人数
            mBaseCoursePresenter.updateInterestedPeople(loadedMaterial.getId(), "3");
        }
    }

    @Override
    public void addCollectFail(int status, String desc) {
        ToastUtil.show(desc);
    }

    @Override
    public void cancelCollectSuccess(String data) {
        // Only "0" counts as cancelled; any other result leaves the state and the label unchanged.
        if (data.equals("0")) {
            loadedMaterial.setIsCollection(0);

            collectTv.setText("收藏");
            collectTv.setBackgroundResource(R.drawable.shape_collect_grey_bg);
            ToastUtil.show("已取消收藏该教材!");
        }
    }

    @Override
    public void cancelCollectFail(int status, String desc) {
        ToastUtil.show(desc);
    }
}
