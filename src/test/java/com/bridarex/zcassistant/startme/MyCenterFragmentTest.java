package com.bridarex.zcassistant.startme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.config.Constants;
import com.bridarex.zcassistant.ui.activitys.LoginAct;
import com.bridarex.zcassistant.ui.activitys.MainActivity;
import com.bridarex.zcassistant.ui.activitys.ShowH5Act;
import com.bridarex.zcassistant.ui.activitys.ShowWebH5Act;
import com.bridarex.zcassistant.ui.fragments.MainFragment;
import com.bridarex.zcassistant.ui.fragments.MyCenterFragment;
import com.bridarex.zcassistant.utils.SPUtils;
import com.bridarex.zcassistant.widgets.BottomBar;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The me tab of the main frame. */
@RunWith(RobolectricTestRunner.class)
public class MyCenterFragmentTest {
    private StandInServer server;
    /**
     * Kept so that tests can check the agreement URL and whether the server session still exists.
     */
    private String token;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The flag is a static field, so it is set back to false before each test.
        Constants.ISTOKEN_INVALID = false;
        server = AppTestSupport.startServer();
        token = AppTestSupport.signIn(server, 1001);
        JsonObject order = server.state().find("orders", "orderNo", "AZ202403010601");
        // The finish time is set to now, in the yyyy-MM-dd HH:mm:ss form, so the order falls in
        // the current month.
        order.addProperty("technicianFinishTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        AppTestSupport.stopServer(server);
    }

    /** The main frame with the me tab tapped. */
    private View meTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Index 2 is the third bottom-bar item.
        Ui.click(((BottomBar) main.findViewById(R.id.bottomBar)).getItem(2));
        MyCenterFragment me = main.findFragment(MainFragment.class).findChildFragment(MyCenterFragment.class);
        // The fragment's view is returned only once the fragment reports it is visible.
        AppTestSupport.waitUntil(() -> me.isSupportVisible());
        return me.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsIncomeCertificationAndAgreementStates() {
        View me = meTab();
        // Income and agreement status load separately, so the test waits for both texts before
        // checking the certification text.
        AppTestSupport.waitUntil(() -> "80.00".equals(text(me, R.id.tv_myincome)) && "未确认".equals(text(me, R.id.tv_hezuoxieyi)));
        assertEquals("官方认证培训通过", text(me, R.id.tv_auth));
    }

    @Test
    public void passedPreCheckOpensTheAgreementPage() {
        Ui.click(meTab().findViewById(R.id.rl_hezuoxieyi));
        Intent page = Ui.started(main, ShowWebH5Act.class);
        ShowWebH5Act activity = Robolectric.buildActivity(ShowWebH5Act.class, page).setup().get();
        // The agreement page is loaded from the app's base URL with the session token added as a
        // query parameter.
        assertEquals(SPUtils.getInstance().getBaseUrl() + "api/technicianAgreement/info.do?token=" + token,
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void failedPreCheckShowsTheServersTip() {
        // Status 3 makes the server refuse the pre-check, and the tip it sends back is expected in
        // a dialog.
        server.state().technician(1001).addProperty("authTrainStatus", 3);
        Ui.click(meTab().findViewById(R.id.rl_hezuoxieyi));
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "您尚未通过技师认证培训，暂不能签定合作协议") != null);
    }

    @Test
    public void privacyPageOpensInTheWebScreen() {
        Ui.click(meTab().findViewById(R.id.tv_user_private));
        Intent page = Ui.started(main, ShowH5Act.class);
        ShowH5Act activity = Robolectric.buildActivity(ShowH5Act.class, page).setup().get();
        assertEquals("用户协议和隐私条款", text(activity.getWindow().getDecorView(), R.id.title_tv));
        assertEquals(SPUtils.getInstance().getBaseUrl() + "api/privacyPolicy/info.do",
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void logoutEndsTheSession() {
        Ui.click(meTab().findViewById(R.id.loginout_btn));
        // Taps 确定 in the confirmation dialog found by its text.
        Ui.click(Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Ui.started(main, LoginAct.class);
        assertEquals("", SPUtils.getInstance().getStringValue("LOGIN_TOKEN", "x"));
        // The server no longer links the old token to a user, so logout also ended the server
        // session.
        assertNull(server.state().sessionUid(token));
    }
}
