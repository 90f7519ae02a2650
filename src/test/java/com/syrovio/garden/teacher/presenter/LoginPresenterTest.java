package com.syrovio.garden.teacher.presenter;

import org.robolectric.RuntimeEnvironment;

import com.syrovio.garden.teacher.Backend;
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
    private LoginPresenter presenter;

    @Before
    public void setUp() throws Exception {
        Backend.get();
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
    public void aCallWithoutAValidTokenAsksForANewLogin() throws Exception {
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", "stale");
        presenter.getLoginRoleInfo("3");
        Backend.await(() -> calls.containsKey("doReLogin"));
    }
}
