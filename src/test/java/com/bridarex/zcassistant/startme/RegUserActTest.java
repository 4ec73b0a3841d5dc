package com.bridarex.zcassistant.startme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.ui.activitys.MainActivity;
import com.bridarex.zcassistant.ui.activitys.RegUserAct;
import com.bridarex.zcassistant.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering: the code sent to the phone, then the new technician is signed in. */
@RunWith(RobolectricTestRunner.class)
public class RegUserActTest {
    /**
     * The phone number every test registers; the server looks up both its code and the new
     * technician by it.
     */
    private static final String PHONE = "13900001234";
    private StandInServer server;
    private RegUserAct activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        activity = Robolectric.buildActivity(RegUserAct.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(PHONE);
        Ui.click(activity.findViewById(R.id.tv_send_code));
        AppTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Clears the toast so that each test's wait for a toast is met only by the result of
        // registering.
        ShadowToast.reset();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopServer(server);
    }

    private void register(String code) {
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        ((EditText) activity.findViewById(R.id.et_password)).setText("pass123");
        Ui.click(activity.findViewById(R.id.btn_reg));
    }

    @Test
    public void registeringWithTheSentCodeSignsIn() {
        // Registers with the code the server actually sent.
        register(server.state().regCodes.get(PHONE));
        AppTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(server.state().find("technicians", "mobile", PHONE));
        assertEquals(PHONE, SPUtils.getInstance().getStringValue("USER_NAME", ""));
        // The stored token must be the first token the server holds for the stored USER_ID, so the
        // app kept the session the server created.
        assertEquals(server.state().tokensOf(SPUtils.getInstance().getIntValue("USER_ID", 0)).get(0),
                SPUtils.getInstance().getStringValue("LOGIN_TOKEN", ""));
    }

    @Test
    public void wrongCodeIsRefused() {
        // Picks a code sure to differ from the sent one: 000000, or 111111 if 000000 was the code
        // sent.
        register("000000".equals(server.state().regCodes.get(PHONE)) ? "111111" : "000000");
        AppTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code must not create a technician.
        assertNull(server.state().find("technicians", "mobile", PHONE));
    }
}
