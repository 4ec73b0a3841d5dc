/*
 * Covers the device check screen and its history against a StandInServer signed in as user 1001. A
 * serial reaches the check screen either as event 10008, which the scan screen would post, or
 * typed into the search box. Each lookup fills the status, service date and location fields and is
 * stored server-side as a deviceChecks record for the user. The history screen, built from the
 * intent the check screen starts, totals those records and can clear them through a confirm
 * dialog. A second test shows that unknown or empty serials only toast and store nothing.
 */
package com.bridarex.zcassistant.devicefeedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarex.standin.State;
import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.ui.activitys.orderlist.DetectionHistoryAct;
import com.bridarex.zcassistant.ui.activitys.orderlist.DeviceDetectionActvity;
import com.bridarex.zcassistant.utils.EventBusUtil;
import com.bridarex.zcassistant.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Device check by serial (scanned or typed) and its history with totals. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetectionTest {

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

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * findViewsWithText matches text contained in a label, ignoring case, so this is also true
     * when the text is only part of a longer label.
     */
    private static boolean shows(android.app.Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static void search(DeviceDetectionActvity a, String serial) {
        EditText box = a.findViewById(R.id.device_id);
        box.setText(serial);
        // Fires the keyboard's search action so the lookup takes the same editor-action path as a
        // user would, with no button involved.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private int checksStored() {
        // Counts only records whose uid is 1001, the signed-in user, so records belonging to other
        // users never affect the result.
        return server.state().where("deviceChecks", r -> State.num(r, "uid") == 1001).size();
    }

    @Test
    public void checkedDevicesShowTheirStateAndTheHistoryCountsAndClearsThem() {
        // The camera permission is granted first so that the scan tap leads to CaptureActivity,
        // which the next assertion expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DeviceDetectionActvity screen = Robolectric.buildActivity(DeviceDetectionActvity.class).setup().get();
        // Scanned: the scan screen sends the serial back as event 10008.
        screen.findViewById(R.id.scanning_id).performClick();
        assertEquals(CaptureActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // CaptureActivity is only recorded as started, not run, so the test posts its 10008 result
        // itself.
        EventBusUtil.sendEvent(new MessageEvent<>(10008, "868120300900003"));
        AppTestSupport.waitUntil(() -> "868120300900003".equals(text(screen, R.id.tv_deviceSn)));
        assertEquals("设备正常", text(screen, R.id.device_status));
        assertEquals("2024-03-01—2027-02-28", text(screen, R.id.tv_service_date));
        assertEquals("2024-03-01 10:00:00\n北京市朝阳区建国路88号", text(screen, R.id.tv_device_loc));
        // Typed: an offline device.
        search(screen, "868120300900010");
        AppTestSupport.waitUntil(() -> "868120300900010".equals(text(screen, R.id.tv_deviceSn)));
        assertEquals("设备异常", text(screen, R.id.device_status));
        assertEquals("异常原因:设备离线超过24小时", text(screen, R.id.device_cause));

        screen.findViewById(R.id.history_btn).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        DetectionHistoryAct history = Robolectric.buildActivity(DetectionHistoryAct.class, next).setup().get();
        // Waiting on the total lets the history's load finish; the two checks above split into one
        // normal and one abnormal, giving 2, 1 and 1.
        AppTestSupport.waitUntil(() -> "2".equals(text(history, R.id.tv_deviceCount)));
        assertEquals("1", text(history, R.id.tv_device));
        assertEquals("1", text(history, R.id.tv_deviceException));
        RecyclerView rows = history.findViewById(R.id.rv_receive);
        assertEquals(2, rows.getAdapter().getItemCount());

        history.findViewById(R.id.history_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> ok = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        // The contains-match can also return labels that merely include the word, so only exact
        // matches are kept before the first is clicked.
        ok.removeIf(v -> !"确定".equals(((TextView) v).getText().toString()));
        ok.get(0).performClick();
        // Server state is awaited first, then the screen, which is expected to show the
        // placeholder after the delete.
        AppTestSupport.waitUntil(() -> checksStored() == 0);
        AppTestSupport.waitUntil(() -> shows(history, "暂时无记录"));
        // After clearing, the adapter still reports one item, which is the row holding the
        // empty-state placeholder.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void unknownOrEmptySerialShowsTheServersMessageAndRecordsNothing() {
        DeviceDetectionActvity screen = Robolectric.buildActivity(DeviceDetectionActvity.class).setup().get();
        search(screen, "868120399999999");
        AppTestSupport.waitUntil(() -> "设备不存在: 868120399999999".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        search(screen, "");
        AppTestSupport.waitUntil(() -> "设备号不能为空".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The tips layout is still visible because neither lookup in this test succeeded.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.device_tips_layout).getVisibility());
        assertEquals(0, checksStored());
    }
}
