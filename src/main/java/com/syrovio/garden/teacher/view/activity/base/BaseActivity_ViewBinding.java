/*
 * Connects a BaseActivity's header widgets to its fields and clears them again. The constructor
 * looks up five optional views by id under the source view and assigns them. If a view is missing
 * from the layout, its field stays null rather than failing. unbind nulls those fields and drops
 * the target reference.
 */
package com.syrovio.garden.teacher.view.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.zhy.autolayout.AutoLinearLayout;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target) {
        // Searching from the window's decor view covers the whole activity hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;
        target.tv_app_title = Utils.findOptionalViewAsType(source, R.id.top_back_text, "field 'tv_app_title'", TextView.class);
        target.iv_app_back = Utils.findOptionalViewAsType(source, R.id.head_back_line, "field 'iv_app_back'", AutoLinearLayout.class);
        target.searchIcon = Utils.findOptionalViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
        target.headLine = Utils.findOptionalViewAsType(source, R.id.head_background, "field 'headLine'", AutoLinearLayout.class);
        target.saveTv = Utils.findOptionalViewAsType(source, R.id.head_save_tv, "field 'saveTv'", TextView.class);
    }

    public void unbind() {
        BaseActivity target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_app_title = null;
        target.iv_app_back = null;
        target.searchIcon = null;
        target.headLine = null;
        target.saveTv = null;
    }
}
