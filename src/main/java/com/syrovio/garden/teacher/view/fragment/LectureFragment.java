/*
 * Shows today's and overall counts for three kinds of course and opens the matching list when one
 * is tapped. dataInfo shows a loading dialog and asks LecturePresenter for the counts. The answer
 * comes back through getCourseCountSuccess or getCourseCountFail, each of which closes the dialog
 * and ends a pull-to-refresh in progress. dataInfo needs the presenter that initView creates.
 */
package com.syrovio.garden.teacher.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.CourseCountEntity;
import com.syrovio.garden.teacher.presenter.LecturePresenter;
import com.syrovio.garden.teacher.presenter.iview.ILectureView;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.view.activity.AllCourseTabActivity;
import com.syrovio.garden.teacher.view.activity.TodayCourseActivity;
import com.syrovio.garden.teacher.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 讲课管理
 * */
public class LectureFragment extends BaseFragment implements ILectureView {
    @BindView(R.id.sk_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The three today counts are also click targets; the three all-count views only display
     * numbers.
     */
    @BindView(R.id.zb_course_num_tv)
    TextView zbNumTv;
    @BindView(R.id.pl_course_num_tv)
    TextView plNumTv;
    @BindView(R.id.yue_course_num_tv)
    TextView yueNumTv;
    @BindView(R.id.all_zb_course_num_tv)
    TextView allZbNumTv;
    @BindView(R.id.all_pl_course_num_tv)
    TextView allPLNumTv;
    @BindView(R.id.all_yue_course_num_tv)
    TextView allYueNumTv;
    private LecturePresenter lecturePresenter;
    /**
     * Shared by every branch of onClick and overwritten on each tap.
     */
    private Intent intent;
    @Override
    protected int setContentLayout() {
        return R.layout.fragment_lecture;
    }

    @Override
    protected void initView() {
        lecturePresenter = new LecturePresenter(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        // Loads once straight away, then again on each pull-to-refresh.
        dataInfo();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            dataInfo();
        });
    }

    private void dataInfo(){
        showLoadingDialog();
        lecturePresenter.getCourseCount();
    }

    /**
     * A today count opens TodayCourseActivity with courseType 1, 2 or 3, and a row opens
     * AllCourseTabActivity with 4, 5 or 6, each with a title in name. For example, tapping
     * pl_course_rel sends "5" and 陪练课程.
     */
    @OnClick({R.id.zb_course_rel, R.id.pl_course_rel, R.id.yue_course_rel,R.id.zb_course_num_tv, R.id.pl_course_num_tv, R.id.yue_course_num_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zb_course_num_tv://当天直播课程
                intent = new Intent(mContext, TodayCourseActivity.class);
                intent.putExtra("courseType", "1");
                intent.putExtra("name","今日直播课程");
                startActivity(intent);
                break;
            case R.id.zb_course_rel://全部直播课程
                intent = new Intent(mContext, AllCourseTabActivity.class);
                intent.putExtra("courseType", "4");
                intent.putExtra("name","直播课程");
                startActivity(intent);
                break;
            case R.id.pl_course_num_tv://当天陪练课程
                intent = new Intent(mContext, TodayCourseActivity.class);
                intent.putExtra("courseType", "2");
                intent.putExtra("name","今日陪练课程");
                startActivity(intent);
                break;
            case R.id.pl_course_rel://全部陪练课程
                intent = new Intent(mContext, AllCourseTabActivity.class);
                intent.putExtra("courseType", "5");
                intent.putExtra("name","陪练课程");
                startActivity(intent);
                break;
            case R.id.yue_course_num_tv://当天预约课程
                intent = new Intent(mContext, TodayCourseActivity.class);
                intent.putExtra("courseType", "3");
                intent.putExtra("name","今日预约课程");
                startActivity(intent);
                break;
            case R.id.yue_course_rel://全部预约课程
                intent = new Intent(mContext, AllCourseTabActivity.class);
                intent.putExtra("courseType", "6");
                intent.putExtra("name","预约课程");
                startActivity(intent);
                break;
        }
    }


    @Override
    public void getCourseCountSuccess(CourseCountEntity courseCountEntity) {
        dismissLoadingDialog();
        // finishRefresh is called only during a pull, because the same callback also ends loads
        // that were not started by a pull, such as the first one from obtainData.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        // Concatenating with an empty string turns each count into text, e.g. 3 becomes "3". A
        // bare number passed to setText would pick the resource-id overload.
        zbNumTv.setText(""+courseCountEntity.getLiveCourseCountToday());
        plNumTv.setText(""+courseCountEntity.getPeilianCourseCountToday());
        yueNumTv.setText(""+courseCountEntity.getYuyueCourseCountToday());
        allZbNumTv.setText(""+courseCountEntity.getLiveCourseCount());
        allPLNumTv.setText(""+courseCountEntity.getPeilianCourseCount());
        allYueNumTv.setText(""+courseCountEntity.getYuyueCourseCount());
    }


    @Override
    public void getCourseCountFail(int states, String tip) {
        dismissLoadingDialog();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        // Only the tip is shown; the counts already on screen stay as they were.
        ToastUtil.show(tip);
    }
}
