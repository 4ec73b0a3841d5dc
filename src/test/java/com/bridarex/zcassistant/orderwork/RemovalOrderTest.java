/*
 * Drives the removal order screen against a test server that setUp starts and signs user 1001
 * into, with photo permissions granted. The test opens order CJ202403010311 and marks the first
 * device as failed. It puts one photo on the second device, submits, and then reads back from the
 * server what the screen sent. The screen's ActivityController is kept in a field so that tearDown
 * can pause, stop and destroy it before the server stops.
 */
package com.bridarex.zcassistant.orderwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridarex.standin.OrderApi;
import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.ui.activitys.orderlist.FinishOrderAct;
import com.bridarex.zcassistant.ui.activitys.orderlist.TakePartOrderDetailAct;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The removal order screen: each device's result, a photo, submit. */
@RunWith(RobolectricTestRunner.class)
public class RemovalOrderTest {
    private StandInServer server;
    private ActivityController<TakePartOrderDetailAct> controller;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server, 1001);
        OrderWork.allowPhotos();
    }

    @After
    public void tearDown() throws Exception {
        // The screen is taken through its lifecycle before the server is stopped, in this order.
        controller.pause().stop().destroy();
        AppTestSupport.stopServer(server);
    }

    /** The device's row, scrolled into view. */
    private static View row(RecyclerView devices, int position) {
        // A RecyclerView only has view holders for laid-out rows, so
        // findViewHolderForAdapterPosition returns null for a row off screen. Scrolling first and
        // waiting for the holder makes the returned itemView usable for any position.
        devices.scrollToPosition(position);
        AppTestSupport.waitUntil(() -> devices.findViewHolderForAdapterPosition(position) != null);
        return devices.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void removalSavesEachDevicesResultAndPhoto() throws Exception {
        controller = Robolectric.buildActivity(TakePartOrderDetailAct.class,
                OrderWork.order(TakePartOrderDetailAct.class, "CJ202403010311", "5")).setup();
        TakePartOrderDetailAct screen = controller.get();
        RecyclerView devices = screen.findViewById(R.id.rv_receive);
        // The device list is filled from the server's reply, not during setup, so the test waits
        // for a first row before tapping inside it.
        AppTestSupport.waitUntil(() -> devices.getChildCount() > 0);
        // Row 0 gets the fail choice and row 1 a photo in its first grid slot; the server values
        // checked below follow these two choices.
        OrderWork.tap(row(devices, 0).findViewById(R.id.radio_fail));
        OrderWork.takePhoto(screen, row(devices, 1).findViewById(R.id.gv_grid), 0);
        OrderWork.tap(screen.findViewById(R.id.submit_btn));
        // A successful submit shows up as the screen finishing after starting the finish screen,
        // whose intent is then used to build it.
        AppTestSupport.waitUntil(screen::isFinishing);

        Intent next = shadowOf(screen).getNextStartedActivity();
        FinishOrderAct finish = Robolectric.buildActivity(FinishOrderAct.class, next).setup().get();
        assertEquals("拆机成功", ((TextView) finish.findViewById(R.id.tv_success)).getText().toString());
        JsonObject order = OrderApi.order(server, "CJ202403010311");
        // On the server the order reaches status 2, device 0 carries isRemoved 2 (failed) and
        // device 1 isRemoved 1. The photo key saved for device 1 must exist in the object store.
        // The car link stays on one serial and is cleared on the other.
        assertEquals(2, order.get("orderStatus").getAsInt());
        JsonArray sent = order.getAsJsonArray("devices");
        assertEquals(2, sent.get(0).getAsJsonObject().get("isRemoved").getAsInt());
        assertEquals(1, sent.get(1).getAsJsonObject().get("isRemoved").getAsInt());
        assertTrue(server.state().objects.containsKey(sent.get(1).getAsJsonObject().get("deviceVinImg").getAsString()));
        assertTrue(server.state().find("devices", "deviceSn", "868120300900012").has("carId"));
        assertFalse(server.state().find("devices", "deviceSn", "868120300900013").has("carId"));
    }
}
