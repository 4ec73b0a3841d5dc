/*
 * Checks the change-password screen against a test server. setUp starts the server, signs user
 * 1001 in and then opens EditPasswordAct. change fills the old and new fields, clicks submit and
 * waits for a toast, which the screen shows in both outcomes. The success test checks the new
 * password on the server and in the local USER_PASSWORD value. The refusal test checks the
 * server's message, that the screen stays open and that the server still holds 123456.
 */
package com.bridarex.zcassistant.startme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.bridarex.standin.State;
import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.ui.activitys.mycenter.EditPasswordAct;
import com.bridarex.zcassistant.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the password: the server checks the old one. */
@RunWith(RobolectricTestRunner.class)
public class EditPasswordActTest {
    private StandInServer server;
    private EditPasswordAct activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server, 1001);
        // The screen is built after signIn, so its request runs with user 1001's session.
        activity = Robolectric.buildActivity(EditPasswordAct.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopServer(server);
    }

    private void change(String oldPassword, String newPassword) {
        ((EditText) activity.findViewById(R.id.et_old_password)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.et_new_password)).setText(newPassword);
        Ui.click(activity.findViewById(R.id.btn_submit));
        // The toast marks the request's end whether it succeeds or is refused, so one wait serves
        // both tests.
        AppTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void rightOldPasswordSetsTheNewOne() {
        change("123456", "abc789");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The server record and the local copy must both change. LoginActTest's remembered login
        // reads USER_PASSWORD, so a stale local value would break that sign-in.
        assertEquals("abc789", State.str(server.state().technician(1001), "password"));
        assertEquals("abc789", SPUtils.getInstance().getStringValue("USER_PASSWORD", ""));
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() {
        change("000000", "abc789");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // A refused change keeps the screen open and leaves the server's password at 123456.
        assertFalse(activity.isFinishing());
        assertEquals("123456", State.str(server.state().technician(1001), "password"));
    }
}
