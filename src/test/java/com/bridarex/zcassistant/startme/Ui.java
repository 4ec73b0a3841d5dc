package com.bridarex.zcassistant.startme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Taps for the screens' bound clicks. */
final class Ui {
    private Ui() {
    }

    /**
     * Taps the view, then runs the main looper: a bound click ignores the next tap until the
     * re-enable it posted has run.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing exactly this text under root, or null. */
    static TextView withText(View root, String text) {
        // The whole text must match, not a part of it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // The search goes depth first and returns the first match in child order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the activity to start one of the given class and returns its intent. */
    static Intent started(Activity from, Class<?> cls) {
        // The result is held in an array because the lambda can only capture an effectively final
        // holder.
        Intent[] found = new Intent[1];
        com.bridarex.zcassistant.AppTestSupport.waitUntil(() -> {
            Intent next;
            // Started intents of other classes are taken off and lost, while those after the match
            // stay queued.
            while (found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null) {
                if (cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
