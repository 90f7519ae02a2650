package com.syrovio.garden.teacher.view.activity;

import static com.syrovio.garden.teacher.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.umeng.message.PushAgent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: clearing the cache, deleting the account under the review switch, logging out, WeChat/QQ bindings and the app update. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFlowsTest {
    private BackendServer server;

    @Before
    public void freshBackend() throws Exception {
        server = Backend.restart();
    }

    @After
    public void letTheFramePass() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity screen, int id) {
        // past FastClickUtil's guard against double taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the confirming (left) button of the dialog on top. */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        Backend.logIn();
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "pictures.tmp"))) {
            out.write(new byte[300 * 1024]);
        }
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        assertEquals("300.00KB", text(settings, R.id.cache_size_tv));

        tap(settings, R.id.update_cache_line);
        confirm();
        assertEquals("0K", text(settings, R.id.cache_size_tv));
        assertEquals(0, cacheDir.listFiles().length);
    }

    @Test
    public void theAccountDeletionRowFollowsTheReviewListAndARequestIsSentOnce() throws Exception {
        Backend.logIn();
        SystemSetActivity released = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        Backend.awaitQuiet();
        assertEquals(View.GONE, released.findViewById(R.id.cancellation_account_line).getVisibility());

        Backend.reviewThisBuild();
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        View row = settings.findViewById(R.id.cancellation_account_line);
        Backend.await(() -> row.getVisibility() == View.VISIBLE);

        tap(settings, R.id.cancellation_account_line);
        confirm();
        Backend.await(() -> server.store.teacher("101").has("cancellationRequested"));
        Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_title) != null
                && "温馨提示".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_title)).getText().toString()));
        confirm();
        assertEquals("注销中", text(settings, R.id.cancellation_stu_tv));

        SystemSetActivity again = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        Backend.await(() -> again.findViewById(R.id.cancellation_stu_tv).getVisibility() == View.VISIBLE);
        assertEquals("注销中", text(again, R.id.cancellation_stu_tv));
        tap(again, R.id.cancellation_account_line);
        assertEquals("已提交注销申请，无需再次提交，请等待!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggingOutDropsTheDeviceTokenTheTagsAndTheToken() throws Exception {
        Backend.logIn();
        String token = PreferenceUtil.getString(RuntimeEnvironment.getApplication(), "TOKEN", "");
        assertTrue(server.tokens.containsKey(token));
        PushAgent push = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        push.getTagManager().addTags((ok, result) -> { }, "teacher_1");
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();

        tap(settings, R.id.out_login_btn);
        confirm();
        Backend.await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(LoginActicity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.store.teacher("101").has("deviceToken"));
        assertFalse(server.tokens.containsKey(token));
        assertEquals("", PreferenceUtil.getString(RuntimeEnvironment.getApplication(), "TOKEN", ""));
        List<String> tags = new ArrayList<>();
        push.getTagManager().getTags((ok, result) -> tags.addAll(result));
        assertTrue(tags.isEmpty());
    }

    @Test
    public void weChatIsBoundWithTheSmsCodeThenUnbound() throws Exception {
        Backend.logIn();
        AccountActicity account = Robolectric.buildActivity(AccountActicity.class).setup().get();
        Backend.await(() -> Backend.PHONE.equals(text(account, R.id.bind_phone_tv)));
        assertEquals(View.VISIBLE, account.findViewById(R.id.wechat_no_bind_line).getVisibility());
        assertEquals(View.VISIBLE, account.findViewById(R.id.qq_no_bind_line).getVisibility());

        tap(account, R.id.bind_wechat_rel);
        Backend.await(() -> shadowOf(account).peekNextStartedActivityForResult() != null);
        Intent toBind = shadowOf(account).getNextStartedActivityForResult().intent;
        ThirdBindActicity bind = Robolectric.buildActivity(ThirdBindActicity.class, toBind).setup().get();
        assertEquals(Backend.PHONE, text(bind, R.id.username_et));
        tap(bind, R.id.get_code_btn);
        Backend.await(() -> server.smsCodes.containsKey(Backend.PHONE));
        ((EditText) bind.findViewById(R.id.code_et)).setText("000000");
        tap(bind, R.id.login_btn);
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.code_et)).setText(server.smsCodes.get(Backend.PHONE));
        tap(bind, R.id.login_btn);
        Backend.await(bind::isFinishing);

        shadowOf(account).receiveResult(toBind, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        Backend.await(() -> "已绑定".equals(text(account, R.id.wechat_tv)));
        assertEquals(View.VISIBLE, account.findViewById(R.id.qq_no_bind_line).getVisibility());

        tap(account, R.id.wechat_bind_btn);
        confirm();
        Backend.await(() -> account.findViewById(R.id.wechat_no_bind_line).getVisibility() == View.VISIBLE);
        JsonObject teacher = server.store.teacher("101");
        assertTrue(!teacher.has("socials") || teacher.getAsJsonArray("socials").size() == 0);
    }

    @Test
    public void aNewerVersionIsDownloadedAndOfferedToInstall() throws Exception {
        Backend.logIn();
        AboutActicity about = Robolectric.buildActivity(AboutActicity.class).setup().get();
        assertEquals("1.0.0", text(about, R.id.version_tv));

        tap(about, R.id.app_version_rl);
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_title) != null);
        assertEquals("检测到新版本V1.2.0,是否立即下载新版本?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_title)).getText().toString());
        confirm();
        Backend.await(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.syrovio.garden.teacher.fileprovider", install.getData().getAuthority());
        File apk = new File(about.getExternalCacheDir(), "artgarden.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains("1.2.0"));

        tap(about, R.id.secret_rl);
        Intent policy = shadowOf(about).getNextStartedActivity();
        assertEquals(BaseWebviewActivity.class.getName(), policy.getComponent().getClassName());
        BaseWebviewActivity page = Robolectric.buildActivity(BaseWebviewActivity.class, policy).setup().get();
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl()
                .endsWith("/agreement/policies_teacher.html"));
    }
}
