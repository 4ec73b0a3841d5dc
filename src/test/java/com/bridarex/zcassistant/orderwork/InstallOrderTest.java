/*
 * Drives the install order screen through OrderWork helpers, against a fresh server with
 * technician 1001 signed in and photos allowed. open builds the activity from an order intent and
 * shows step 0; fillStep enters a serial, a position and two photos, then presses next. Tests read
 * the order back through OrderApi and the server's object store to check status, address, device
 * fields and photo keys. One test drives the presenter directly with a stub view. controller is
 * kept so tearDown can end the activity before the server stops.
 */
package com.bridarex.zcassistant.orderwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarex.standin.OrderApi;
import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.models.InstallOrderReq;
import com.bridarex.zcassistant.mvpviews.orderlist.InstallOrderDetailView;
import com.bridarex.zcassistant.presents.orderlist.InstallOrderDetailPresentImp;
import com.bridarex.zcassistant.ui.activitys.orderlist.FinishOrderAct;
import com.bridarex.zcassistant.ui.activitys.orderlist.InstallOrderDetailAct;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

/** The install order screen against the stand-in: photos watermarked and uploaded, submit, resubmit. */
@RunWith(RobolectricTestRunner.class)
public class InstallOrderTest {
    private StandInServer server;
    private ActivityController<InstallOrderDetailAct> controller;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server, 1001);
        OrderWork.allowPhotos();
    }

    @After
    public void tearDown() throws Exception {
        // Every test calls open, so controller is set here; the activity is torn down before the
        // server stops.
        controller.pause().stop().destroy();
        AppTestSupport.stopServer(server);
    }

    /**
     * Tests pass "1" for unfinished orders and "2" for the returned order AZ202403010501, and the
     * screen is left on step 0.
     */
    private InstallOrderDetailAct open(String orderNo, String type) {
        controller = Robolectric.buildActivity(InstallOrderDetailAct.class,
                OrderWork.order(InstallOrderDetailAct.class, orderNo, type)).setup();
        InstallOrderDetailAct screen = controller.get();
        OrderWork.step(screen, 0);
        return screen;
    }

    /** Fills the step on screen: serial typed, position, position photo and VIN photo; then next. */
    private void fillStep(InstallOrderDetailAct screen, int step, String serial, String position) throws Exception {
        // Types the serial through the screen, then polls until the field shows it before setting
        // the position. Photo slot 0 is the device photo and slot 1 the VIN photo, which the
        // refused-submit test relies on.
        View page = OrderWork.step(screen, step);
        OrderWork.tap(page.findViewById(R.id.editext_device_type));
        OrderWork.typeSerial(screen, serial);
        TextView serialField = page.findViewById(R.id.editext_device_type);
        AppTestSupport.waitUntil(() -> serial.equals(serialField.getText().toString()));
        ((EditText) page.findViewById(R.id.tv_devicePostion)).setText(position);
        AdapterView<?> grid = page.findViewById(R.id.gv_device_img);
        OrderWork.takePhoto(screen, grid, 0);
        OrderWork.takePhoto(screen, grid, 1);
        OrderWork.tap(screen.findViewById(R.id.next_btn));
    }

    /**
     * With the fix at 39.9837, 116.3161, submitting closes the screen and its next intent builds
     * the success page. The server then holds orderStatus 2, the address and latitude of that fix,
     * the typed serial, and both photo keys in its object store.
     */
    @Test
    public void submittedInstallLandsOnSuccessPageWithItsPhotosOnOssAndItsLocation() throws Exception {
        AppTestSupport.locateAt(39.9837, 116.3161);
        InstallOrderDetailAct screen = open("AZ202403010312", "1");
        fillStep(screen, 0, "868120300010001", "5");
        AppTestSupport.waitUntil(screen::isFinishing);

        Intent next = shadowOf(screen).getNextStartedActivity();
        FinishOrderAct finish = Robolectric.buildActivity(FinishOrderAct.class, next).setup().get();
        assertEquals("安装成功", ((TextView) finish.findViewById(R.id.tv_success)).getText().toString());

        JsonObject order = OrderApi.order(server, "AZ202403010312");
        assertEquals(2, order.get("orderStatus").getAsInt());
        JsonObject install = order.getAsJsonObject("install");
        assertEquals("北京市北京市海淀区中关村大街27号", install.get("installAddress").getAsString());
        assertEquals("39.9837", install.get("installAddressLat").getAsString());
        JsonObject device = install.getAsJsonArray("deviceList").get(0).getAsJsonObject();
        assertEquals("868120300010001", device.get("deviceSn").getAsString());
        assertNotNull(server.state().objects.get(device.get("imgUrl").getAsString()));
        assertTrue(server.state().objects.containsKey(device.get("vinDeviceImg").getAsString()));
    }

    /**
     * The returned order loads its saved photos into the grid before any edit. Retaking only slot
     * 0 gives a new device photo key, while the seeded serial and VIN key stay unchanged.
     */
    @Test
    public void resubmitReplacesTheReturnedInstallWithTheRetakenPhoto() throws Exception {
        InstallOrderDetailAct screen = open("AZ202403010501", "2");
        AdapterView<?> grid = OrderWork.step(screen, 0).findViewById(R.id.gv_device_img);
        AppTestSupport.waitUntil(() -> grid.getChildCount() > 1);
        OrderWork.tap(grid.getChildAt(0).findViewById(R.id.ib_delete_install_item));
        OrderWork.takePhoto(screen, grid, 0);
        OrderWork.tap(screen.findViewById(R.id.next_btn));
        AppTestSupport.waitUntil(screen::isFinishing);

        JsonObject order = OrderApi.order(server, "AZ202403010501");
        assertEquals(2, order.get("orderStatus").getAsInt());
        JsonObject device = order.getAsJsonObject("install").getAsJsonArray("deviceList").get(0).getAsJsonObject();
        assertEquals("868120300900030", device.get("deviceSn").getAsString());
        assertTrue(server.state().objects.containsKey(device.get("imgUrl").getAsString()));
        assertEquals("standin-oss/seed/868120300900030-vin.png", device.get("vinDeviceImg").getAsString());
    }

    @Test
    public void aPictureThatCannotBeStoredClosesTheLoadingDialogWithAMessage() throws Exception {
        // A plain file named byjs in external storage takes that path, the only setup that differs
        // from the resubmit test, and storing the shot picture fails.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "byjs").createNewFile());
        InstallOrderDetailAct screen = open("AZ202403010501", "2");
        AdapterView<?> grid = OrderWork.step(screen, 0).findViewById(R.id.gv_device_img);
        AppTestSupport.waitUntil(() -> grid.getChildCount() > 1);
        OrderWork.tap(grid.getChildAt(0).findViewById(R.id.ib_delete_install_item));
        // Earlier toasts are cleared so that only the upload failure toast can end the wait. After
        // it, the loading dialog is closed and slot 0 has no delete button.
        ShadowToast.reset();
        OrderWork.shoot(screen, grid, 0);
        AppTestSupport.waitUntil(() -> "上传图片失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.ib_delete_install_item).getVisibility());
    }

    /**
     * Deleting the VIN photo in slot 1 and pressing next is stopped on the screen: a toast, no
     * finish, and the server still has orderStatus 3.
     */
    @Test
    public void submitWithoutTheVinPhotoIsRefusedByTheScreen() {
        InstallOrderDetailAct screen = open("AZ202403010501", "2");
        AdapterView<?> grid = OrderWork.step(screen, 0).findViewById(R.id.gv_device_img);
        AppTestSupport.waitUntil(() -> grid.getChildCount() > 1);
        OrderWork.tap(grid.getChildAt(1).findViewById(R.id.ib_delete_install_item));
        OrderWork.tap(screen.findViewById(R.id.next_btn));
        AppTestSupport.waitUntil(() -> "请上传VIN和设备合照".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(3, OrderApi.order(server, "AZ202403010501").get("orderStatus").getAsInt());
    }

    /**
     * The presenter is driven directly with a stub view: showInstallStatus marks acceptance, and
     * showFail records code and message in the one-element array the callbacks can write.
     */
    @Test
    public void installMissingItsPhotoIsRefusedWithTheServersMessage() {
        open("AZ202403010301", "1");
        String[] failed = new String[1];
        InstallOrderDetailPresentImp presenter = new InstallOrderDetailPresentImp(controller.get());
        presenter.attach(new InstallOrderDetailView() {
            public void getInstallDetail(Object data) {
            }

            public void showPicture(int type, String data) {
            }

            public void showInstallStatus(int status, String reason) {
                failed[0] = "accepted";
            }

            public void showFail(int code, String error) {
                failed[0] = code + " " + error;
            }
        });
        InstallOrderReq req = new InstallOrderReq();
        req.setOrderNo("AZ202403010301");
        InstallOrderReq.DeviceBean device = new InstallOrderReq.DeviceBean();
        device.setDeviceSn("868120300010001");
        device.setDevicePosition("5");
        req.setDeviceList(Collections.singletonList(device));
        // A request with serial and position but no photos is answered with error 40001 and its
        // message, and the order stays at orderStatus 1.
        presenter.Instail(req);
        AppTestSupport.waitUntil(() -> failed[0] != null);
        assertEquals("40001 安装位置照片不能为空", failed[0]);
        assertEquals(1, OrderApi.order(server, "AZ202403010301").get("orderStatus").getAsInt());
    }
}
