package com.syrovio.garden.teacher.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.MyApplication;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActicityTest {
    private LoginActicity login;

    @Before
    public void openTheLogInScreen() throws Exception {
        Backend.get();
        login = Robolectric.buildActivity(LoginActicity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** ButterKnife takes one click a frame across all screens: let the frame pass before the next test. */
    @After
    public void letTheFramePass() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PopupWindow agreement() {
        return shadowOf(login.getApplication()).getLatestPopupWindow();
    }

    private void typeAndTapLogIn(String phone, String password) {
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void passwordLogInSavesTheTokenAndOpensTheHomeScreen() throws Exception {
        Intent home = Backend.logIn();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        String token = PreferenceUtil.getString(login, "TOKEN", "");
        assertEquals("101", Backend.get().tokens.get(token));
        assertEquals("钢琴", PreferenceUtil.getString(login, "KEY_CUR_INSTRUMENT_NAME", ""));
        assertEquals(MyApplication.device_Token,
                Backend.get().store.teacher("101").get("deviceToken").getAsString());
    }

    @Test
    public void theAgreementMustBeAcceptedAndTheBoxTicked() {
        assertTrue(agreement().isShowing());
        agreement().getContentView().findViewById(R.id.accept_tv).performClick();
        assertTrue(!agreement().isShowing());
        typeAndTapLogIn(Backend.PHONE, Backend.PASSWORD);
        assertEquals(login.getString(R.string.license_accept_notice), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAgreementPagesAndTheRegistrationNoteOpen() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the link ignores taps in quick succession
        login.findViewById(R.id.login_service_info_tv).performClick();
        Intent page = shadowOf(login).getNextStartedActivity();
        String url = page.getStringExtra("WEBVIEW_URL_KEY");
        BaseWebviewActivity web = Robolectric.buildActivity(BaseWebviewActivity.class, page).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // a link to a file that no installed app opens leaves the page as it is
        shadowOf(web.getApplication()).checkActivities(true);
        WebView view = web.findViewById(R.id.webview);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, Backend.get().url() + "/a.rar"));
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // the stand-in serves that page at the same path
        String path = url.substring(url.indexOf("/agreement/"));
        try (java.io.InputStream in = new URL(Backend.get().url() + path).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("服务协议"));
        }
        shadowOf(Looper.getMainLooper()).idle();

        login.findViewById(R.id.register_explain_tv).performClick();
        Intent note = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterExplainActivity.class.getName(), note.getComponent().getClassName());
        Robolectric.buildActivity(RegisterExplainActivity.class, note).setup();
    }

    @Test
    public void decliningTheAgreementClosesTheScreen() {
        agreement().getContentView().findViewById(R.id.confuse_tv).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void anEmptyPhoneOrAWrongPasswordShowsTheCodesMessage() throws Exception {
        agreement().getContentView().findViewById(R.id.accept_tv).performClick();
        ((CheckBox) login.findViewById(R.id.login_accept_checkbox)).setChecked(true);
        typeAndTapLogIn("", Backend.PASSWORD);
        assertEquals(login.getString(R.string.phone_null), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // the binding takes one click a frame
        typeAndTapLogIn(Backend.PHONE, "not-the-password");
        Backend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", PreferenceUtil.getString(login, "TOKEN", ""));
    }
}
