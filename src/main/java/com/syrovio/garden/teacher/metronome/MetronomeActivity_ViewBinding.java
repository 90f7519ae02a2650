/*
 * Connects MetronomeActivity's @BindView fields to views in its layout. The constructor looks up
 * each view by id, checks its type and assigns it. unbind sets the same fields back to null before
 * handing over to the base binding. The base class binds its own views first in both directions of
 * this flow.
 */
package com.syrovio.garden.teacher.metronome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class MetronomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MetronomeActivity target;

  public MetronomeActivity_ViewBinding(MetronomeActivity target) {
    // Uses the window's decor view as the root that all ids are looked up under.
    this(target, target.getWindow().getDecorView());
  }

  public MetronomeActivity_ViewBinding(MetronomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // The string only names the field in the error message when a view is missing or has the wrong
    // type.
    target.editLine = Utils.findRequiredViewAsType(source, R.id.edit_line, "field 'editLine'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.point_view, "field 'linearLayout'", LinearLayout.class);
    target.rotate = Utils.findRequiredViewAsType(source, R.id.rotate, "field 'rotate'", RotateControlView.class);
    target.beatLeftIb = Utils.findRequiredViewAsType(source, R.id.beat_left_ib, "field 'beatLeftIb'", ImageButton.class);
    target.beatTempoTv = Utils.findRequiredViewAsType(source, R.id.beat_tempo_tv, "field 'beatTempoTv'", TextView.class);
    target.beatRightIb = Utils.findRequiredViewAsType(source, R.id.beat_right_ib, "field 'beatRightIb'", ImageButton.class);
    target.beatLessIb = Utils.findRequiredViewAsType(source, R.id.beat_less_ib, "field 'beatLessIb'", ImageButton.class);
    target.beatPlusIb = Utils.findRequiredViewAsType(source, R.id.beat_plus_ib, "field 'beatPlusIb'", ImageButton.class);
    target.beatStartIb = Utils.findRequiredViewAsType(source, R.id.beat_start_ib, "field 'beatStartIb'", ImageButton.class);
    target.beatSwitch = Utils.findRequiredViewAsType(source, R.id.beat_switch, "field 'beatSwitch'", TextView.class);
    target.beatBpmEt = Utils.findRequiredViewAsType(source, R.id.beat_bpm_et, "field 'beatBpmEt'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.top_back_text, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MetronomeActivity target = this.target;
    // A second unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editLine = null;
    target.linearLayout = null;
    target.rotate = null;
    target.beatLeftIb = null;
    target.beatTempoTv = null;
    target.beatRightIb = null;
    target.beatLessIb = null;
    target.beatPlusIb = null;
    target.beatStartIb = null;
    target.beatSwitch = null;
    target.beatBpmEt = null;
    target.titleTv = null;

    // The base binding is cleared last, after this class's fields have been released.
    super.unbind();
  }
}
