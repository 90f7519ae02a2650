/*
 * Lets a teacher accept or decline an appointment with an optional or required note. The "type"
 * intent extra chooses the mode: "1" means accept, and anything else means decline. The title
 * follows that choice, and a note is required only when declining. On submit, the id, the numeric
 * type and the note text go to AppointmentPresenter. Success closes the screen, and failure keeps
 * it open with the server message.
 */
package com.syrovio.garden.teacher.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.presenter.AppointmentPresenter;
import com.syrovio.garden.teacher.presenter.iview.IAppointmentView;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;

public class AcceptAppointmentActivity extends BaseActivity implements IAppointmentView {


    private AppointmentPresenter appointmentPresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_accept_appointment);
    }

    @Override
    protected void initView() {
        appointmentPresenter = new AppointmentPresenter(this);

        // The "type" extra must be present; a missing extra gives a null, and calling equals on it
        // throws.
        if (getIntent().getStringExtra("type").equals("1")) {
            initTitleView(R.string.accept_yue);
        } else {
            initTitleView(R.string.not_accept_yue);
        }


    }

    @Override
    protected void obtainData() {

    }

    @BindView(R.id.accept_content_edit)
    EditText editText;

    @Override
    protected void initEvent() {

    }

    @OnClick({
            R.id.accept_content_btn
    })
    public void onClick(View view) {
        if (view.getId() == R.id.accept_content_btn) {
            // A decline needs a description; an accept may be sent with an empty note.
            if (!getIntent().getStringExtra("type").equals("1") && TextUtils.isEmpty(editText.getText().toString())) {
                ToastUtil.show("描述信息不能为空!");
                return;
            }
            showLoadingDialog();
            // The type extra is parsed as an int here, so it must hold a number; the "1" check
            // above means 1 is sent for accept.
            appointmentPresenter.acceptAppointment(getIntent().getStringExtra("id"), Integer.parseInt(getIntent().getStringExtra("type")), editText.getText().toString());
        }
    }

    @Override
    public void acceptAppointmentSuccess(String data) {
        dismissLoadingDialog();
        // Closes the screen only after the server confirms, so a failed submit leaves the note for
        // another try.
        ToastUtil.show("已成功提交!");
        finish();
    }

    @Override
    public void acceptAppointmentFail(int code, String msg) {
        dismissLoadingDialog();
        // Shows the presenter's message and leaves the form open for a retry.
        ToastUtil.show(msg);
    }
}
