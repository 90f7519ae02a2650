/*
 * Screen for adding a teacher, where tapping the instrument field opens a picker from
 * InstrumentSelectionHttpUtil. The picker reports the chosen instrument code back through
 * onClickItem, which stores it in musicCode.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.InstrumentSelectionHttpUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;

/**
 * 功能：添加老师的页面
 */
public class AddTeacherActivity extends BaseActivity implements InstrumentSelectionHttpUtil.OnClickItemListener {
    @BindView(R.id.add_teacher_music_tv)
    TextView musicTv;

    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil;
    private String musicCode = "";

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_add_teacher);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.sk_teacher);

        // The helper is created and initialised here, before any click can reach showPickerView.
        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();
        instrumentSelectionHttpUtil.initView();
    }

    @Override
    protected void obtainData() {

    }

    @OnClick({R.id.add_teacher_music_tv})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.add_teacher_music_tv) {
            //选择乐器
            instrumentSelectionHttpUtil.showPickerView(mContext,musicTv);
            // The listener is set again on every tap, after the picker is shown.
            instrumentSelectionHttpUtil.setOnClickItemListener(this::onClickItem);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClickItem(String musicCode) {
        // musicCode stays "" until a pick arrives.
        this.musicCode = musicCode;
    }
}
