/*
 * Exercises the repair order screen against a test server started and signed into per test.
 * scanReplacement opens order JX202403010310 on its first step and picks replace. It then feeds
 * the started CaptureActivity one synthetic preview frame from labelFrame together with a camera
 * sized by previewOf. The first test completes both steps with photos and checks the saved order.
 * The second scans a serial the server holds as fitted to another car, and the third drives the
 * typed-serial screen on its own. Only scanReplacement assigns the controller field, so tearDown
 * destroys it just when it was set.
 */
package com.bridarex.zcassistant.orderwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bridarex.standin.OrderApi;
import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.ui.activitys.orderlist.FinishOrderAct;
import com.bridarex.zcassistant.ui.activitys.orderlist.InputDeviceSnAct;
import com.bridarex.zcassistant.ui.activitys.orderlist.RepairOrderDetailAct;
import com.bridarex.zcassistant.zxing.activity.CaptureActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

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
import java.util.Arrays;

/** The repair order screen: a replacement serial scanned and checked with its supplier, photos, submit. */
@RunWith(RobolectricTestRunner.class)
public class RepairOrderTest {
    private StandInServer server;
    private ActivityController<RepairOrderDetailAct> controller;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server, 1001);
        OrderWork.allowPhotos();
    }

    @After
    public void tearDown() throws Exception {
        // The typed-serial test never opens the repair screen, so controller is still null there.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppTestSupport.stopServer(server);
    }

    /** Opens the repair order, chooses "replace" for the first device and scans a label. */
    private View scanReplacement(String serial) throws Exception {
        controller = Robolectric.buildActivity(RepairOrderDetailAct.class,
                OrderWork.order(RepairOrderDetailAct.class, "JX202403010310", "5")).setup();
        RepairOrderDetailAct screen = controller.get();
        // OrderWork.step waits until fragment 0 is visible and returns its view; the caller later
        // reads the scanned serial and the photo grid from this same view.
        View page = OrderWork.step(screen, 0);
        OrderWork.tap(page.findViewById(R.id.device_replace_btn));
        OrderWork.tap(page.findViewById(R.id.scanning_id));
        // The scan tap starts CaptureActivity with a plain start; building the scanner from that
        // captured intent gives it the extras the repair screen set.
        Intent started = shadowOf(screen).getNextStartedActivity();
        ActivityController<CaptureActivity> scanner = Robolectric.buildActivity(CaptureActivity.class, started).setup();
        // The frame and the camera's preview size are both 320x240, so the scanner gets matching
        // dimensions; the wait then needs the scanner to decode the label and finish.
        scanner.get().onPreviewFrame(labelFrame(serial, 320, 240), previewOf(320, 240));
        AppTestSupport.waitUntil(scanner.get()::isFinishing);
        // tearDown only knows the repair screen's controller, so the scanner's lifecycle is ended
        // here.
        scanner.pause().stop().destroy();
        return page;
    }

    /**
     * A camera preview frame (NV21, landscape as the sensor gives it) of a Code 128 label that the
     * user holds level on the portrait screen: its bars run across the frame's columns.
     */
    private static byte[] labelFrame(String text, int width, int height) throws Exception {
        // With width and height 0 the writer returns a matrix whose width is the label's module
        // count plus margins; only row 0 is read below.
        BitMatrix code = new Code128Writer().encode(text, BarcodeFormat.CODE_128, 0, 0);
        // NV21 stores width*height luma bytes followed by width*height/2 interleaved chroma bytes:
        // 320x240 gives 76800 + 38400 = 115200 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // Luma 255 makes the frame white, and chroma 128 is the neutral value, so the picture has
        // no colour.
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        // Module i of the code maps to frame row top + i, centring the label vertically. For a
        // code 200 modules wide, top = (240 - 200) / 2 = 20. The code must be at most height
        // modules wide, or top turns negative and the fills index outside the array.
        int top = (height - code.getWidth()) / 2;
        for (int i = 0; i < code.getWidth(); i++) {
            if (code.get(i, 0)) {
                // A dark module blackens its whole row from column 60 to width - 60 (200 pixels at
                // width 320), so each bar is a horizontal stripe in the landscape frame.
                Arrays.fill(frame, (top + i) * width + 60, (top + i) * width + width - 60, (byte) 0);
            }
        }
        return frame;
    }

    private static Camera previewOf(int width, int height) {
        // Under Robolectric Camera.open returns a shadowed camera whose parameters can be set
        // without hardware.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
        return camera;
    }

    @Test
    public void repairWithAScannedReplacementChangesTheOrder() throws Exception {
        View first = scanReplacement("868120300010002");
        TextView replacement = first.findViewById(R.id.editext_device_replace);
        // The serial reaches the replacement field only after the scanner finishes and the server
        // check returns, hence the wait on its exact text.
        AppTestSupport.waitUntil(() -> "868120300010002".equals(replacement.getText().toString()));
        // The reason check opens a dialog, which must contain exactly one view with the expected
        // fault text; it is dismissed before the photo steps.
        OrderWork.tap(first.findViewById(R.id.check_device_reason));
        ArrayList<View> reason = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(reason,
                "故障原因:设备不在线,三天未上线", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, reason.size());
        ShadowDialog.getLatestDialog().dismiss();
        RepairOrderDetailAct screen = controller.get();
        AdapterView<?> grid = first.findViewById(R.id.gv_device_img);
        // Step 1 needs photos in grid slots 0 and 1; next then shows step 2, which gets one photo
        // in slot 0, and the second next submits.
        OrderWork.takePhoto(screen, grid, 0);
        OrderWork.takePhoto(screen, grid, 1);
        OrderWork.tap(screen.findViewById(R.id.next_btn));
        OrderWork.takePhoto(screen, OrderWork.step(screen, 1).findViewById(R.id.gv_device_img), 0);
        OrderWork.tap(screen.findViewById(R.id.next_btn));
        AppTestSupport.waitUntil(screen::isFinishing);

        Intent next = shadowOf(screen).getNextStartedActivity();
        FinishOrderAct finish = Robolectric.buildActivity(FinishOrderAct.class, next).setup().get();
        assertEquals("检修成功", ((TextView) finish.findViewById(R.id.tv_success)).getText().toString());
        JsonObject order = OrderApi.order(server, "JX202403010310");
        // The server keeps status 2 and the repair's car number. Device 0 now carries the scanned
        // serial with repairScheme 2 and an image key present in the object store. The old serial
        // has lost its car link, and device 1 keeps its provider.
        assertEquals(2, order.get("orderStatus").getAsInt());
        assertEquals("京L10013", order.getAsJsonObject("repair").get("carNum").getAsString());
        JsonObject replaced = order.getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals("868120300010002", replaced.get("deviceSn").getAsString());
        assertEquals(2, replaced.get("repairScheme").getAsInt());
        assertTrue(server.state().objects.containsKey(replaced.get("deviceImg").getAsString()));
        assertFalse(server.state().find("devices", "deviceSn", "868120300900010").has("carId"));
        assertEquals("谷米", order.getAsJsonArray("devices").get(1).getAsJsonObject().get("deviceProvider").getAsString());
    }

    @Test
    public void scannedDeviceOnAnotherCarIsRefusedWithTheReason() throws Exception {
        View first = scanReplacement("868120300900003");
        // The server refuses this serial because it is fitted to another car. The toast names that
        // car, and the replacement field stays empty.
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("设备已安装在车辆京D10005上", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) first.findViewById(R.id.editext_device_replace)).getText().toString());
    }

    @Test
    public void unknownTypedSerialShowsTheServersMessage() {
        // The typed-serial screen is built directly with supplier and device-type extras.
        // Confirming a serial the server does not know shows the server's message, and the screen
        // stays open.
        Bundle extras = new Bundle();
        extras.putString("INTENT_0RDER_supplier", "途强");
        extras.putInt("INTENT_0RDER_DEVICE_TYPE", 0);
        InputDeviceSnAct input = Robolectric.buildActivity(InputDeviceSnAct.class,
                new Intent().putExtras(extras)).setup().get();
        ((TextView) input.findViewById(R.id.device_id)).setText("868120399999999");
        input.findViewById(R.id.history_btn).performClick();
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("设备号不存在：868120399999999", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
    }
}
