/*
 * Connects StudentDetailsActivity's view fields to the views in its layout, and later releases
 * them. The one-argument constructor uses the window's decor view as the search root, and the
 * two-argument constructor accepts any root. Both run the superclass binding first and then look
 * up each id with Utils.findRequiredViewAsType, which throws when a view is missing or has another
 * type. unbind clears this class's fields before the superclass's fields and may run only once per
 * binding.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.CircleImageView;

public class StudentDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity; null means the bindings were already cleared.
   */
  private StudentDetailsActivity target;

  public StudentDetailsActivity_ViewBinding(StudentDetailsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public StudentDetailsActivity_ViewBinding(StudentDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted description names the field in the exception message when the lookup fails.
    target.studentDetailsHeadIcon = Utils.findRequiredViewAsType(source, R.id.student_details_head_icon, "field 'studentDetailsHeadIcon'", CircleImageView.class);
    target.studentDetailsNameTv = Utils.findRequiredViewAsType(source, R.id.student_details_name_tv, "field 'studentDetailsNameTv'", TextView.class);
    target.studentDetailsAgeTv = Utils.findRequiredViewAsType(source, R.id.student_details_age_tv, "field 'studentDetailsAgeTv'", TextView.class);
    target.studentDetailsPhoneTv = Utils.findRequiredViewAsType(source, R.id.student_details_phone_tv, "field 'studentDetailsPhoneTv'", TextView.class);
    target.studentDetailsClassTv = Utils.findRequiredViewAsType(source, R.id.student_details_class_tv, "field 'studentDetailsClassTv'", TextView.class);
    target.studentDetailsNicknameTv = Utils.findRequiredViewAsType(source, R.id.student_details_nickname_tv, "field 'studentDetailsNicknameTv'", TextView.class);
    target.studentDetailsSignTv = Utils.findRequiredViewAsType(source, R.id.student_details_sign_tv, "field 'studentDetailsSignTv'", TextView.class);
    target.studentDetailsSexTv = Utils.findRequiredViewAsType(source, R.id.student_details_sex_tv, "field 'studentDetailsSexTv'", TextView.class);
    target.studentDetailsBirthdayTv = Utils.findRequiredViewAsType(source, R.id.student_details_birthday_tv, "field 'studentDetailsBirthdayTv'", TextView.class);
    target.studentDetailsCityTv = Utils.findRequiredViewAsType(source, R.id.student_details_city_tv, "field 'studentDetailsCityTv'", TextView.class);
    target.studentDetailsMusicTypeTv = Utils.findRequiredViewAsType(source, R.id.student_details_music_type_tv, "field 'studentDetailsMusicTypeTv'", TextView.class);
    target.studentDetailsStudyTimeTv = Utils.findRequiredViewAsType(source, R.id.student_details_study_time_tv, "field 'studentDetailsStudyTimeTv'", TextView.class);
    target.studentDetailsStudyTargetTv = Utils.findRequiredViewAsType(source, R.id.student_details_study_target_tv, "field 'studentDetailsStudyTargetTv'", TextView.class);
    target.studentDetailsPracticeDayTv = Utils.findRequiredViewAsType(source, R.id.student_details_practice_day_tv, "field 'studentDetailsPracticeDayTv'", TextView.class);
    target.studentDetailsGradeTv = Utils.findRequiredViewAsType(source, R.id.student_details_grade_tv, "field 'studentDetailsGradeTv'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudentDetailsActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views after unbinding.
    target.studentDetailsHeadIcon = null;
    target.studentDetailsNameTv = null;
    target.studentDetailsAgeTv = null;
    target.studentDetailsPhoneTv = null;
    target.studentDetailsClassTv = null;
    target.studentDetailsNicknameTv = null;
    target.studentDetailsSignTv = null;
    target.studentDetailsSexTv = null;
    target.studentDetailsBirthdayTv = null;
    target.studentDetailsCityTv = null;
    target.studentDetailsMusicTypeTv = null;
    target.studentDetailsStudyTimeTv = null;
    target.studentDetailsStudyTargetTv = null;
    target.studentDetailsPracticeDayTv = null;
    target.studentDetailsGradeTv = null;
    target.ivSex = null;

    // The superclass clears its own bindings after this class's fields are cleared.
    super.unbind();
  }
}
