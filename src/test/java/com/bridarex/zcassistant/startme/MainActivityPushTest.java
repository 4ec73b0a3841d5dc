package com.bridarex.zcassistant.startme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bridarex.standin.OrderApi;
import com.bridarex.standin.PushApi;
import com.bridarex.standin.UserApi;
import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.config.Constants;
import com.bridarex.zcassistant.ui.activitys.LoginAct;
import com.bridarex.zcassistant.ui.activitys.MainActivity;
import com.bridarex.zcassistant.ui.activitys.UserLoginOutAct;
import com.bridarex.zcassistant.ui.fragments.IndexFragment;
import com.bridarex.zcassistant.ui.fragments.MainFragment;
import com.bridarex.zcassistant.ui.fragments.OrdersFragment;
import com.bridarex.zcassistant.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The push connection of the main frame: forced logout, silent re-login, notifications. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPushTest {
    /**
     * Started fresh for each test, so no server state carries over from one test to the next.
     */
    private StandInServer server;
    /**
     * Built in setUp and torn down in tearDown; tests read the live activity through it and send
     * it new intents.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The flag is a static field and outlives a single test, so it is set back to false before
        // each one.
        Constants.ISTOKEN_INVALID = false;
        server = AppTestSupport.startServer();
        String token = AppTestSupport.signIn(server, 1001);
        // loginElsewhereOpensUserLoginOutAct checks that this stored value is later cleared to an
        // empty string.
        SPUtils.getInstance().setValue("USER_PASSWORD", "123456");
        SPUtils.getInstance().setValue("PUSH_ANDRESS_URL", "ws://127.0.0.1:" + server.port() + "/push?uid=1001&token=" + token);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Tests begin only once the server sees exactly one connection for 1001, so pushes they
        // trigger have a socket to go to.
        AppTestSupport.waitUntil(() -> server.push().connections(1001) == 1);
    }

    @After
    public void tearDown() throws Exception {
        // The activity is closed before the server stops, while its push connection can still
        // reach the server.
        controller.pause().stop().destroy();
        AppTestSupport.stopServer(server);
    }

    @Test
    public void loginElsewhereOpensUserLoginOutAct() throws Exception {
        // A second sign-in made outside the app with loginName 13800000001; the test expects the
        // server to answer it with a push that forces the app's session out.
        Request other = new Request.Builder().url(server.baseUrl() + "user/login.do")
                .post(new FormBody.Builder().add("loginName", "13800000001").add("password", "123456").build()).build();
        new OkHttpClient().newCall(other).execute().close();
        MainActivity activity = controller.get();
        // Peeking leaves the intent queued, so getNextStartedActivity below still returns it.
        AppTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginOutAct.class.getName(), next.getComponent().getClassName());

        // The kicked-out device must not sign in again by itself from the login screen.
        UserLoginOutAct out = Robolectric.buildActivity(UserLoginOutAct.class, next).setup().get();
        // The button is tapped through Ui.click, which also runs the main looper so that posted
        // work completes.
        Ui.click(out.findViewById(R.id.btn_relogin));
        assertEquals(LoginAct.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        // The default "x" makes these checks fail if a key is missing, so they prove both values
        // are stored as empty strings.
        assertEquals("", SPUtils.getInstance().getStringValue("LOGIN_TOKEN", "x"));
        assertEquals("", SPUtils.getInstance().getStringValue("USER_PASSWORD", "x"));
    }

    @Test
    public void expiredLoginSignsInAgainSilently() {
        String old = SPUtils.getInstance().getStringValue("LOGIN_TOKEN", "");
        // Expires 1001's login on the server, and the app must notice this over the push channel.
        UserApi.expire(server, 1001);
        // Waits until the stored token is one the server now lists for 1001; the assertNotEquals
        // below rules out the old token still being the one stored.
        AppTestSupport.waitUntil(() -> server.state().tokensOf(1001).contains(SPUtils.getInstance().getStringValue("LOGIN_TOKEN", "")));
        assertNotEquals(old, SPUtils.getInstance().getStringValue("LOGIN_TOKEN", ""));
        // The push connection is open again, with the new login (a message of no kind is ignored).
        AppTestSupport.waitUntil(() -> server.push().send(1001, PushApi.tokenMessage(0, "", "")) == 1);
    }

    @Test
    public void reviewNotificationOpensTheOrdersTab() {
        // A passed review of order AZ202403010401 is expected to post one notification titled
        // 审核订单提醒.
        OrderApi.review(server, "AZ202403010401", true, "");
        AppTestSupport.waitUntil(() -> notifications().size() == 1);
        Notification n = notifications().getAllNotifications().get(0);
        assertEquals("审核订单提醒", n.extras.getString(Notification.EXTRA_TITLE));
        // Delivers the notification's saved content intent to the running activity as a new
        // intent, as tapping the notification would.
        controller.newIntent(shadowOf(n.contentIntent).getSavedIntent());
        AppTestSupport.waitUntil(() -> true);
        MainFragment frame = controller.get().findFragment(MainFragment.class);
        // Opening the intent switches the main frame to the orders tab, which is shown while the
        // index tab is hidden.
        assertFalse(frame.findChildFragment(OrdersFragment.class).isHidden());
        assertTrue(frame.findChildFragment(IndexFragment.class).isHidden());
    }

    /**
     * Each call takes a fresh shadow of the application's NotificationManager; the test below
     * keeps one in a local.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void newOrderBecomesANotificationUnlessItsPushIsOff() throws Exception {
        ShadowNotificationManager notifications = notifications();
        OrderApi.assign(server, "AZ202403010201", 1001);
        AppTestSupport.waitUntil(() -> notifications.size() == 1);
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals("新订单提醒", n.extras.getString(Notification.EXTRA_TITLE));

        // A value of 1 is what the settings screen stores for a switch turned off (see
        // PushSettingActTest, where switching off repair stores type33 as 1).
        server.state().technician(1001).getAsJsonObject("pushConfig").addProperty("type34", 1);
        OrderApi.assign(server, "CJ202403010203", 1001);
        // A missing notification cannot be waited for, so the test gives the second push 300 ms to
        // arrive before checking that the count is still 1.
        Thread.sleep(300);
        AppTestSupport.waitUntil(() -> true);
        assertEquals(1, notifications.size());
    }
}
