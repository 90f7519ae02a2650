package com.syrovio.garden.teacher.view.activity;

import static com.syrovio.garden.teacher.Screens.next;
import static com.syrovio.garden.teacher.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import backend.BackendServer;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat log-in with phone binding, the forgotten password and the change of phone, driven as a user does. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest {
    private static final String NEW_PHONE = "13900000002";
    private BackendServer server;

    @Before
    public void freshBackend() throws Exception {
        server = Backend.restart();
    }

    @After
    public void letTheFramePass() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Asks for the SMS code and types the one the phone received. */
    private void receiveAndTypeCode(Activity screen, String phone, int phoneId, int getCodeId, int codeId) throws Exception {
        type(screen, phoneId, phone);
        tap(screen, getCodeId);
        Backend.await(() -> server.smsCodes.containsKey(phone));
        type(screen, codeId, server.smsCodes.get(phone));
    }

    @Test
    public void weChatLogInBindsThePhoneOnFirstUseThenOpensTheHomeScreen() throws Exception {
        LoginActicity login = Robolectric.buildActivity(LoginActicity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(login.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.accept_tv).performClick();
        ((CheckBox) login.findViewById(R.id.login_accept_checkbox)).setChecked(true);
        tap(login, R.id.login_wechat_icon);

        Backend.await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent toBind = shadowOf(login).getNextStartedActivityForResult().intent;
        PhoneBindActicity bind = Robolectric.buildActivity(PhoneBindActicity.class, toBind).setup().get();
        receiveAndTypeCode(bind, Backend.PHONE, R.id.username_et, R.id.get_code_btn, R.id.code_et);
        tap(bind, R.id.login_btn);
        Backend.await(bind::isFinishing);

        shadowOf(login).receiveResult(toBind, 10011, shadowOf(bind).getResultIntent());
        Backend.await(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordIsReplacedAfterTheSmsCheck() throws Exception {
        LoginActicity login = Robolectric.buildActivity(LoginActicity.class).setup().get();
        tap(login, R.id.login_forget_pwd_tv);
        UpdateLoginPwdActivity verify = next(login, UpdateLoginPwdActivity.class);

        type(verify, R.id.reg_phone_edit, Backend.PHONE);
        type(verify, R.id.reg_code_tv, "000000");
        tap(verify, R.id.reg_next_btn);
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        receiveAndTypeCode(verify, Backend.PHONE, R.id.reg_phone_edit, R.id.reg_get_code_btn, R.id.reg_code_tv);
        tap(verify, R.id.reg_next_btn);
        SetLoginPwdActivity setPwd = next(verify, SetLoginPwdActivity.class);
        type(setPwd, R.id.set_pwd_edit, "newpass123");
        type(setPwd, R.id.set_confirm_pwd_edit, "newpass123");
        tap(setPwd, R.id.reg_finish_btn);
        next(setPwd, SuccessActivity.class);

        LoginActicity again = Robolectric.buildActivity(LoginActicity.class).setup().get();
        ((CheckBox) again.findViewById(R.id.login_accept_checkbox)).setChecked(true);
        type(again, R.id.login_phone_edit, Backend.PHONE);
        type(again, R.id.login_pwd_edit, Backend.PASSWORD);
        tap(again, R.id.login_btn);
        Backend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(again, R.id.login_pwd_edit, "newpass123");
        tap(again, R.id.login_btn);
        Backend.await(again::isFinishing);
    }

    @Test
    public void theAccountsPhoneIsChangedFromTheSettings() throws Exception {
        Backend.logIn();
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        tap(settings, R.id.update_phone_line);
        UpdatePhoneActivity current = next(settings, UpdatePhoneActivity.class);
        tap(current, R.id.update_phone_btn);
        UpdatePhoneTwoActivity verify = next(current, UpdatePhoneTwoActivity.class);
        receiveAndTypeCode(verify, NEW_PHONE, R.id.reg_phone_edit, R.id.reg_get_code_btn, R.id.reg_code_tv);
        tap(verify, R.id.reg_next_btn);
        SetLoginPwdActivity setPwd = next(verify, SetLoginPwdActivity.class);
        type(setPwd, R.id.set_pwd_edit, "phone2pass");
        type(setPwd, R.id.set_confirm_pwd_edit, "phone2pass");
        tap(setPwd, R.id.reg_finish_btn);
        next(setPwd, SuccessActivity.class);

        assertTrue(server.store.find("teachers", "phone", NEW_PHONE) != null);
    }
}
