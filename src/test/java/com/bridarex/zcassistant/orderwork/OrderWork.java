package com.bridarex.zcassistant.orderwork;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridarex.zcassistant.AppTestSupport;
import com.bridarex.zcassistant.R;
import com.bridarex.zcassistant.ui.activitys.orderlist.InputDeviceSnAct;
import com.bridarex.zcassistant.utils.TakePictureManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** What the order-work tests share: OSS uploads to the stand-in, photos and typed serials. */
final class OrderWork {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private OrderWork() {
    }

    /** Photos for this test's app: the camera and storage permissions. */
    static void allowPhotos() {
        // Granted on the application, so every activity built later in the same test sees them
        // without a runtime prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The view of the device step shown (the step screens keep earlier steps hidden). */
    static View step(FragmentActivity screen, int index) {
        // Fragments are added as the user moves through the steps, so the index may not exist yet,
        // and an added step is not used until it is visible.
        AppTestSupport.waitUntil(() -> screen.getSupportFragmentManager().getFragments().size() > index
                && screen.getSupportFragmentManager().getFragments().get(index).isVisible());
        return screen.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** A tap; the views' click listeners let one click through per main-looper turn. */
    static void tap(View view) {
        view.performClick();
        // Running the queued main-looper work after each click lets the next tap through.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the intent the order screens read their order number and type from.
     */
    static Intent order(Class<? extends Activity> screen, String orderNo, String type) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("INTENT_0RDER_NO", orderNo).putExtra("INTENT_0RDER_TYPE", type);
    }

    /** Takes a picture into the slot and waits until it shows the uploaded photo (its delete button appears). */
    static void takePhoto(Activity screen, AdapterView<?> grid, int index) throws Exception {
        shoot(screen, grid, index);
        // The delete button only turns visible once the slot holds the uploaded photo, so this
        // wait covers the upload as well as the capture.
        AppTestSupport.waitUntil(() -> grid.getChildAt(index).findViewById(R.id.ib_delete_install_item)
                .getVisibility() == View.VISIBLE);
    }

    /** Taps a photo slot, picks "take photo" in the window that opens and lets the camera write a picture. */
    static void shoot(Activity screen, AdapterView<?> grid, int index) throws Exception {
        grid.getChildAt(index).findViewById(R.id.install_img).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AppTestSupport.waitUntil(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        PopupWindow window = app.getLatestPopupWindow();
        window.getContentView().findViewById(R.id.tv_take).performClick();
        // Closed here so that a later shoot waits for a window of its own rather than finding this
        // one still showing.
        window.dismiss();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult started;
        // Other results may have been started for result first, and those are dropped until the
        // camera request turns up.
        do {
            AppTestSupport.waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
            started = shadow.getNextStartedActivityForResult();
        } while (started.requestCode != TakePictureManager.REQUEST_CAMERA);
        Intent camera = started.intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40, 90, 160));
        // The picture is written under the last segment of the output URI inside the app's
        // pictures folder, so the screen's URI must name a file there.
        try (FileOutputStream os = new FileOutputStream(new File(
                screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // With EXTRA_OUTPUT set, the result carries no data and the screen reads the file it
        // named.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Opens the typed-serial screen the way the tap on the serial field started it and confirms a serial. */
    static InputDeviceSnAct typeSerial(Activity screen, String serial) {
        Intent started = shadowOf(screen).getNextStartedActivity();
        InputDeviceSnAct input = Robolectric.buildActivity(InputDeviceSnAct.class, started).setup().get();
        ((TextView) input.findViewById(R.id.device_id)).setText(serial);
        // Cleared so that the wait below only accepts a toast raised by this confirm.
        ShadowToast.reset();
        input.findViewById(R.id.history_btn).performClick();
        // Returns on either outcome; the caller tells an accepted serial (finishing) from a
        // refusal (a toast).
        AppTestSupport.waitUntil(() -> input.isFinishing() || ShadowToast.getLatestToast() != null);
        return input;
    }
}
