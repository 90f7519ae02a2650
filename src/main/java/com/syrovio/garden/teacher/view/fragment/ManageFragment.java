/*
 * Serves as the management menu: each tappable entry in fragment_manage opens a screen for
 * classes, courses, teaching materials, music, students, teachers, statistics, homework review or
 * messages. The companion binding class forwards each listed view's click to onClick, and onClick
 * picks the destination from the view's id. The three lifecycle hooks do no work, so the fragment
 * keeps no state of its own and relies only on mContext and string resources. One entry shows an
 * informational dialog instead of navigating.
 */
package com.syrovio.garden.teacher.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.AddStuActivity;
import com.syrovio.garden.teacher.view.activity.ClassManagerActivity;
import com.syrovio.garden.teacher.view.activity.CourseManagerActivity;
import com.syrovio.garden.teacher.view.activity.CreatClassActivity;
import com.syrovio.garden.teacher.view.activity.CreateMusActivity;
import com.syrovio.garden.teacher.view.activity.CreateTeachingMaterialActivity;
import com.syrovio.garden.teacher.view.activity.HomeworkReviewActivity;
import com.syrovio.garden.teacher.view.activity.LeaveMessageManagerActivity;
import com.syrovio.garden.teacher.view.activity.MusActivity;
import com.syrovio.garden.teacher.view.activity.QuickCreateClassActivity;
import com.syrovio.garden.teacher.view.activity.StudentApplyActivity;
import com.syrovio.garden.teacher.view.activity.StudentManagerActivity;
import com.syrovio.garden.teacher.view.activity.TeachMaterialManagerActivity;
import com.syrovio.garden.teacher.view.activity.TeacherManagerActivity;
import com.syrovio.garden.teacher.view.activity.TeachingStatisticsActivity;
import com.syrovio.garden.teacher.view.fragment.base.BaseFragment;
import com.syrovio.garden.teacher.view.widget.BaseDialog;

/**
 * @Describe 管理-创建课程页面
 */
public class ManageFragment extends BaseFragment {

    @Override
    protected void initView() {

    }

    /**
     * No data is fetched for this screen, because nothing shown here depends on remote or stored
     * values.
     */
    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_manage;
    }


    /**
     * The id list here and the cases of the switch must stay in step. An id that is listed but has
     * no case is bound yet does nothing when tapped, and a case whose id is not listed never runs.
     * All 17 listed ids currently have a case.
     */
    @OnClick({R.id.class_manage_rel, R.id.course_manage_rel, R.id.teaching_material_manage_rel, R.id.music_manage_rel, R.id.student_manage_rel, R.id.teaching_statistics_rel, R.id.teacher_manage_rel, R.id.task_comment_rel, R.id.student_apply_rel, R.id.leaving_message_manage_rel, R.id.create_course_rel, R.id.tv_class_live, R.id.tv_class_and_live, R.id.create_teaching_material_rel, R.id.fragment_quick_create_course_js_tv, R.id.rl_add_stu, R.id.create_music_rel})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both live-class entries open the same screen and differ only in the "title" text.
            case R.id.tv_class_live:
                startActivity(new Intent(mContext, CreatClassActivity.class).putExtra("title", getString(R.string.create_class_live)));
                break;
            case R.id.tv_class_and_live:
                startActivity(new Intent(mContext, CreatClassActivity.class).putExtra("title", getString(R.string.create_class_and_live)));
                break;
            // The quick-create hint does not navigate: its tip dialog has a single button that
            // only dismisses it, leaving the user on this menu.
            case R.id.fragment_quick_create_course_js_tv:
                new BaseDialog.Builder(mContext).setTitle("温馨提示").setMessage(R.string.create_course_ts).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.create_course_rel:
                // This title is a literal String.
                startActivity(new Intent(mContext, QuickCreateClassActivity.class).putExtra("title", "快捷建课"));
                break;
            // The remaining entries each start their screen with a bare Intent that carries no
            // extras, so those activities get no title or other input from here.
            case R.id.student_manage_rel:
                startActivity(new Intent(mContext, StudentManagerActivity.class));
                break;
            case R.id.student_apply_rel:
                startActivity(new Intent(mContext, StudentApplyActivity.class));
                break;
            case R.id.teaching_statistics_rel:
                startActivity(new Intent(mContext, TeachingStatisticsActivity.class));
                break;
            case R.id.task_comment_rel:
                startActivity(new Intent(mContext, HomeworkReviewActivity.class));//作业点评
                break;
            case R.id.leaving_message_manage_rel:
                startActivity(new Intent(mContext, LeaveMessageManagerActivity.class));
                break;
            case R.id.teacher_manage_rel:
                startActivity(new Intent(mContext, TeacherManagerActivity.class));
                break;
            case R.id.class_manage_rel:
                startActivity(new Intent(mContext, ClassManagerActivity.class));
                break;
            case R.id.course_manage_rel:
                startActivity(new Intent(mContext, CourseManagerActivity.class));
                break;
            case R.id.teaching_material_manage_rel:// 教材管理
                startActivity(new Intent(mContext, TeachMaterialManagerActivity.class));
                break;
            case R.id.create_teaching_material_rel:
                startActivity(new Intent(mContext, CreateTeachingMaterialActivity.class));
                break;
            case R.id.rl_add_stu:
                startActivity(new Intent(mContext, AddStuActivity.class));
                break;
            case R.id.music_manage_rel:
                startActivity(new Intent(mContext, MusActivity.class));
                break;
            case R.id.create_music_rel:
                startActivity(new Intent(mContext, CreateMusActivity.class));
                break;
        }
    }

}
