/*
 * Connects MakeAppointmentDetailsActivity's annotated fields to views in a layout and wires its
 * two buttons to onClick, using ButterKnife's helper classes. The constructor fills every field
 * from the source view, failing with an exception if a required id is missing or has the wrong
 * type. It also keeps the two clickable views so that unbind can detach their listeners. unbind
 * clears all fields and listeners once, and a second call throws IllegalStateException.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;

public class MakeAppointmentDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which also makes it the already-cleared flag.
   */
  private MakeAppointmentDetailsActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the cancel button; the next field
   * does the same for the accept button.
   */
  private View view7f0905b7;

  private View view7f09001b;

  public MakeAppointmentDetailsActivity_ViewBinding(MakeAppointmentDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MakeAppointmentDetailsActivity_ViewBinding(final MakeAppointmentDetailsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an exception whose message includes the quoted field description if
    // the id is absent or the view is of another class.
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.make_details_course_year_tv, "field 'yearTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.make_details_course_day_tv, "field 'dayTv'", TextView.class);
    target.weekTv = Utils.findRequiredViewAsType(source, R.id.make_details_course_week_tv, "field 'weekTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.make_details_course_title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.make_details_course_content_tv, "field 'contentTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.make_details_course_label_tv, "field 'labelTv'", TextView.class);
    target.stuTv = Utils.findRequiredViewAsType(source, R.id.make_details_course_stu_tv, "field 'stuTv'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.make_details_student_icon, "field 'circleImageView'", CircleImageView.class);
    target.studentNameTv = Utils.findRequiredViewAsType(source, R.id.make_details_student_name_tv, "field 'studentNameTv'", TextView.class);
    target.genderIcon = Utils.findRequiredViewAsType(source, R.id.make_details_student_gender_icon, "field 'genderIcon'", ImageView.class);
    target.teachAgeTv = Utils.findRequiredViewAsType(source, R.id.make_details_student_teach_age_tv, "field 'teachAgeTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.make_details_student_phone_tv, "field 'phoneTv'", TextView.class);
    target.musicRecyclerView = Utils.findRequiredViewAsType(source, R.id.make_appointment_details_music_recyclerView, "field 'musicRecyclerView'", RecyclerView.class);
    target.noMusicTv = Utils.findRequiredViewAsType(source, R.id.yue_no_music_tv, "field 'noMusicTv'", TextView.class);
    target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.make_appointment_details_message_recyclerView, "field 'messageRecyclerView'", RecyclerView.class);
    target.noMessageTv = Utils.findRequiredViewAsType(source, R.id.yue_no_message_tv, "field 'noMessageTv'", TextView.class);
    // A single lookup serves both the field and the click binding, so the description names both
    // uses.
    view = Utils.findRequiredView(source, R.id.no_accept_yue_btn, "field 'noAcceptBtn' and method 'onClick'");
    target.noAcceptBtn = Utils.castView(view, R.id.no_accept_yue_btn, "field 'noAcceptBtn'", Button.class);
    view7f0905b7 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has finished
    // posting, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accept_yue_btn, "field 'acceptBtn' and method 'onClick'");
    // Typed as TextView even though it is used as a button, so any TextView subclass in the layout
    // fits.
    target.acceptBtn = Utils.castView(view, R.id.accept_yue_btn, "field 'acceptBtn'", TextView.class);
    view7f09001b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stuLine = Utils.findRequiredViewAsType(source, R.id.yk_details_bottom_stu_line, "field 'stuLine'", AutoLinearLayout.class);
    target.messageHaveLine = Utils.findRequiredViewAsType(source, R.id.make_appointment_details_message_have_line, "field 'messageHaveLine'", AutoLinearLayout.class);
    target.messageContentTv = Utils.findRequiredViewAsType(source, R.id.make_appointment_details_message_content_tv, "field 'messageContentTv'", TextView.class);
    target.resTv = Utils.findRequiredViewAsType(source, R.id.yk_payment_details_res_tv, "field 'resTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MakeAppointmentDetailsActivity target = this.target;
    // Stops a second unbind from running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbind.
    target.yearTv = null;
    target.dayTv = null;
    target.weekTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.labelTv = null;
    target.stuTv = null;
    target.circleImageView = null;
    target.studentNameTv = null;
    target.genderIcon = null;
    target.teachAgeTv = null;
    target.phoneTv = null;
    target.musicRecyclerView = null;
    target.noMusicTv = null;
    target.messageRecyclerView = null;
    target.noMessageTv = null;
    target.noAcceptBtn = null;
    target.acceptBtn = null;
    target.stuLine = null;
    target.messageHaveLine = null;
    target.messageContentTv = null;
    target.resTv = null;

    // The listeners are removed because their anonymous classes hold target, which would keep the
    // activity reachable from the views.
    view7f0905b7.setOnClickListener(null);
    view7f0905b7 = null;
    view7f09001b.setOnClickListener(null);
    view7f09001b = null;

    // The base binding clears its own fields last, after this class has finished with target.
    super.unbind();
  }
}
