/*
 * Exercises order feedback for one fixed order against a StandInServer signed in as user 1001. The
 * feedback screen is opened with the order number extra. A problem type is picked from a grid and
 * text is typed. A photo is taken through a popup and a camera intent whose output file the test
 * writes itself, and its upload lands in the server's object store. Submit then stores a feedbacks
 * record, and the history screen is built from the intent the feedback screen starts. Further
 * tests cover rebinding a history row, two concurrent AliyunOSSClient uploads keeping their own
 * keys, and refusals for a missing type or missing text.
 */
package com.bridarex.zcassistant.devicefeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.bridarex.aliyunoss.AliyunOSSClient;
import com.bridarex.aliyunoss.AliyunProgressCallback;
import com.bridarex.standin.State;
import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.ui.activitys.orderlist.OrderFeedBackAct;
import com.bridarex.zcassistant.ui.activitys.orderlist.OrderFeedBackHistoryAct;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Order feedback: problem type, photo, text, submit; the order's feedback history. */
@RunWith(RobolectricTestRunner.class)
public class OrderFeedBackTest {
    /**
     * Used both as the intent extra and to match the stored and seeded feedback records.
     */
    private static final String ORDER = "AZ202403010301";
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

    private static OrderFeedBackAct open() {
        // setup() takes the activity to resumed, so its grids exist when this returns; each call
        // builds a fresh activity.
        return Robolectric.buildActivity(OrderFeedBackAct.class,
                new Intent().putExtra("INTENT_0RDER_NO", ORDER)).setup().get();
    }

