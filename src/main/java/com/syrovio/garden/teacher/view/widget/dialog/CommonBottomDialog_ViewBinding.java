/*
 * Wires a CommonBottomDialog's annotated fields to views in its window and forwards cancel taps to
 * the dialog's onClick, then undoes that wiring on unbind. The one-argument constructor reads the
 * dialog window's decor view, so the content view must already be set; each lookup is required and
 * fails if the id is missing or the view has the wrong type.
 */
package com.syrovio.garden.teacher.view.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;

public class CommonBottomDialog_ViewBinding implements Unbinder {
    private CommonBottomDialog target;

    private View cancelDialogView;

    public CommonBottomDialog_ViewBinding(CommonBottomDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommonBottomDialog_ViewBinding(final CommonBottomDialog target, View source) {
        this.target = target;

        target.titleDialog = Utils.findRequiredViewAsType(source, R.id.title_dialog, "field 'titleDialog'", TextView.class);
        target.contentDialog = Utils.findRequiredViewAsType(source, R.id.content_dialog, "field 'contentDialog'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_bottom_recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view =Utils.findRequiredView(source,R.id.cancel_dialog,"field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.cancel_dialog, "field 'cancel'", TextView.class);
        cancelDialogView=view;
        // The debouncing listener drops taps that arrive in quick succession, so a double tap on
        // cancel reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
    }

    @Override
    public void unbind() {
        CommonBottomDialog target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleDialog = null;
        target.contentDialog = null;
        target.recyclerView = null;
        target.cancel = null;

        cancelDialogView.setOnClickListener(null);
        cancelDialogView = null;
    }
}
