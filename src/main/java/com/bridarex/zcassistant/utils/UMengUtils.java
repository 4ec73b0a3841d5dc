/*
 * Reports an analytics event by passing the context and event key to MobclickAgent.onEvent.
 */
package com.bridarex.zcassistant.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMengUtils {

	public static void mobClick(Context context, String key) {
		MobclickAgent.onEvent(context, key);
	}
}