    private static boolean shows(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Taps the camera tile, picks "take photo" and lets the camera write a picture. */
    private static void takePhoto(OrderFeedBackAct screen) throws Exception {
        GridView pictures = screen.findViewById(R.id.picture_list);
        // Waits for the picture grid to lay out; its first child is the tile tapped to take a
        // photo.
        AppTestSupport.waitUntil(() -> pictures.getChildCount() > 0);
        pictures.getChildAt(0).findViewById(R.id.pv_company_item).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Both presence and isShowing are awaited before the popup's content view is used.
        AppTestSupport.waitUntil(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        PopupWindow window = app.getLatestPopupWindow();
        window.getContentView().findViewById(R.id.tv_take).performClick();
        ShadowActivity shadow = shadowOf(screen);
        AppTestSupport.waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        // The peek above only proves an intent exists; this call consumes it, and its EXTRA_OUTPUT
        // Uri names the file the screen will read.
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 64x48 red bitmap is enough to produce a valid JPEG for the upload.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // Only the Uri's last path segment is reused, inside the app's external Pictures
        // directory, so this relies on the screen's Uri pointing at a file of that name there.
        try (FileOutputStream os = new FileOutputStream(new File(
                screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // RESULT_OK is delivered with null data, so the screen has to find the picture through the
        // output file rather than returned extras.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void feedbackWithAPhotoIsStoredAndListedInTheHistory() throws Exception {
        // Camera and storage permissions are granted up front so taking the photo is not turned
        // aside into a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        OrderFeedBackAct screen = open();
        GridView types = screen.findViewById(R.id.problem_list);
        // Position 1 is picked; the problemTipe asserted below is the label at that position.
        types.performItemClick(null, 1, 1);
        ((EditText) screen.findViewById(R.id.edt_remark)).setText("车门锁坏了");
        takePhoto(screen);
        // Awaits both the upload reaching the object store and the picture adapter counting 2
        // after one photo, so submit sees a finished upload.
        AppTestSupport.waitUntil(() -> !server.state().objects.isEmpty()
                && ((GridView) screen.findViewById(R.id.picture_list)).getAdapter().getCount() == 2);
        screen.findViewById(R.id.submit_btn).performClick();
        // Submit completes asynchronously; the screen finishing marks the point at which the
        // record is stored.
        AppTestSupport.waitUntil(screen::isFinishing);

        List<JsonObject> stored = server.state().all("feedbacks");
        assertEquals(1, stored.size());
        JsonObject feedback = stored.get(0);
        assertEquals(ORDER, State.str(feedback, "orderNo"));
        assertEquals("车门打不开", State.str(feedback, "problemTipe"));
        assertEquals("车门锁坏了", State.str(feedback, "problem"));
        assertEquals("13800000001", State.str(feedback, "technicianPhone"));
        // problemImg must be a key in the object store, showing the submit used the upload's
        // result.
        assertTrue(server.state().objects.containsKey(State.str(feedback, "problemImg")));

        // A fresh screen is opened because the first one is finishing.
        OrderFeedBackAct again = open();
        again.findViewById(R.id.history_btn).performClick();
        OrderFeedBackHistoryAct history = Robolectric.buildActivity(OrderFeedBackHistoryAct.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        AppTestSupport.waitUntil(() -> shows(history, "车门锁坏了"));
        assertTrue(shows(history, "车门打不开"));
        RecyclerView rows = history.findViewById(R.id.rv_receive);
        // Row 0 is the only stored feedback, and its photo grid must hold the single uploaded
        // picture.
        GridView photos = rows.getChildAt(0).findViewById(R.id.gv_evaluate);
        assertEquals(1, photos.getAdapter().getCount());
        // The adapter count and the laid-out children are checked separately; this waits for the
        // grid's item views to be created.
        AppTestSupport.waitUntil(() -> photos.getChildCount() == 1);
    }

    @Test
    public void aHistoryRowBoundAgainToFeedbackWithoutPhotosShowsNone() {
        // Two records are put straight into state, one with a photo key and one without, bypassing
        // the feedback screen.
        for (String photo : new String[]{"standin-oss/seed/868120300900030-vin.png", ""}) {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("orderNo", ORDER);
            feedback.addProperty("problemTipe", "车门打不开");
            feedback.addProperty("problemImg", photo);
            server.state().list("feedbacks").add(feedback);
        }
        OrderFeedBackAct screen = open();
        screen.findViewById(R.id.history_btn).performClick();
        OrderFeedBackHistoryAct history = Robolectric.buildActivity(OrderFeedBackHistoryAct.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView rows = history.findViewById(R.id.rv_receive);
        AppTestSupport.waitUntil(() -> rows.getChildCount() == 2);
        // The test expects the record with a photo at adapter position 1, and its grid starts with
        // one picture.
        RecyclerView.ViewHolder withPhoto = rows.findViewHolderForAdapterPosition(1);
        GridView photos = withPhoto.itemView.findViewById(R.id.gv_evaluate);
        assertEquals(1, photos.getAdapter().getCount());
        // Rebinding that same holder to position 0 checks a recycled row drops the previous row's
        // photos; a null or empty adapter both pass.
        rows.getAdapter().bindViewHolder(withPhoto, 0);
        assertTrue(photos.getAdapter() == null || photos.getAdapter().getCount() == 0);
    }

    @Test
    public void twoUploadsStartedTogetherEachReportTheirOwnObject() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // One slot per upload; each callback writes only its own index through the captured copy
        // upload, so swapped or lost keys show up here.
        String[] keys = new String[2];
        for (int i = 0; i < 2; i++) {
            File photo = new File(dir, "photo" + i + ".jpg");
            try (FileOutputStream os = new FileOutputStream(photo)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            int upload = i;
            // The second upload starts without waiting for the first, so the two overlap.
            AliyunOSSClient.getInstance().uploadImg(photo.getPath(), new AliyunProgressCallback() {
                public void onSuccess(String key) {
                    keys[upload] = key;
                }

                public void onProgress(long currentSize, long totalSize) {
                }

                public void onFailure(String error) {
                    // Failure also fills the slot, so the wait still ends and the error text
                    // appears in the assertion message.
                    keys[upload] = "failed: " + error;
                }
            });
        }
        AppTestSupport.waitUntil(() -> keys[0] != null && keys[1] != null);
        // The key doubles as the assertion message, naming the object missing from the store.
        assertTrue(keys[0], server.state().objects.containsKey(keys[0]));
        assertTrue(keys[1], server.state().objects.containsKey(keys[1]));
    }

    @Test
    public void feedbackWithoutTypeOrWithoutTextForOtherIsRefused() {
        OrderFeedBackAct screen = open();
        // With no type selected, submit must be refused with the first toast.
        screen.findViewById(R.id.submit_btn).performClick();
        AppTestSupport.waitUntil(() -> "选择反馈的问题".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        GridView types = screen.findViewById(R.id.problem_list);
        // Position 4 is the choice this test treats as needing a description; with the remark left
        // empty the second toast follows.
        types.performItemClick(null, 4, 4);
        screen.findViewById(R.id.submit_btn).performClick();
        AppTestSupport.waitUntil(() -> "请输入问题描述".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Neither refused attempt may leave a feedback record.
        assertTrue(server.state().all("feedbacks").isEmpty());
    }
}
