/*
 * Shows the details of one teaching material, picked by the "dataId" intent extra.
 * TeachMaterialPresenter loads it on first data load and on pull-to-refresh, and
 * getTeachMaterialDetailsSuccess fills the header, metadata, introduction and file catalogue from
 * the result. That result is kept in loadedMaterial, which the collect toggle reads and which
 * BaseCoursePresenter's success callbacks update. Tapping a catalogue row opens an image,
 * video/audio or PDF viewer chosen by the file type string, and introduceCheck switches the
 * introduction and catalogue tabs. obtainData uses the presenter created in initView, so initView
 * has to run first.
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
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明： 教学资源-教材-目录
 */
public class TeachMaterialEditDetailsActivity extends BaseActivity implements ITeachMaterialView, IBaseCourseView {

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
    @BindView(R.id.jc_details_belong_tv)
    TextView belongTv;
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
    @BindView(R.id.teaching_share_line)
    AutoLinearLayout shareLine;
    @BindView(R.id.teaching_bottom_line)
    AutoLinearLayout bottomLine;
    @BindView(R.id.jc_details_edit_btn)
    Button editBtn;


    /**
     * Holds the file list of the latest result; the row click listener indexes into whatever list
     * this field refers to at click time.
     */
    private List<TeachMaterialCatalogueEntity.FileListDTO> mList = new ArrayList<>();
    private TeachMaterialCatalogueAdapter adapter;
    private TeachMaterialPresenter teachMaterialPresenter;
    private BaseCoursePresenter mBaseCoursePresenter;
    /**
     * Null until the first successful load; the collect click checks for this, and the collect
     * success callbacks run only after such a request was sent.
     */
    private TeachMaterialCatalogueEntity loadedMaterial;
    private Intent intent;

    /**
     * True while the introduction shows every line; reset to collapsed on each load that has a
     * non-empty remark.
     */
    boolean isExpandDescripe = false;

