/*
 * Binds the three filter views of MineCollectActivity from a root view and routes clicks on the
 * instrument and classification rows to its onClick. unbind undoes both and releases the activity.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity_ViewBinding;

public class MineCollectActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private MineCollectActivity target;

  private View view7f09051d;

  private View view7f09051a;

  /**
   * Uses the activity window's decor view as the root in which every view is looked up.
   */
  public MineCollectActivity_ViewBinding(MineCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineCollectActivity_ViewBinding(final MineCollectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has the wrong type, so the
    // layout must contain all three ids.
    target.musicTv = Utils.findRequiredViewAsType(source, R.id.mine_collect_music_tv, "field 'musicTv'", TextView.class);
    target.classificationTv = Utils.findRequiredViewAsType(source, R.id.mine_collect_classification_tv, "field 'classificationTv'", TextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.mine_collect_search_edit, "field 'mSearchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mine_collect_instrument_line, "method 'onClick'");
    view7f09051d = view;
    // DebouncingOnClickListener ignores a click that comes in while a previous click is still
    // being handled, so rapid taps open the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collect_classification_line, "method 'onClick'");
    view7f09051a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineCollectActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicTv = null;
    target.classificationTv = null;
    target.mSearchEdit = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    view7f09051d.setOnClickListener(null);
    view7f09051d = null;
    view7f09051a.setOnClickListener(null);
    view7f09051a = null;

    super.unbind();
  }
}
