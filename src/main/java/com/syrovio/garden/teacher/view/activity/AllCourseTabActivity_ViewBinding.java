/*
 * Binds AllCourseTabActivity's three filter TextViews and three clickable filter rows from a view
 * tree. The views are assigned to the activity's fields, and each row's click goes to the
 * activity's onClick through a debouncing listener. unbind reverses this: it clears the fields,
 * detaches the listeners, then lets the base binding clean up its own views.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity_ViewBinding;

public class AllCourseTabActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    private AllCourseTabActivity target;

    /**
     * Row views are kept so that unbind can detach their listeners.
     */
    private View musicLineView;
    private View timeLineView;
    private View stuLineView;

    public AllCourseTabActivity_ViewBinding(AllCourseTabActivity target) {
        // With no root view given, the window's decor view is used as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public AllCourseTabActivity_ViewBinding(final AllCourseTabActivity target, View source) {
        // The base class binds its own views first.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has the wrong type, and the
        // message names the field.
        target.musicTv = Utils.findRequiredViewAsType(source, R.id.all_course_tab_music_tv, "field 'musicTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.all_course_tab_time_tv, "field 'dateTv'", TextView.class);
        target.stuTv = Utils.findRequiredViewAsType(source, R.id.all_course_tab_stu_tv, "field 'stuTv'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.all_course_tab_music_line, "method 'onClick'");
        musicLineView = view;
        // A DebouncingOnClickListener ignores clicks that come in quick succession, so a double
        // tap opens only one popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.all_course_tab_time_line, "method 'onClick'");
        timeLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.all_course_tab_stu_line, "method 'onClick'");
        stuLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AllCourseTabActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.musicTv = null;
        target.dateTv = null;
        target.stuTv = null;

        // Each listener is cleared before its view reference is dropped, so the rows no longer
        // call into the activity.
        musicLineView.setOnClickListener(null);
        musicLineView = null;

        timeLineView.setOnClickListener(null);
        timeLineView = null;

        stuLineView.setOnClickListener(null);
        stuLineView = null;

        // Base bindings are released last, after this class's own.
        super.unbind();
    }
}