    /**
     * Set to 0 when the introduction tab is selected and to 1 for the catalogue tab.
     */
    private int type = 0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_teach_material_details);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.teach_material_details);

        // The share bar, bottom bar and edit button are hidden here, and no code in this class
        // makes them visible again.
        shareLine.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        editBtn.setVisibility(View.GONE);

        // The adapter is created once; each successful load gives it a new list.
        adapter = new TeachMaterialCatalogueAdapter(mContext);
        teachMaterialPresenter = new TeachMaterialPresenter(this);
        mBaseCoursePresenter = new BaseCoursePresenter(this);

        // Pull-to-refresh repeats the same details request with the same "dataId" extra; both
        // result callbacks stop the refresh animation.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            showLoadingDialog();
            teachMaterialPresenter.getTeachMaterialDetailsSuccess(getIntent().getStringExtra("dataId"));

        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        // The screen opens on the introduction tab: introduction title bold at 28sp, catalogue
        // title normal at 20sp, catalogue content hidden.
        introduceCheck(introduceTv, catalogueTv,
                introduceView, catalogueView,
                introduceLine, catalogueLine);
        // The loading dialog is dismissed in both the success and the fail callback.
        showLoadingDialog();

        teachMaterialPresenter.getTeachMaterialDetailsSuccess(getIntent().getStringExtra("dataId"));
    }

    @Override
    public void getTeachMaterialDetailsSuccess(TeachMaterialCatalogueEntity result) {
        // The first load and a refresh both end here, so the dialog and any running refresh are
        // closed either way.
        dismissLoadingDialog();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        // Kept for the collect toggle and passed to the video player as the "info" extra.
        loadedMaterial = result;
        GlideUtil.showBlurTransformationImg(mContext, result.getDetailImageUrl(), imageView);
        titleTv.setText(result.getName());
        titleTvs.setText(result.getName());
        labelTv.setText(result.getDataTypeName());
        // An isCollection of 0 means not collected and 1 means collected; any other value leaves
        // the label as it was.
        if (result.getIsCollection() == 0) {
            collectTv.setText("收藏");
            collectTv.setBackgroundResource(R.drawable.shape_collect_grey_bg);
        } else if (result.getIsCollection() == 1) {
            collectTv.setText("已收藏");
            collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
        }
        formatTv.setText("格式： " + result.getDataStyleName());
        authorTv.setText("作者： " + result.getAuthor());
        musicTypeTv.setText("乐器： " + result.getCatalogName());
        gxqNumTv.setText(result.getInterestedPeople() + "人感兴趣");
        belongTv.setText(result.getArrangeOrg());
        belongTimeTv.setText(result.getArrangeTime());

        // A null or empty remark shows a placeholder and hides the more button; otherwise the text
        // is collapsed to 2 lines, so an expanded state from an earlier load does not carry over.
        if (TextUtils.isEmpty(result.getDataRemark())) {
            introduceContentTv.setText("暂无简介");
            moreBtn.setVisibility(View.GONE);
        } else {
            introduceContentTv.setText(result.getDataRemark());
            moreBtn.setVisibility(View.VISIBLE);
            isExpandDescripe = false;
            introduceContentTv.setMaxLines(2);
            moreBtn.setText("查看更多");
        }
        // clear empties the previous list object, then mList is pointed at the new result's list,
        // which the adapter and the click listener share.
        mList.clear();
        mList = result.getFileList();
        adapter.setmList(mList);
        listView.setAdapter(adapter);

        // Open the file with the viewer that matches its type
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // File types are compared exactly and case-sensitively, so "jpg" opens the image
            // viewer but "JPG" matches no branch and the tap does nothing; any type not listed is
            // ignored the same way.
            if (mList.get(position).getFileType().equals("jpg") ||
                    mList.get(position).getFileType().equals("png") ||
                    mList.get(position).getFileType().equals("图片")) {
                intent = new Intent(mContext, TeachImageActivity.class);
                intent.putExtra("url", mList.get(position).getAbsolutePath());
                startActivity(intent);
            } else if (mList.get(position).getFileType().equals("mp4") ||
                    mList.get(position).getFileType().equals("mp3") ||
                    mList.get(position).getFileType().equals("视频") ||
                    mList.get(position).getFileType().equals("音频")) {
                // Video and audio entries pass the whole file entry plus the loaded material, not
                // just a path.
                intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("details", mList.get(position));
                intent.putExtra("info", loadedMaterial);
                startActivity(intent);
            } else if (mList.get(position).getFileType().equals("pdf") || mList.get(position).getFileType().equals("PDF")) {
                // PDF is matched in both lower and upper case, and the viewer gets the path and
                // the file name.
                intent = new Intent(mContext, LookPdfActivity.class);
                intent.putExtra("url", mList.get(position).getAbsolutePath());
                intent.putExtra("name", mList.get(position).getFileName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void getTeachMaterialDetailsFail(int code, String msg) {
        // The same cleanup as on success, then the message is shown; views already filled keep
        // their earlier content.
        dismissLoadingDialog();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        ToastUtil.show(msg);
    }

    /**
     * Styles the first title, indicator and content block as selected (bold, 28sp, visible) and
     * the second set as unselected (normal, 20sp, hidden); swapping the argument pairs switches
     * tabs.
     */
    private void introduceCheck(TextView tv1, TextView tv2,
                                View view1, View view2,
                                AutoLinearLayout line1, AutoLinearLayout line2) {
        tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        view1.setVisibility(View.VISIBLE);

        tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        view2.setVisibility(View.GONE);

        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.GONE);
    }

    @OnClick({R.id.jc_details_introduce_title_line,
            R.id.jc_details_catalogue_title_line,
            R.id.jc_details_collect_stu_tv,
            R.id.jc_details_introduce_content_more_btn,
            R.id.jc_details_online_look_btn,
            R.id.jc_details_down_btn,
            R.id.jc_details_edit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jc_details_catalogue_title_line:
                type = 1;
                introduceCheck(catalogueTv, introduceTv,
                        catalogueView, introduceView,
                        catalogueLine, introduceLine);
                break;
            case R.id.jc_details_introduce_title_line:
                type = 0;
                introduceCheck(introduceTv, catalogueTv,
                        introduceView, catalogueView,
                        introduceLine, catalogueLine);
                break;
            case R.id.jc_details_introduce_content_more_btn:
                // Toggles between 2 lines and Integer.MAX_VALUE lines, which shows the whole
                // introduction.
                if (isExpandDescripe) {
                    isExpandDescripe = false;
                    introduceContentTv.setMaxLines(2);
                    moreBtn.setText("查看更多");
                } else {
                    isExpandDescripe = true;
                    introduceContentTv.setMaxLines(Integer.MAX_VALUE);
                    moreBtn.setText("收起");
                }
                break;
            case R.id.jc_details_collect_stu_tv:
                // Taps before the first successful load do nothing.
                if (loadedMaterial == null) {
                    break;
                }
                if (loadedMaterial.getIsCollection() == 0) {
                    // The local flag is not changed here; it changes only in addCollectSuccess or
                    // cancelCollectSuccess, so the label follows the server's reply.
                    mBaseCoursePresenter.addCollect(loadedMaterial.getId(), "3");
                } else
                    //0无，1有
                    if (loadedMaterial.getIsCollection() == 1) {
                        mBaseCoursePresenter.cancelCollect(loadedMaterial.getId(), "3");
                    }
                break;
            case R.id.jc_details_down_btn:
                //下载
                new BaseDialog.Builder(mContext)
                        .setTitle("确定下载此教材吗？")
                        .setMessage("")
                        .setNegativeButton("确定", (dialog, whichButton) -> dialog.dismiss())
                        .setPositiveButton("取消", (dialog, whichButton) -> dialog.dismiss())
                        .create()
                        .show();
                break;
            case R.id.jc_details_online_look_btn:

                break;
            case R.id.jc_details_edit_btn:

                break;
        }
    }

    @Override
    public void addCollectSuccess(String type) {
        // Only a reply type of "1" counts as collected; then the flag, label and background are
        // updated and the interested-people count is refreshed for the same id.
        if (type.equals("1")) {
            loadedMaterial.setIsCollection(1);
            collectTv.setText("已收藏");
            collectTv.setBackgroundResource(R.drawable.shape_collect_green_bg);
            ToastUtil.show("收藏该教材成功!");
            mBaseCoursePresenter.updateInterestedPeople(loadedMaterial.getId(), "3");
        }

    }

    @Override
    public void addCollectFail(int code, String msg) {
        // On failure the flag and label stay as they were, so another tap retries the same
        // request.
        ToastUtil.show(msg);
    }

    @Override
    public void cancelCollectSuccess(String type) {
        // Only a reply type of "0" marks the material as no longer collected.
        if (type.equals("0")) {
            loadedMaterial.setIsCollection(0);
            collectTv.setText("收藏");
            collectTv.setBackgroundResource(R.drawable.shape_collect_grey_bg);
            ToastUtil.show("已取消收藏该教材!");
        }
    }

    @Override
    public void cancelCollectFail(int code, String msg) {
        ToastUtil.show(msg);
    }

}
