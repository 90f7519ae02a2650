/*
 * Binds Ceshi's horizontalProgressBar field to the view with id progress, and clears the field
 * again on unbind.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.HorizontalProgressBar;

public class Ceshi_ViewBinding extends BaseActivity_ViewBinding {
    private Ceshi target;

    public Ceshi_ViewBinding(Ceshi target) {
        // With no root given, the view is looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public Ceshi_ViewBinding(Ceshi target, View source) {
        super(target, source);

        this.target = target;

        // Throws if no view has this id or if the view is not a HorizontalProgressBar.
        target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'horizontalProgressBar'", HorizontalProgressBar.class);
    }

    @Override
    public void unbind() {
        Ceshi target = this.target;
        // target is nulled first, so a second unbind reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.horizontalProgressBar = null;

        super.unbind();
    }
}
