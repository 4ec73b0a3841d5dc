/*
 * Tests the launcher LoginAct and the MainActivity it opens, against a test server started per
 * test. open builds a LoginAct and records its controller in opened, and the tests add every
 * MainActivity or LoginAct they build as well. tearDown can then end all of them before stopping
 * the server. login fills both fields and clicks login, and waitForNext takes the intent LoginAct
 * starts next, which tests use to build MainActivity. State passed between screens lives in
 * SPUtils keys such as USER_ID, LOGIN_TOKEN and ISVISITOR.
 */
package com.bridarex.zcassistant.startme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.ui.activitys.LoginAct;
import com.bridarex.zcassistant.ui.activitys.MainActivity;
import com.bridarex.zcassistant.ui.fragments.IndexFragment;
import com.bridarex.zcassistant.ui.fragments.MainFragment;
import com.bridarex.zcassistant.ui.fragments.OrdersFragment;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.widgets.BottomBar;
import com.bridarex.zcassistant.widgets.dialog.TipsNormalDialog;
import com.bridarex.zcassistant.widgets.dialog.UserPrivateDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The launcher: login, refused logins, visitor entry, remembered login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActTest {
    private StandInServer server;
    /**
     * Holds every controller a test builds; tearDown takes each through pause, stop and destroy in
     * the order they were added.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        AppTestSupport.stopServer(server);
    }

    private LoginAct open() {
        ActivityController<LoginAct> c = Robolectric.buildActivity(LoginAct.class).setup();
        opened.add(c);
        return c.get();
    }

    private void login(LoginAct activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        Ui.click(activity.findViewById(R.id.btn_login));
    }

    private Intent waitForNext(LoginAct activity) {
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume it;
        // getNextStartedActivity then removes and returns it.
        AppTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loginOpensTheMainFrameOnTheHomeTab() {
        LoginAct activity = open();
        login(activity, "13800000001", "123456");
        Intent next = waitForNext(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(1001, SPUtils.getInstance().getIntValue("USER_ID", 0));
        // The locally stored token must be the first token the server issued for user 1001.
        assertEquals(server.state().tokensOf(1001).get(0), SPUtils.getInstance().getStringValue("LOGIN_TOKEN", ""));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        opened.add(main);
        // MainFragment keeps its tabs as child fragments tagged by class name; home visible with
        // orders hidden means the home tab was selected, and its greeting comes from the
        // technician's name.
        MainFragment frame = main.get().findFragment(MainFragment.class);
        Fragment home = frame.getChildFragmentManager().findFragmentByTag(IndexFragment.class.getName());
        Fragment orders = frame.getChildFragmentManager().findFragmentByTag(OrdersFragment.class.getName());
        assertFalse(home.isHidden());
        assertTrue(orders.isHidden());
        assertEquals("您好,张师傅", ((TextView) home.getView().findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedWithoutARequest() throws Exception {
        LoginAct activity = open();
        // Both refusals are checked straight after the click without a wait, so their toasts
        // appear at once; an empty account is checked first.
        login(activity, "", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        login(activity, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // The sleep, then a waitUntil whose condition already holds, gives a wrongly sent request
        // time to reach the server before checking that no token was issued for 1001.
        Thread.sleep(300);
        AppTestSupport.waitUntil(() -> true);
        assertTrue(server.state().tokensOf(1001).isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginAct activity = open();
        login(activity, "13800000001", "bad");
        AppTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void visitorStaysOnHomeWithTheRegisterPrompt() {
        LoginAct activity = open();
        Ui.click(activity.findViewById(R.id.tv_visitor));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Visitor entry stores ISVISITOR as 1 and opens MainActivity.
        assertEquals(1, SPUtils.getInstance().getIntValue("ISVISITOR", 0));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        opened.add(main);
        // Resetting means the dialog checked below can only come from tapping bottom-bar item 1.
        // For a visitor that tap leaves the orders tab hidden and shows a TipsNormalDialog.
        ShadowDialog.reset();
        Ui.click(((BottomBar) main.get().findViewById(R.id.bottomBar)).getItem(1));
        MainFragment frame = main.get().findFragment(MainFragment.class);
        assertTrue(frame.findChildFragment(OrdersFragment.class).isHidden());
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipsNormalDialog);
    }

    @Test
    public void aVisitorAfterALogoutSeesTheSampleOrders() {
        LoginAct activity = open();
        login(activity, "13800000001", "123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, waitForNext(activity)).setup();
        opened.add(main);
        // Bottom-bar item 2 holds the logout button. Confirming its dialog makes MainActivity
        // start LoginAct again, and that LoginAct is built and used for visitor entry.
        Ui.click(((BottomBar) main.get().findViewById(R.id.bottomBar)).getItem(2));
        Ui.click(main.get().findViewById(R.id.loginout_btn));
        Ui.click(Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        ActivityController<LoginAct> again = Robolectric.buildActivity(LoginAct.class, Ui.started(main.get(), LoginAct.class)).setup();
        opened.add(again);
        Ui.click(again.get().findViewById(R.id.tv_visitor));

        ActivityController<MainActivity> visitor = Robolectric.buildActivity(MainActivity.class,
                shadowOf(again.get()).getNextStartedActivity()).setup();
        opened.add(visitor);
        View home = visitor.get().findFragment(MainFragment.class).findChildFragment(IndexFragment.class).getView();
        RecyclerView list = home.findViewById(R.id.rv_receive);
        // After a logout, visitor mode fills the home list with exactly three sample orders.
        AppTestSupport.waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
    }

    @Test
    public void rememberedLoginSignsInByItself() {
        // A stored account, password and old token make LoginAct sign in with no tap; the server
        // must hand out a new token that replaces the old one.
        SPUtils.getInstance().setValue("USER_NAME", "13800000001");
        SPUtils.getInstance().setValue("USER_PASSWORD", "123456");
        SPUtils.getInstance().setValue("LOGIN_TOKEN", "old-token");
        LoginAct activity = open();
        Intent next = waitForNext(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals("old-token", SPUtils.getInstance().getStringValue("LOGIN_TOKEN", ""));
    }

    @Test
    public void firstStartAsksForThePrivacyConsentOnce() {
        open();
        // On first start the privacy dialog is showing. After it is confirmed, a second open must
        // add no dialog to the shown count.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserPrivateDialog && dialog.isShowing());
        Ui.click(dialog.findViewById(R.id.rtv_right_ok));
        int shown = ShadowDialog.getShownDialogs().size();
        open();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void homeListShowsTheDistanceFromThePhonesFix() {
        // The phone's position is set before signing in. MainActivity is built without an intent,
        // and the home list's distance text must end in km once that position is used.
        AppTestSupport.locateAt(39.92, 116.46);
        AppTestSupport.signIn(server, 1001);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        AppTestSupport.waitUntil(() -> {
            TextView distance = main.get().findViewById(R.id.tv_distance);
            return distance != null && distance.getText().toString().endsWith("km");
        });
    }
}
