/*
 * Connects LeaveMessageReplyActivity to its layout: the constructor finds each bound view by id in
 * the given root, stores it in the matching activity field, and routes clicks on the add-reply
 * button to the activity's onClick. unbind reverses this by nulling each field, detaching the
 * button's click listener and then calling the base binding's unbind. It may run only once per
 * binding.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.CircleImageView;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;

public class LeaveMessageReplyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity; unbind nulls it, which is how a repeated unbind is detected.
   */
  private LeaveMessageReplyActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's replyBtn field is
   * cleared.
   */
  private View replyBtnView;

  public LeaveMessageReplyActivity_ViewBinding(LeaveMessageReplyActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener can call back into it.
   */
  public LeaveMessageReplyActivity_ViewBinding(final LeaveMessageReplyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view is not of the expected type, naming
    // the field in the message.
    target.courseIcon = Utils.findRequiredViewAsType(source, R.id.message_reply_icon, "field 'courseIcon'", ImageView.class);
    target.courseTitleTv = Utils.findRequiredViewAsType(source, R.id.message_reply_title_tv, "field 'courseTitleTv'", TextView.class);
    target.courseContentTv = Utils.findRequiredViewAsType(source, R.id.message_reply_content_tv, "field 'courseContentTv'", TextView.class);
    target.courseNumTv = Utils.findRequiredViewAsType(source, R.id.message_reply_num_tv, "field 'courseNumTv'", TextView.class);
    target.courseGxqTv = Utils.findRequiredViewAsType(source, R.id.message_reply_study_num_tv, "field 'courseGxqTv'", TextView.class);
    target.courseTypeTv = Utils.findRequiredViewAsType(source, R.id.message_reply_type_tv, "field 'courseTypeTv'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.message_reply_price_tv, "field 'coursePrice'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.message_reply_logo, "field 'circleImageView'", CircleImageView.class);
    target.replyNameTv = Utils.findRequiredViewAsType(source, R.id.message_reply_userName_tv, "field 'replyNameTv'", TextView.class);
    target.replyTimeTv = Utils.findRequiredViewAsType(source, R.id.message_reply_time_tv, "field 'replyTimeTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.message_reply_rating_bar, "field 'ratingBar'", RatingBar.class);
    target.replyContentTv = Utils.findRequiredViewAsType(source, R.id.message_reply_comment_content_tv, "field 'replyContentTv'", TextView.class);
    target.replyEdit = Utils.findRequiredViewAsType(source, R.id.message_reply_edit, "field 'replyEdit'", EditText.class);
    // The button is found once, then cast into the field and given the listener, so one lookup
    // serves both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.add_message_reply_btn, "field 'replyBtn' and method 'onClick'");
    target.replyBtn = Utils.castView(view, R.id.add_message_reply_btn, "field 'replyBtn'", Button.class);
    replyBtnView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.othersListView = Utils.findRequiredViewAsType(source, R.id.others_reply_listView, "field 'othersListView'", NoScrollListView.class);
    target.mainListView = Utils.findRequiredViewAsType(source, R.id.main_reply_listView, "field 'mainListView'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    LeaveMessageReplyActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseIcon = null;
    target.courseTitleTv = null;
    target.courseContentTv = null;
    target.courseNumTv = null;
    target.courseGxqTv = null;
    target.courseTypeTv = null;
    target.coursePrice = null;
    target.circleImageView = null;
    target.replyNameTv = null;
    target.replyTimeTv = null;
    target.ratingBar = null;
    target.replyContentTv = null;
    target.replyEdit = null;
    target.replyBtn = null;
    target.othersListView = null;
    target.mainListView = null;

    // Removing the listener drops the button's path back to the activity through the anonymous
    // listener.
    replyBtnView.setOnClickListener(null);
    replyBtnView = null;

    super.unbind();
  }
}
