/*
 * Assigns the five child views of a student row to StudentAdapter.ViewHolder fields by id,
 * checking that each exists and has the expected type. unbind reverses this by nulling all five
 * fields. A second unbind throws IllegalStateException, because the stored holder is cleared
 * first.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.widget.CircleImageView;

public class StudentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StudentAdapter.ViewHolder target;

    public StudentAdapter$ViewHolder_ViewBinding(StudentAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field name only feeds the error message raised when the id is missing or its
        // view has another type.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.item_student_icon, "field 'imageView'", CircleImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_student_name_tv, "field 'nameTv'", TextView.class);
        target.genderIcon = Utils.findRequiredViewAsType(source, R.id.item_student_gender_icon, "field 'genderIcon'", ImageView.class);
        target.ageTv = Utils.findRequiredViewAsType(source, R.id.item_student_teach_age_tv, "field 'ageTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.item_student_phone_tv, "field 'phoneTv'", TextView.class);
    }

    @Override
    public void unbind() {
        StudentAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.nameTv = null;
        target.genderIcon = null;
        target.ageTv = null;
        target.phoneTv = null;
    }
}
