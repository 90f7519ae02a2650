/*
 * Binds and unbinds the single ButterKnife field on AboutActicity, on top of the base activity's
 * bindings. The one-argument constructor binds against the window's decor view. unbind clears
 * versionTv, then lets the base class clear its own views, and refuses to run twice.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class AboutActicity_ViewBinding extends BaseActivity_ViewBinding {
    private AboutActicity target;

    public AboutActicity_ViewBinding(AboutActicity target) {
        // The decor view is the whole window, so any view in the activity layout can be found by
        // id.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActicity_ViewBinding(AboutActicity target, View source) {
        super(target, source);

        this.target = target;

        // Fails with an error naming versionTv if the layout lacks version_tv or the view is not a
        // TextView.
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActicity target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.versionTv = null;

        super.unbind();
    }
}
