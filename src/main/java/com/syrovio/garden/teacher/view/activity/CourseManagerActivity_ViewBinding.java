/*
 * Connects CourseManagerActivity's annotated fields to the views in its layout and sends clicks on
 * four filter rows to target.onClick. The constructor looks up each view by id, failing if one is
 * missing, and wraps each click in a debouncing listener. unbind reverses this by nulling the
 * fields and detaching the listeners, and it may be called only once.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class CourseManagerActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    /**
     * A null here marks bindings that have already been released.
     */
    private CourseManagerActivity target;

    /**
     * These views are kept only so that unbind can remove the click listeners set on them.
     */
    private View stuLineView;
    private View instrumentLineView;
    private View levelLineView;
    private View sexLineView;

    public CourseManagerActivity_ViewBinding(CourseManagerActivity target) {
        // When no view is given, the activity's decor view is the root that is searched for ids.
        this(target, target.getWindow().getDecorView());
    }

    public CourseManagerActivity_ViewBinding(final CourseManagerActivity target, View source) {
        // The base class binds its own views before the ones here.
        super(target, source);

        this.target = target;

        View view;
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.student_manage_music_tv, "field 'dateTv'", TextView.class);
        target.musicTv  = Utils.findRequiredViewAsType(source, R.id.student_manage_level_tv, "field 'musicTv'", TextView.class);
        target.classificationTv  = Utils.findRequiredViewAsType(source, R.id.student_manage_six_tv, "field 'classificationTv'", TextView.class);
        target.stuTv  = Utils.findRequiredViewAsType(source, R.id.student_manage_attendance_tv, "field 'stuTv'", TextView.class);
        target.mSearchEdit  = Utils.findRequiredViewAsType(source, R.id.student_manage_edit, "field 'mSearchEdit'", EditText.class);

        // One view serves as both the stuLine field and a click source, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.student_manage_attendance_line, "field 'stuLine' and method 'onClick'");
        target.stuLine = Utils.castView(view, R.id.student_manage_attendance_line, "field 'stuLine'", AutoLinearLayout.class);
        stuLineView = view;
        // The debouncing listener drops clicks that come in quick succession before they reach
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.student_manage_musical_instrument_line, "method 'onClick'");
        instrumentLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.student_manage_level_line, "method 'onClick'");
        levelLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.student_manage_sex_line, "method 'onClick'");
        sexLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CourseManagerActivity target = this.target;
        // A second call to unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared before the fields so that the check above fails on any later call.
        this.target = null;

        target.dateTv = null;
        target.musicTv = null;
        target.classificationTv = null;
        target.stuTv = null;
        target.mSearchEdit = null;
        target.stuLine = null;

        // The listeners are removed so that the views no longer point back at the activity.
        stuLineView.setOnClickListener(null);
        stuLineView = null;

        instrumentLineView.setOnClickListener(null);
        instrumentLineView = null;

        levelLineView.setOnClickListener(null);
        levelLineView = null;

        sexLineView.setOnClickListener(null);
        sexLineView = null;

        // The parent's bindings are released last.
        super.unbind();
    }
}
