/*
 * Checks the main menu: its ten rows show the titles and subtitles of the two string arrays, and
 * tapping row 0 starts SecondLevelActivity with the extras that select the beam list.
 */
package net.renratia.statics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.renratia.statics.commons.StatKindSolution;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstLevelActivityTest {

	@Test
	public void mainMenuListsTheTenRowsAndOpensBeams() {
		FirstLevelActivity activity = Flow.start();
		ListView list = activity.getListView();
		String[] titles = activity.getResources().getStringArray(R.array.firstleveltitles);
		String[] subtitles = activity.getResources().getStringArray(R.array.firstlevelsubtitles);
		assertEquals(10, list.getAdapter().getCount());
		// The titles and subtitles arrays must have at least ten entries each, matched to rows by
		// index.
		for (int i = 0; i < 10; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.flrowTitle)).getText().toString());
			assertEquals(subtitles[i], ((TextView) row.findViewById(R.id.flrowSubtitle)).getText().toString());
		}

		Flow.tap(activity, 0);

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SecondLevelActivity.class.getName(), started.getComponent().getClassName());
		// SL_TITLES and SL_IMAGES carry array resource ids, not strings, and the scheme family is
		// read back from the intent with StatKindSolution.detachFrom.
		assertEquals("Beams", started.getStringExtra("SL_TITLE"));
		assertEquals(R.array.sl_traviappoggiate_titles, started.getIntExtra("SL_TITLES", 0));
		assertEquals(R.array.sl_traviappoggiate_images, started.getIntExtra("SL_IMAGES", 0));
		assertEquals(StatKindSolution.kTRAVEAPPOGGIATA, StatKindSolution.detachFrom(started));
	}
}
