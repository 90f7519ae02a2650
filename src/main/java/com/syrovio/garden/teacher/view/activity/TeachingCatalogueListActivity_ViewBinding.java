/*
 * Links TeachingCatalogueListActivity's add button to its onClick through a debouncing listener,
 * on top of the base bindings. unbind detaches that listener, drops the references and then clears
 * the parent bindings. A second unbind throws.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity_ViewBinding;

public class TeachingCatalogueListActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    private TeachingCatalogueListActivity target;

    /**
     * Kept only so unbind can detach the listener.
     */
    private View view7f090407;

    /**
     * Uses the window's decor view as the root for view lookup.
     */
    public TeachingCatalogueListActivity_ViewBinding(TeachingCatalogueListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TeachingCatalogueListActivity_ViewBinding(final TeachingCatalogueListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id; the text names the bound method for
        // the error message.
        view = Utils.findRequiredView(source, R.id.jc_catalogue_add_btn, "method 'onClick'");
        view7f090407 = view;
        // DebouncingOnClickListener ignores rapid repeat taps before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Throws on a second call, so bindings are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f090407.setOnClickListener(null);
        view7f090407 = null;

        super.unbind();
    }
}
