/*
 * Opens PushSettingAct and waits until its layout is shown, which means the settings have loaded.
 * It then turns off the repair switch and checks the toast and the server's pushConfig, where the
 * repair type stores 1 and the other type stores 2. A second screen opened afterwards must show
 * the repair switch off and the other switch on, read back from the server.
 */
package com.bridarex.zcassistant.startme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.bridarex.standin.State;
import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.ui.activitys.mycenter.PushSettingAct;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Push settings: a switch turned off is saved under its own type and read back. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingActTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server, 1001);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopServer(server);
    }

    private PushSettingAct open() {
        PushSettingAct activity = Robolectric.buildActivity(PushSettingAct.class).setup().get();
        // The layout becomes visible only once the settings have loaded, so the buttons show the
        // server's values.
        AppTestSupport.waitUntil(() -> activity.findViewById(R.id.pushsetting_layout).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void repairSwitchTurnedOffIsSavedAndReadBack() {
        Ui.click(open().findViewById(R.id.repair_btn));
        AppTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        JsonObject config = server.state().technician(1001).getAsJsonObject("pushConfig");
        // A value of 1 marks a type as off and 2 as on, so only the tapped switch changed.
        assertEquals(1, State.num(config, "type33"));
        assertEquals(2, State.num(config, "type34"));

        PushSettingAct again = open();
        // getCreatedFromResId tells which mipmap the background came from: guan for the switch
        // that is off, kai for the one that is on.
        assertEquals(R.mipmap.guan, shadowOf(again.findViewById(R.id.repair_btn).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.kai, shadowOf(again.findViewById(R.id.takepart_btn).getBackground()).getCreatedFromResId());
    }
}
