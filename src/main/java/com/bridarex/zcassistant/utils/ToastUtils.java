/*
 * Shows text as an Android Toast by posting the work through MainLooper. One static Toast is
 * reused, so a new message replaces the previous one's text and duration instead of queuing
 * another toast.
 */
package com.bridarex.zcassistant.utils;

import android.content.Context;
import android.widget.Toast;

import com.bridarex.zcassistant.base.SampleApplicationContext;

public class ToastUtils {

	/**
	 * The Toast is created on first use with that call's context and kept afterwards; later calls
	 * only update its text and duration.
	 */
	private static Toast mToast;

	public static void showToast(int resId) {
		showToast(ResourcesUtils.getString(resId));
	}

	public static void showToast(String text) {
		showToast(text, Toast.LENGTH_SHORT);
	}

	/**
	 * This overload defaults to a long toast, while the overloads without a context default to a
	 * short one.
	 */
	public static void showToast(Context context, String text) {
		showToast(context, text, Toast.LENGTH_LONG);
	}

	public static void showToast(String text, int duration) {
		showToast(SampleApplicationContext.context, text, duration);
	}

	public static void showToast(final Context context, final String text, final int duration) {
		MainLooper.getInstance().post(new Runnable() {
			@Override
			public void run() {
				if (mToast == null) {
					mToast = Toast.makeText(context, text, duration);
				} else {
					mToast.setText(text);
					mToast.setDuration(duration);
				}
				mToast.show();
			}
		});
	}
}
