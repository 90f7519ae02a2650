package com.syrovio.garden.teacher.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.model.entity.UserInfoEntity;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.presenter.iview.ILoginView;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import io.reactivex.subjects.PublishSubject;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private final Map<String, Object[]> calls = new HashMap<>();
    private final PublishSubject<LifeCycleEvent> life = PublishSubject.create();
    private BackendServer server;
    private LoginPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        ILoginView view = (ILoginView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ILoginView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getLifeSubject")) {
                        return life;
                    }
                    calls.put(method.getName(), args);
                    return null;
                });
        presenter = new LoginPresenter(view);
    }

    @Test
    public void passwordLoginIssuesTheTokenThatLaterCallsCarry() throws Exception {
        presenter.login("1", Backend.PHONE, Backend.PASSWORD, "3");
        Backend.await(() -> calls.containsKey("loginSuccess"));
        String token = (String) calls.get("loginSuccess")[0];
        assertEquals("1", calls.get("loginSuccess")[1]);
        assertTrue(server.tokens.containsKey(token));

        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", token);
        presenter.getLoginRoleInfo("3");
        Backend.await(() -> calls.containsKey("getUserRoleInfoSuccess"));
        UserInfoEntity info = (UserInfoEntity) calls.get("getUserRoleInfoSuccess")[0];
        assertEquals(Backend.PHONE, info.getPhone());
        assertEquals("晨曦音乐学校", info.getOrganizationName());
    }

    @Test
    public void wrongPasswordReachesTheFailCallbackWithTheServersMessage() throws Exception {
        presenter.login("1", Backend.PHONE, "wrong-password", "3");
        Backend.await(() -> calls.containsKey("loginFail"));
        assertEquals(2, calls.get("loginFail")[0]);
        assertEquals("账号或密码错误", calls.get("loginFail")[1]);
    }

    @Test
    public void aCallWithoutAValidTokenAsksForANewLogin() throws Exception {
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", "stale");
        presenter.getLoginRoleInfo("3");
        Backend.await(() -> calls.containsKey("doReLogin"));
    }
}
