/*
 * Shows one notice's title, content and time, read from the intent extras that NoticeListActivity
 * puts when an item is tapped. Nothing is fetched; obtainData fills the bound TextViews directly.
 */
package com.syrovio.garden.teacher.view.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;

public class NoticeDetailActicity extends BaseActivity{

    @BindView(R.id.target_title_text)
    TextView titleTv;
    @BindView(R.id.target_info_text)
    TextView contentTv;
    @BindView(R.id.time_info_text)
    TextView timeTv;

    //接受传过来的通知信息
    private String mName;
    private String mInfo;
    private String mTime;


    @Override
    public void obtainData() {
        mName = getIntent().getStringExtra("INTENT_NAME_KEY");
        // Despite the key name, this extra holds the notice content, and INTENT_TYPE_KEY holds its
        // create time, matching how NoticeListActivity fills them.
        mInfo = getIntent().getStringExtra("INTENT_ID_KEY");
        mTime = getIntent().getStringExtra("INTENT_TYPE_KEY");

        contentTv.setText(mInfo);
        titleTv.setText(mName);
        // Every "T" is replaced with a space, so an ISO-style timestamp shows its date and time
        // separated by a space.
        timeTv.setText(mTime.replace("T"," "));
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_notice_detail);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.message_details);
    }


    @Override
    protected void initEvent() {

    }
}
