/*
 * Shows the video-course creation screen by setting its layout and a title from a string resource;
 * it registers no events and loads no data.
 */
package com.syrovio.garden.teacher.view.activity;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;

public class CreateVideoCourseActivity extends BaseActivity{
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_create_video_course);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.create_video_course);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {

    }

}
