package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds CreateMusActivity's fields and sends clicks on its rows, file slots and submit button to
 * onClick. The clicked views are kept so unbind can remove their listeners.
 */
public class CreateMusActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreateMusActivity target;

  private View jcTypeRel;

  private View jcFormatRel;

  private View jcMusicRel;

  private View jcIntroduceBtn;

  private View jcGroundingStuRel;

  private View jcBigImageRel;

  private View smallImageRel;

  private View nextBtn;

  private View jcNameRel;

  private View jcAutherRel;

  private View rlOne;

  private View rlTwo;

  private View rlThree;

  private View rlFour;

  private View ivDelOne;

  private View ivDelTwo;

  private View ivDelThree;

  private View ivDelFour;

  public CreateMusActivity_ViewBinding(CreateMusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateMusActivity_ViewBinding(final CreateMusActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.smallIcon = Utils.findRequiredViewAsType(source, R.id.iv_small, "field 'smallIcon'", ImageView.class);
    target.bigIcon = Utils.findRequiredViewAsType(source, R.id.jc_iv_big, "field 'bigIcon'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.jc_edit_name, "field 'nameTv'", TextView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.jc_edit_author_name, "field 'authorTv'", TextView.class);
    target.musicTv = Utils.findRequiredViewAsType(source, R.id.jc_music_tv, "field 'musicTv'", TextView.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.jc_introduce_tv, "field 'introduceTv'", TextView.class);
    target.jcTypeTv = Utils.findRequiredViewAsType(source, R.id.jc_type_tv, "field 'jcTypeTv'", TextView.class);
    target.formatTv = Utils.findRequiredViewAsType(source, R.id.jc_format_tv, "field 'formatTv'", TextView.class);
    target.groundStuTv = Utils.findRequiredViewAsType(source, R.id.jc_grounding_stu_tv, "field 'groundStuTv'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.jc_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.allow_radio = Utils.findRequiredViewAsType(source, R.id.allow_radio, "field 'allow_radio'", RadioButton.class);
    target.not_allow_radio = Utils.findRequiredViewAsType(source, R.id.not_allow_radio, "field 'not_allow_radio'", RadioButton.class);
    target.resultLine = Utils.findRequiredViewAsType(source, R.id.update_jc_result_line, "field 'resultLine'", AutoLinearLayout.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.update_jc_result_tv, "field 'resultTv'", TextView.class);
    target.tvOneName = Utils.findRequiredViewAsType(source, R.id.tv_one_name, "field 'tvOneName'", TextView.class);
    target.tvTwoName = Utils.findRequiredViewAsType(source, R.id.tv_two_name, "field 'tvTwoName'", TextView.class);
    target.tvThreeName = Utils.findRequiredViewAsType(source, R.id.tv_three_name, "field 'tvThreeName'", TextView.class);
    target.tvFourName = Utils.findRequiredViewAsType(source, R.id.tv_four_name, "field 'tvFourName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jc_type_rel, "method 'onClick'");
    jcTypeRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_format_rel, "method 'onClick'");
    jcFormatRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_music_rel, "method 'onClick'");
    jcMusicRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_introduce_btn, "method 'onClick'");
    jcIntroduceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_grounding_stu_rel, "method 'onClick'");
    jcGroundingStuRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_big_image_rel, "method 'onClick'");
    jcBigImageRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_image_rel, "method 'onClick'");
    smallImageRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onClick'");
    nextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_name_rel, "method 'onClick'");
    jcNameRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_auther_rel, "method 'onClick'");
    jcAutherRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_one, "method 'onClick'");
    rlOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_two, "method 'onClick'");
    rlTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three, "method 'onClick'");
    rlThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_four, "method 'onClick'");
    rlFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_one, "method 'onClick'");
    ivDelOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_two, "method 'onClick'");
    ivDelTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_three, "method 'onClick'");
    ivDelThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_four, "method 'onClick'");
    ivDelFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateMusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smallIcon = null;
    target.bigIcon = null;
    target.nameTv = null;
    target.authorTv = null;
    target.musicTv = null;
    target.introduceTv = null;
    target.jcTypeTv = null;
    target.formatTv = null;
    target.groundStuTv = null;
    target.radioGroup = null;
    target.allow_radio = null;
    target.not_allow_radio = null;
    target.resultLine = null;
    target.resultTv = null;
    target.tvOneName = null;
    target.tvTwoName = null;
    target.tvThreeName = null;
    target.tvFourName = null;

    jcTypeRel.setOnClickListener(null);
    jcTypeRel = null;
    jcFormatRel.setOnClickListener(null);
    jcFormatRel = null;
    jcMusicRel.setOnClickListener(null);
    jcMusicRel = null;
    jcIntroduceBtn.setOnClickListener(null);
    jcIntroduceBtn = null;
    jcGroundingStuRel.setOnClickListener(null);
    jcGroundingStuRel = null;
    jcBigImageRel.setOnClickListener(null);
    jcBigImageRel = null;
    smallImageRel.setOnClickListener(null);
    smallImageRel = null;
    nextBtn.setOnClickListener(null);
    nextBtn = null;
    jcNameRel.setOnClickListener(null);
    jcNameRel = null;
    jcAutherRel.setOnClickListener(null);
    jcAutherRel = null;
    rlOne.setOnClickListener(null);
    rlOne = null;
    rlTwo.setOnClickListener(null);
    rlTwo = null;
    rlThree.setOnClickListener(null);
    rlThree = null;
    rlFour.setOnClickListener(null);
    rlFour = null;
    ivDelOne.setOnClickListener(null);
    ivDelOne = null;
    ivDelTwo.setOnClickListener(null);
    ivDelTwo = null;
    ivDelThree.setOnClickListener(null);
    ivDelThree = null;
    ivDelFour.setOnClickListener(null);
    ivDelFour = null;

    super.unbind();
  }
}
