/*
 * Connects NoticeDetailActicity's three TextView fields to views found in the layout and clears
 * them on unbind. The base binding handles the fields inherited from BaseActivity, so each
 * constructor and unbind chains to it.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class NoticeDetailActicity_ViewBinding extends BaseActivity_ViewBinding {
    private NoticeDetailActicity target;

    public NoticeDetailActicity_ViewBinding(NoticeDetailActicity target) {
        // With no explicit root, the window's decor view is used as the tree to search.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeDetailActicity_ViewBinding(NoticeDetailActicity target, View source) {
        // The base binding runs first so the inherited fields are bound before this class's own.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or has another type, and the quoted
        // field name appears in that error.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.target_title_text, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.target_info_text, "field 'contentTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_info_text, "field 'timeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        NoticeDetailActicity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.contentTv = null;
        target.timeTv = null;

        // The base fields are released last, after this class's own.
        super.unbind();
    }
}
