/*
 * Drives the plate camera screen under Robolectric against a StandInServer signed in as user 1001.
 * A shadow camera hands back whatever bytes the test puts in PictureCamera.picture, and the screen
 * sends that picture off. The plate read comes back on the default EventBus, where the Events
 * subscriber keeps it. setUp starts the server, signs in and registers the subscriber; tearDown
 * undoes these in reverse order. The single test shows an unreadable shot being refused and then a
 * readable one producing the plate and closing the screen.
 */
package com.bridarex.zcassistant.devicefeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.Camera;

import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.TextPicture;
import com.bridarex.zcassistant.models.MessageEvent;
import com.bridarex.zcassistant.ui.activitys.orderlist.CarNoOcrActvity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** The plate camera screen: the picture goes to the stand-in, the plate read comes back as event 10006. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CarNoOcrTest.PictureCamera.class)
public class CarNoOcrTest {

    /** Robolectric's camera, whose pictures hold what the test puts in {@link #picture}. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Static so that the shadow, which Robolectric creates itself, and the test share one
         * value; it persists between shutter presses, so it must be set before each press.
         */
        static byte[] picture;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Only the JPEG callback is invoked, synchronously, with the picture bytes and a null
            // camera; the shutter and raw callbacks are never called.
            jpeg.onPictureTaken(picture, null);
        }
    }

    public static class Events {
        String plate;

        @Subscribe
        public void on(MessageEvent<?> event) {
            // Events with other codes on the shared bus are ignored, so plate stays null until a
            // 10006 event arrives; a later 10006 overwrites it.
            if (event.getCode() == 10006) {
                // Assumes a 10006 event carries a String; any other payload type throws
                // ClassCastException inside the subscriber.
                plate = (String) event.getData();
            }
        }
    }

    private StandInServer server;
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server, 1001);
        // Registered before any activity is built so no 10006 post is missed; the default bus is
        // process-wide, hence the unregister in tearDown.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(events);
        AppTestSupport.stopServer(server);
    }

    @Test
    public void platePictureIsReadBackAsItsTextAndUnreadableOneIsRefused() {
        CarNoOcrActvity activity = Robolectric.buildActivity(CarNoOcrActvity.class,
                new Intent().putExtra("OcrType", 19)).setup().get();

        // The first picture carries no text and must end in the failure toast, no plate event and
        // the screen still open, so the same activity can take the second shot.
        PictureCamera.picture = TextPicture.png("");
        activity.findViewById(R.id.btnShutter).performClick();
        AppTestSupport.waitUntil(() -> "识别失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(events.plate);
        assertFalse(activity.isFinishing());

        PictureCamera.picture = TextPicture.png("京A12345");
        activity.findViewById(R.id.btnShutter).performClick();
        // The wait is on the event rather than a toast because a successful read is reported
        // through EventBus; isFinishing then shows the screen closed itself.
        AppTestSupport.waitUntil(() -> events.plate != null);
        assertEquals("京A12345", events.plate);
        assertTrue(activity.isFinishing());
    }
}
