/*
 * Calls LoginPresentImp directly, without the login screen, against a test server started per test
 * and never signed into. presenter() builds it on a bare Activity and attaches a LoginView that
 * stores the success bean in shown or the failure message in failMessage. Each test calls login,
 * waits until one of the two fields is set, then checks that only the expected one was.
 */
package com.bridarex.zcassistant.presents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.models.LoginBean;
import com.bridarex.zcassistant.mvpviews.mycenter.LoginView;
import com.bridarex.zcassistant.presents.mycenter.LoginPresentImp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Login through the presenter against the stand-in, reached through the stored base URL. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresentImpTest {
    private StandInServer server;
    /**
     * Both callback fields stay null until the reply arrives, and one login call sets only one of
     * them.
     */
    private LoginBean shown;
    private String failMessage;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopServer(server);
    }

    private LoginPresentImp presenter() {
        // A plain Activity is enough as the presenter's context; no login layout is involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginPresentImp presenter = new LoginPresentImp(activity);
        presenter.attach(new LoginView() {
            @Override
            public void showLogin(LoginBean data) {
                shown = data;
            }

            @Override
            public void showFail(int code, String msg) {
                failMessage = msg;
            }
        });
        return presenter;
    }

    @Test
    public void rightPasswordShowsTheTechnician() {
        presenter().login("13800000001", "123456");
        // Waiting on either field lets the assertions report which callback arrived instead of
        // waiting for one that never comes.
        AppTestSupport.waitUntil(() -> shown != null || failMessage != null);
        assertNull(failMessage);
        // The server knows account 13800000001 as uid 1001 of type 2.
        assertEquals(1001, shown.getData().getUid());
        assertEquals(2, shown.getData().getType());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        presenter().login("13800000001", "bad");
        // The refused login must reach showFail only, carrying the server's message text
        // unchanged.
        AppTestSupport.waitUntil(() -> shown != null || failMessage != null);
        assertNull(shown);
        assertEquals("账号或密码错误", failMessage);
    }
}
