/*
 * Shows one information article passed in the "details" extra as a ConsultServiceEntity. The views
 * are bound before obtainData runs, and obtainData fills the title, the labelled publish time,
 * department and category lines, the cover image and the full content from that entity.
 */
package com.syrovio.garden.teacher.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.ConsultServiceEntity;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;

public class ConsultServiceDetailsActivity extends BaseActivity {
    @BindView(R.id.zx_details_title_tv)
    TextView titleTv;
    @BindView(R.id.zx_details_apply_time_tv)
    TextView applyTimeTv;
    @BindView(R.id.zx_details_belong_jg_tv)
    TextView belongTv;
    @BindView(R.id.zx_details_classify_tv)
    TextView classifyTv;
    @BindView(R.id.item_consult_service_icon)
    ImageView imageView;
    @BindView(R.id.zx_details_content_tv)
    TextView contentTv;
    private ConsultServiceEntity consultServiceEntity;

    @Override
    protected void initView() {
    initTitleView(R.string.zx_details);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_consult_service_details);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        // Expects the starting intent to carry the entity under "details". Nothing here handles
        // its absence.
        consultServiceEntity = (ConsultServiceEntity) getIntent().getSerializableExtra("details");
        titleTv.setText(consultServiceEntity.getInformationTitle());
        applyTimeTv.setText("发布时间： "+consultServiceEntity.getCreateTime());
        belongTv.setText("整理发布： "+consultServiceEntity.getInformationDepartmentName());
        classifyTv.setText("资讯分类： "+consultServiceEntity.getInformationTypeName());
        // Falls back to the zwbanner drawable as the placeholder image.
        GlideUtil.displayImg(mContext,consultServiceEntity.getInformationImageUrl(), imageView,R.drawable.zwbanner);
        contentTv.setText(consultServiceEntity.getInformationContent());
    }
}
