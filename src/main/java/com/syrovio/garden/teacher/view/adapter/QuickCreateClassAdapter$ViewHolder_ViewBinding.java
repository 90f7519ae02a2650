/*
 * Connects the views of one class-participants row to the fields of a
 * QuickCreateClassAdapter.ViewHolder and later disconnects them. The constructor looks up each of
 * the seven ids in the source view and assigns the cast result to the matching holder field. The
 * quoted field name is used only in the error raised when a view is missing or has another type.
 * unbind may run once: it drops the stored holder, then nulls every field so the holder no longer
 * references the row's views.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;

public class QuickCreateClassAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings have been cleared.
     */
    private QuickCreateClassAdapter.ViewHolder target;

    public QuickCreateClassAdapter$ViewHolder_ViewBinding(QuickCreateClassAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemClassParticipantsListIcon = Utils.findRequiredViewAsType(source, R.id.item_class_participants_list_icon, "field 'itemClassParticipantsListIcon'", CircleImageView.class);
        target.itemClassParticipantsListNameTv = Utils.findRequiredViewAsType(source, R.id.item_class_participants_list_name_tv, "field 'itemClassParticipantsListNameTv'", TextView.class);
        target.itemClassParticipantsListGenderIcon = Utils.findRequiredViewAsType(source, R.id.item_class_participants_list_gender_icon, "field 'itemClassParticipantsListGenderIcon'", ImageView.class);
        target.itemClassParticipantsListNameLine = Utils.findRequiredViewAsType(source, R.id.item_class_participants_list_name_line, "field 'itemClassParticipantsListNameLine'", AutoLinearLayout.class);
        target.itemClassParticipantsListTeachAgeTv = Utils.findRequiredViewAsType(source, R.id.item_class_participants_list_teach_age_tv, "field 'itemClassParticipantsListTeachAgeTv'", TextView.class);
        target.itemClassParticipantsListPhoneTv = Utils.findRequiredViewAsType(source, R.id.item_class_participants_list_phone_tv, "field 'itemClassParticipantsListPhoneTv'", TextView.class);
        target.itemStudentSelectedIcon = Utils.findRequiredViewAsType(source, R.id.item_student_selected_icon, "field 'itemStudentSelectedIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first, so the holder's fields can still be nulled after this.target is
        // set to null.
        QuickCreateClassAdapter.ViewHolder target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemClassParticipantsListIcon = null;
        target.itemClassParticipantsListNameTv = null;
        target.itemClassParticipantsListGenderIcon = null;
        target.itemClassParticipantsListNameLine = null;
        target.itemClassParticipantsListTeachAgeTv = null;
        target.itemClassParticipantsListPhoneTv = null;
        target.itemStudentSelectedIcon = null;
    }
}
