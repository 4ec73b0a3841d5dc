/*
 * Starts the app's launcher screen under Robolectric against an in-process StandInServer and
 * checks that something is drawn and shown. The test resolves the MAIN/LAUNCHER intent in the
 * package to a class, builds that activity through setup, and drains the main looper. It then
 * draws the decor view into a bitmap and saves it as a PNG. Finally, collectTexts walks the view
 * tree and gathers the visible texts for printing and for the final assertions.
 */
package com.bridarex.zcassistant;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the stand-in server up, the activity the manifest's MAIN/LAUNCHER intent resolves to
 * launched, its screen saved to target/screens/launch.png and its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherShowsItsScreen() throws Exception {
        // startServer also stores the server's base URL in the app's preferences, so the launched
        // screen talks to it.
        StandInServer server = AppTestSupport.startServer();
        try {
            Context app = RuntimeEnvironment.getApplication();
            // Restricting the intent to the app's own package keeps other launcher entries out of
            // the resolution.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            ResolveInfo resolved = app.getPackageManager().resolveActivity(launcher, 0);
            assertNotNull("no MAIN/LAUNCHER activity in the manifest", resolved);
            Intent start = new Intent(launcher).setClassName(app, resolved.activityInfo.name);
            // The class is loaded by name from the resolved entry, so the test follows whatever
            // activity the manifest marks as the launcher.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(resolved.activityInfo.name);
            // setup takes the activity through create, start, resume and visible; the idle after
            // it runs work those steps posted.
            Activity activity = Robolectric.buildActivity(type, start).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            View screen = activity.getWindow().getDecorView();
            // Draws the decor view at its laid-out size; NATIVE graphics mode is what lets the
            // Canvas actually render pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/screens/launch.png");
            // mkdirs creates target/screens on the first run; it does nothing if the folder
            // already exists.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            List<String> texts = new ArrayList<>();
            collectTexts(screen, texts);
            System.out.println("Launched " + resolved.activityInfo.name + " on " + server.baseUrl()
                    + ", screen saved to " + png.getAbsolutePath());
            for (String text : texts) {
                System.out.println("  " + text);
            }
            // A non-empty file shows the PNG was written; a non-empty list shows at least one
            // visible text or hint.
            assertTrue(png.length() > 0);
            assertTrue(texts.size() > 0);
        } finally {
            // The server is shut down in finally so a failed assertion does not leave it running.
            server.shutdown();
        }
    }

    /** The shown texts in screen order; an empty field shows its hint. */
    private static void collectTexts(View view, List<String> texts) {
        // Both INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            // Only an empty EditText contributes its hint, in brackets; an empty plain TextView
            // adds nothing.
            if (text.length() == 0 && view instanceof EditText && textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            } else if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        // Children are visited after their parent, in child order, so the list follows a
        // depth-first walk of the tree.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
