/*
 * Binds TeachingStatisticsActivity's bar graph field to the layout view and clears it again on
 * unbind, delegating the rest to BaseActivity_ViewBinding.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.ytt.bargraph.bargraphlibrary.BarGraphView;

public class TeachingStatisticsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TeachingStatisticsActivity target;

    /**
     * Uses the window's decor view as the root for view lookup.
     */
    public TeachingStatisticsActivity_ViewBinding(TeachingStatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TeachingStatisticsActivity_ViewBinding(TeachingStatisticsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or the view is not a BarGraphView.
        target.bargraphview = Utils.findRequiredViewAsType(source, R.id.bargraphview, "field 'bargraphview'", BarGraphView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the field be nulled first, so a second unbind throws.
        TeachingStatisticsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bargraphview = null;

        super.unbind();
    }
}
