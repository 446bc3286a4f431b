package net.renratia.statics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Moves through the app as a user does: from the main menu, by list taps and button presses, to
 * the screen each one starts.
 */
class Flow {

	static FirstLevelActivity start() {
		return Robolectric.buildActivity(FirstLevelActivity.class).setup().get();
	}

	/** Main menu row, then the scheme at this position of its list: the input screen it opens. */
	static <T extends Activity> T scheme(int menuRow, int position, Class<T> cls) {
		FirstLevelActivity menu = start();
		tap(menu, menuRow);
		SecondLevelActivity list = next(menu, SecondLevelActivity.class);
		tap(list, position);
		return next(list, cls);
	}

	/** Taps a row of a list screen. */
	static void tap(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		shadowOf(list).performItemClick(position);
		idle();
	}

	/** Starts the screen the activity has just asked for, checking that it is of the class given. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		return nextController(from, cls).get();
	}

	static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		idle();
		return controller;
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Presses the button that shows this text. */
	static void press(Activity activity, int textId) {
		String label = activity.getString(textId);
		View button = find(activity.getWindow().getDecorView(), label);
		button.performClick();
		idle();
	}

	private static View find(View view, String label) {
		if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Waits for Picasso, which decodes on its own threads, to set the view's image. */
	static void waitForImage(Activity activity, int id) {
		ImageView view = (ImageView) activity.findViewById(id);
		for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
			LockSupport.parkNanos(10000000L); // real time for Picasso's threads
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
		assertNotNull(view.getDrawable());
	}

	/**
	 * Waits for StaSD's thread to finish and the screen to show its result. Before a run that is
	 * not the first, the caller empties the result text.
	 */
	static void waitForDesign(SteelDesignActivity activity) {
		for (int i = 0; i < 1000 && text(activity, R.id.stdTxtResults).isEmpty(); i++) {
			LockSupport.parkNanos(10000000L);
			idle();
		}
		assertFalse(text(activity, R.id.stdTxtResults).isEmpty());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
