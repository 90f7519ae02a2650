/*
 * Connects the management menu's seventeen clickable views to ManageFragment.onClick and later
 * disconnects them. The constructor looks up each view by id inside the source view, stores it in
 * a field and attaches a debouncing listener that passes the click, view included, to the
 * fragment. unbind runs once the views are no longer needed: it drops the target, then detaches
 * and forgets every stored view. Both methods share the fields and the target, and construction
 * must come first because unbind dereferences every field.
 */
package com.syrovio.garden.teacher.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;

public class ManageFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the bindings as already released.
     */
    private ManageFragment target;

    /**
     * Each of these fields holds one bound view so that unbind can remove its listener later; they
     * are assigned only in the constructor.
     */
    private View view7f09078e;
    private View view7f09076d;
    private View view7f09082f;
    private View view7f090806;
    private View view7f09044c;
    private View view7f090823;
    private View view7f090183;
    private View view7f0901d7;
    private View view7f0908a7;
    private View view7f0908a6;
    private View view7f090268;
    private View view7f0901dc;
    private View view7f09082d;
    private View view7f0901cb;
    private View view7f0906b6;
    private View view7f09059f;
    private View view7f0901db;

    /**
     * source is the root view containing the menu layout, and target receives every click.
     * findRequiredView throws if an id is absent from source, and the description string names the
     * method that needed the view. A layout missing any of these ids therefore fails at bind time
     * rather than on tap.
     */
    public ManageFragment_ViewBinding(final ManageFragment target, View source) {
        this.target = target;

        // One local is reused for every lookup, and each result is copied into its own field
        // before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.student_manage_rel, "method 'onClick'");
        view7f09078e = view;
        // DebouncingOnClickListener drops a click that arrives while another debounced click is
        // still being handled. It re-enables clicks once a posted task runs on the main thread, so
        // a quick double tap opens the student screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the constructor's final target parameter, not the field,
                // so it would keep calling the fragment after unbind nulls the field. Clearing the
                // listener in unbind is what releases that reference.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.student_apply_rel, "method 'onClick'");
        view7f09076d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.teaching_statistics_rel, "method 'onClick'");
        view7f09082f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.task_comment_rel, "method 'onClick'");
        view7f090806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.leaving_message_manage_rel, "method 'onClick'");
        view7f09044c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.teacher_manage_rel, "method 'onClick'");
        view7f090823 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.class_manage_rel, "method 'onClick'");
        view7f090183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.create_course_rel, "method 'onClick'");
        view7f0901d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both live-class entries reach the same handler method, which tells them apart only by
        // the id of p0.
        view = Utils.findRequiredView(source, R.id.tv_class_live, "method 'onClick'");
        view7f0908a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_class_and_live, "method 'onClick'");
        view7f0908a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This entry's click ends in a dialog rather than a new screen, but it is bound like every
        // other view.
        view = Utils.findRequiredView(source, R.id.fragment_quick_create_course_js_tv, "method 'onClick'");
        view7f090268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.create_teaching_material_rel, "method 'onClick'");
        view7f0901dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.teaching_material_manage_rel, "method 'onClick'");
        view7f09082d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_manage_rel, "method 'onClick'");
        view7f0901cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_stu, "method 'onClick'");
        view7f0906b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_manage_rel, "method 'onClick'");
        view7f09059f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.create_music_rel, "method 'onClick'");
        view7f0901db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Calling unbind a second time throws IllegalStateException, because target is already null.
     * After the first call, this object no longer references the fragment or any of the seventeen
     * views.
     */
    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener matters as much as nulling the field: otherwise the view would
        // still hold a listener that refers to the fragment.
        view7f09078e.setOnClickListener(null);
        view7f09078e = null;
        view7f09076d.setOnClickListener(null);
        view7f09076d = null;
        view7f09082f.setOnClickListener(null);
        view7f09082f = null;
        view7f090806.setOnClickListener(null);
        view7f090806 = null;
        view7f09044c.setOnClickListener(null);
        view7f09044c = null;
        view7f090823.setOnClickListener(null);
        view7f090823 = null;
        view7f090183.setOnClickListener(null);
        view7f090183 = null;
        view7f0901d7.setOnClickListener(null);
        view7f0901d7 = null;
        view7f0908a7.setOnClickListener(null);
        view7f0908a7 = null;
        view7f0908a6.setOnClickListener(null);
        view7f0908a6 = null;
        view7f090268.setOnClickListener(null);
        view7f090268 = null;
        view7f0901dc.setOnClickListener(null);
        view7f0901dc = null;
        view7f09082d.setOnClickListener(null);
        view7f09082d = null;
        view7f0901cb.setOnClickListener(null);
        view7f0901cb = null;
        view7f0906b6.setOnClickListener(null);
        view7f0906b6 = null;
        view7f09059f.setOnClickListener(null);
        view7f09059f = null;
        view7f0901db.setOnClickListener(null);
        view7f0901db = null;
    }
}
