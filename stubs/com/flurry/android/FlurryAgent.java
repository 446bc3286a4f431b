/*
 * Stand-in for the Flurry analytics SDK, which no registry here serves. It records and sends
 * nothing: the app's calls to it simply return.
 */
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void logEvent(String eventId) {
	}
}
