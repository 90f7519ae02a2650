/*
 * Connects the teaching-material creation activity to its layout. The constructor finds fifteen
 * views by id and stores them in the activity's fields. It then attaches a click listener to ten
 * more views, and every listener forwards to the activity's single onClick method. Those ten views
 * are also kept here so that unbind can detach their listeners. Unbind clears both sets and then
 * lets the base binding clear its own, and a second unbind call throws.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class CreateTeachingMaterialActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind, and it doubles as the already-unbound flag: unbind sets it to null and
   * refuses to run when it is null.
   */
  private CreateTeachingMaterialActivity target;

  /**
   * Each click target is kept only so unbind can remove its listener; the activity gets no field
   * for these views.
   */
  private View jcMusicRelView;
  private View jcGroundingStuRelView;
  private View jcBigImageRelView;
  private View smallImageRelView;
  private View jcNameRelView;
  private View jcAutherRelView;
  private View jcIntroduceBtnView;
  private View jcTypeRelView;
  private View nextBtnView;
  private View jcFormatRelView;

  public CreateTeachingMaterialActivity_ViewBinding(CreateTeachingMaterialActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public CreateTeachingMaterialActivity_ViewBinding(final CreateTeachingMaterialActivity target,
      View source) {
    // The base binding runs first and fills the fields declared by the base activity before this
    // class fills its own.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, with the
    // quoted field name in the message. A layout lacking any of these ids therefore fails at bind
    // time rather than later with a null field.
    target.musicTv = Utils.findRequiredViewAsType(source, R.id.jc_music_tv, "field 'musicTv'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.jc_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.noAllowBtn = Utils.findRequiredViewAsType(source, R.id.not_allow_radio, "field 'noAllowBtn'", RadioButton.class);
    target.allowBtn = Utils.findRequiredViewAsType(source, R.id.allow_radio, "field 'allowBtn'", RadioButton.class);
    target.groundStuTv = Utils.findRequiredViewAsType(source, R.id.jc_grounding_stu_tv, "field 'groundStuTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.bigIcon = Utils.findRequiredViewAsType(source, R.id.jc_iv_big, "field 'bigIcon'", ImageView.class);
    target.smallIcon = Utils.findRequiredViewAsType(source, R.id.iv_small, "field 'smallIcon'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.jc_edit_name, "field 'nameTv'", TextView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.jc_edit_author_name, "field 'authorTv'", TextView.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.jc_introduce_tv, "field 'introduceTv'", TextView.class);
    target.jcTypeTv = Utils.findRequiredViewAsType(source, R.id.jc_type_tv, "field 'jcTypeTv'", TextView.class);
    target.formatTv = Utils.findRequiredViewAsType(source, R.id.jc_format_tv, "field 'formatTv'", TextView.class);
    target.resultLine = Utils.findRequiredViewAsType(source, R.id.update_jc_result_line, "field 'resultLine'", AutoLinearLayout.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.update_jc_result_tv, "field 'resultTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.jc_music_rel, "method 'onClick'");
    jcMusicRelView = view;
    // The debouncing listener drops clicks that arrive before the main thread has run the
    // re-enable step posted by the previous click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten click targets forward to this same method with the clicked view, so the activity
        // must tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_grounding_stu_rel, "method 'onClick'");
    jcGroundingStuRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_big_image_rel, "method 'onClick'");
    jcBigImageRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_image_rel, "method 'onClick'");
    smallImageRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_name_rel, "method 'onClick'");
    jcNameRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_auther_rel, "method 'onClick'");
    jcAutherRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_introduce_btn, "method 'onClick'");
    jcIntroduceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_type_rel, "method 'onClick'");
    jcTypeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onClick'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click target. Adding another needs a new field, a lookup with a listener here and a
    // matching listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.jc_format_rel, "method 'onClick'");
    jcFormatRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local so that it can be nulled before the activity's fields are
    // cleared. Nulling it first makes a second call hit the guard below.
    CreateTeachingMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity object from keeping the view tree
    // reachable after unbind.
    target.musicTv = null;
    target.radioGroup = null;
    target.noAllowBtn = null;
    target.allowBtn = null;
    target.groundStuTv = null;
    target.mRecyclerView = null;
    target.bigIcon = null;
    target.smallIcon = null;
    target.nameTv = null;
    target.authorTv = null;
    target.introduceTv = null;
    target.jcTypeTv = null;
    target.formatTv = null;
    target.resultLine = null;
    target.resultTv = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity.
    // Nulling the field afterwards leaves this binding holding no views either.
    jcMusicRelView.setOnClickListener(null);
    jcMusicRelView = null;
    jcGroundingStuRelView.setOnClickListener(null);
    jcGroundingStuRelView = null;
    jcBigImageRelView.setOnClickListener(null);
    jcBigImageRelView = null;
    smallImageRelView.setOnClickListener(null);
    smallImageRelView = null;
    jcNameRelView.setOnClickListener(null);
    jcNameRelView = null;
    jcAutherRelView.setOnClickListener(null);
    jcAutherRelView = null;
    jcIntroduceBtnView.setOnClickListener(null);
    jcIntroduceBtnView = null;
    jcTypeRelView.setOnClickListener(null);
    jcTypeRelView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    jcFormatRelView.setOnClickListener(null);
    jcFormatRelView = null;

    // Base fields are cleared last, matching the constructor, where the base bound first.
    super.unbind();
  }
}
