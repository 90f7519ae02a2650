/*
 * Connects a PersonalInformationActivity to its layout. The constructor finds eighteen display
 * views and stores them in the activity's fields. It also finds sixteen clickable rows and gives
 * each one a debouncing listener that forwards to the activity's single onClick method. Each row
 * is kept in its own field of this class. The base binding runs first, and unbind undoes the work
 * in reverse: it clears the activity's fields, detaches and drops every row listener, then calls
 * the base unbind. Each instance can be unbound only once.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.CircleImageView;

public class PersonalInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Stays non-null from construction until unbind runs, and unbind uses its null state to detect
     * a repeated call.
     */
    private PersonalInformationActivity target;

    /**
     * Each row view is kept so that unbind can later remove its listener. These sixteen fields
     * match one-to-one the findRequiredView calls in the constructor.
     */
    private View view7f090600;
    private View view7f09060e;
    private View view7f090613;
    private View view7f090608;
    private View view7f090615;
    private View view7f0905fa;
    private View view7f090619;
    private View view7f0905fc;
    private View view7f09060c;
    private View view7f090601;
    private View view7f090606;
    private View view7f090611;
    private View view7f09060a;
    private View view7f090617;
    private View view7f09061b;
    private View view7f090603;

    /**
     * Uses the window's decor view as the root for every lookup. The activity's content view must
     * already be set before this runs, or the required lookups fail.
     */
    public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target, View source) {
        // The base binding is set up before this class binds its own views, and unbind mirrors
        // that order by calling super last.
        super(target, source);

        this.target = target;

        // This single local is reused for each clickable row in turn, and the row is then copied
        // into its dedicated field.
        View view;
        // findRequiredViewAsType fails if the id is missing under source or the view has another
        // type. The quoted text only names the field in that error.
        target.idTv = Utils.findRequiredViewAsType(source, R.id.personal_info_id_tv, "field 'idTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.personal_info_phone_tv, "field 'phoneTv'", TextView.class);
        // This is the only bound field that isn't a TextView, so the layout view with this id must
        // be a CircleImageView.
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.personal_info_head_icon, "field 'circleImageView'", CircleImageView.class);
        target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.personal_info_nickname_tv, "field 'nicknameTv'", TextView.class);
        target.signTv = Utils.findRequiredViewAsType(source, R.id.personal_info_sign_tv, "field 'signTv'", TextView.class);
        target.instrumentsTv = Utils.findRequiredViewAsType(source, R.id.personal_info_instruments_tv, "field 'instrumentsTv'", TextView.class);
        target.teachLevelTv = Utils.findRequiredViewAsType(source, R.id.personal_info_teach_level_tv, "field 'teachLevelTv'", TextView.class);
        target.genderTv = Utils.findRequiredViewAsType(source, R.id.personal_info_gender_tv, "field 'genderTv'", TextView.class);
        target.teachAgeTv = Utils.findRequiredViewAsType(source, R.id.personal_info_teachingAge_tv, "field 'teachAgeTv'", TextView.class);
        target.graduationSchoolTv = Utils.findRequiredViewAsType(source, R.id.personal_info_graduation_school_tv, "field 'graduationSchoolTv'", TextView.class);
        target.majorStudiedTv = Utils.findRequiredViewAsType(source, R.id.personal_info_major_studied_tv, "field 'majorStudiedTv'", TextView.class);
        target.highestEducationTv = Utils.findRequiredViewAsType(source, R.id.personal_info_highest_education_tv, "field 'highestEducationTv'", TextView.class);
        target.sfzdTv = Utils.findRequiredViewAsType(source, R.id.personal_info_in_school_tv, "field 'sfzdTv'", TextView.class);
        target.personShowTv = Utils.findRequiredViewAsType(source, R.id.personal_info_show_tv, "field 'personShowTv'", TextView.class);
        target.homeShowTv = Utils.findRequiredViewAsType(source, R.id.personal_info_home_show_tv, "field 'homeShowTv'", TextView.class);
        target.personMainShowTv = Utils.findRequiredViewAsType(source, R.id.personal_info_main_show_tv, "field 'personMainShowTv'", TextView.class);
        target.teacherLabelTv = Utils.findRequiredViewAsType(source, R.id.personal_info_teacher_label_tv, "field 'teacherLabelTv'", TextView.class);
        target.zzryTv = Utils.findRequiredViewAsType(source, R.id.personal_info_zzry_tv, "field 'zzryTv'", TextView.class);

        // Each row is looked up, stored, then given a DebouncingOnClickListener. That listener
        // ignores repeated clicks arriving in quick succession before it calls doClick.
        view = Utils.findRequiredView(source, R.id.personal_info_head_rel, "method 'onClick'");
        view7f090600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every row calls the same target.onClick and passes the clicked view, so the
                // activity has to tell rows apart by the view's id.
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_info_nickname_rel, "method 'onClick'");
        view7f09060e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_info_sign_rel, "method 'onClick'");
        view7f090613 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_info_instruments_rel, "method 'onClick'");
        view7f090608 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_info_teach_level_rel, "method 'onClick'");
        view7f090615 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_info_gender_rel, "method 'onClick'");
        view7f0905fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_info_teachingAge_rel, "method 'onClick'");
        view7f090619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_info_graduation_school_rel, "method 'onClick'");
        view7f0905fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_info_major_studied_rel, "method 'onClick'");
        view7f09060c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_info_highest_education_rel, "method 'onClick'");
        view7f090601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_info_in_school_rel, "method 'onClick'");
        view7f090606 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_info_show_rel, "method 'onClick'");
        view7f090611 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_info_main_show_rel, "method 'onClick'");
        view7f09060a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_info_teacher_label_rel, "method 'onClick'");
        view7f090617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_info_zzry_rel, "method 'onClick'");
        view7f09061b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // This is the last row bound, although its text field is bound in the middle of the list
        // above. Order doesn't matter here because each row and listener is independent.
        view = Utils.findRequiredView(source, R.id.personal_info_home_show_rel, "method 'onClick'");
        view7f090603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is nulled, so the rest of this method can still reach
        // the activity.
        PersonalInformationActivity target = this.target;
        // A second unbind stops here, instead of going on to call methods on row fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets those views be released even if the activity
        // object itself stays reachable.
        target.idTv = null;
        target.phoneTv = null;
        target.circleImageView = null;
        target.nicknameTv = null;
        target.signTv = null;
        target.instrumentsTv = null;
        target.teachLevelTv = null;
        target.genderTv = null;
        target.teachAgeTv = null;
        target.graduationSchoolTv = null;
        target.majorStudiedTv = null;
        target.highestEducationTv = null;
        target.sfzdTv = null;
        target.personShowTv = null;
        target.homeShowTv = null;
        target.personMainShowTv = null;
        target.teacherLabelTv = null;
        target.zzryTv = null;

        // Each anonymous listener captures target. Removing it means a view that outlives this
        // binding no longer keeps the activity reachable through it.
        view7f090600.setOnClickListener(null);
        view7f090600 = null;
        view7f09060e.setOnClickListener(null);
        view7f09060e = null;
        view7f090613.setOnClickListener(null);
        view7f090613 = null;
        view7f090608.setOnClickListener(null);
        view7f090608 = null;
        view7f090615.setOnClickListener(null);
        view7f090615 = null;
        view7f0905fa.setOnClickListener(null);
        view7f0905fa = null;
        view7f090619.setOnClickListener(null);
        view7f090619 = null;
        view7f0905fc.setOnClickListener(null);
        view7f0905fc = null;
        view7f09060c.setOnClickListener(null);
        view7f09060c = null;
        view7f090601.setOnClickListener(null);
        view7f090601 = null;
        view7f090606.setOnClickListener(null);
        view7f090606 = null;
        view7f090611.setOnClickListener(null);
        view7f090611 = null;
        view7f09060a.setOnClickListener(null);
        view7f09060a = null;
        view7f090617.setOnClickListener(null);
        view7f090617 = null;
        view7f09061b.setOnClickListener(null);
        view7f09061b = null;
        view7f090603.setOnClickListener(null);
        view7f090603 = null;

        // Base cleanup runs last, mirroring the constructor, where super ran before anything else.
        super.unbind();
    }
}
