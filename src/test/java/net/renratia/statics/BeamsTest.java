/*
 * Robolectric tests that walk the beam screens as a user would: open a menu row, pick a scheme,
 * type into the input fields, press compute and read the results screen. The Flow helpers start
 * the activities and move between them. Each test checks labels, units and numbers against values
 * worked out by hand. Expected strings are compared exactly, so any change of number format or
 * padding on the results screens breaks them.
 */
package net.renratia.statics;

import static net.renratia.statics.Flow.next;
import static net.renratia.statics.Flow.press;
import static net.renratia.statics.Flow.start;
import static net.renratia.statics.Flow.tap;
import static net.renratia.statics.Flow.text;
import static net.renratia.statics.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.ListPreference;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import net.renratia.statics.commons.EditPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BeamsTest {

	private static TraviOrizzontaliActivity scheme(int menuRow, int position) {
		// Used as scheme(row, position): the main-menu row, then the scheme's place in that list,
		// the same steps the imperial test takes one by one.
		return Flow.scheme(menuRow, position, TraviOrizzontaliActivity.class);
	}

	@Test
	public void eachBeamCategoryListsItsSchemes() {
		// rows[k] and titles[k] go together, so main-menu row 0 lists sl_traviappoggiate_titles,
		// and so on; row 2 is not checked here.
		int[] rows = { 0, 1, 3, 4, 5 };
		int[] titles = { R.array.sl_traviappoggiate_titles, R.array.sl_dc_titles, R.array.sl_mensole_titles,
				R.array.sl_incapp_titles, R.array.sl_incinc_titles };
		for (int k = 0; k < rows.length; k++) {
			FirstLevelActivity menu = start();
			tap(menu, rows[k]);
			SecondLevelActivity list = next(menu, SecondLevelActivity.class);
			String[] expected = list.getResources().getStringArray(titles[k]);
			ListView view = list.getListView();
			assertEquals(expected.length, view.getAdapter().getCount());
			// Rendering the last row checks that the whole array is listed and that its icon name
			// resolves to a drawable.
			View row = view.getAdapter().getView(expected.length - 1, null, view);
			assertEquals(expected[expected.length - 1], ((TextView) row.findViewById(R.id.slrowTitleOnly)).getText());
			assertNotNull(((ImageView) row.findViewById(R.id.iconRowOnly)).getDrawable());
		}
	}

	@Test
	public void simplySupportedUniformLoadGivesItsResults() {
		TraviOrizzontaliActivity input = scheme(0, 5);
		assertNotNull(((ImageView) input.findViewById(R.id.ucImgScheme)).getDrawable());
		assertEquals("Load applied", text(input, R.id.ucSollecitTxt));
		assertEquals("kN/m", text(input, R.id.ucLoadAppliedUM));
		assertEquals(View.INVISIBLE, input.findViewById(R.id.ucLLdistances).getVisibility());

		// Simply supported span, q = 10 kN/m, L = 4 m: M = qL^2/8 = 10 * 16 / 8 = 20 kNm,
		// reactions qL/2 = 20 kN and -20 kN, and EI = 210000 * 1000 / 1e5 = 2100 kN m2.
		type(input, R.id.ucLoadAppliedTxt, "10");
		type(input, R.id.ucEditLength, "4");
		type(input, R.id.ucYoungTxt, "210000");
		type(input, R.id.ucAreaInertiaTxt, "1000");
		press(input, R.string.ainCompute);

		UnaCampataRisultatiActivity res = next(input, UnaCampataRisultatiActivity.class);
		assertEquals(" 20.00 kNm", text(res, R.id.ucResMC));
		assertEquals("20.00 kN", text(res, R.id.ucResSA));
		assertEquals("-20.00 kN", text(res, R.id.ucResSB));
		// 5 q L^4 / 384 / (E I / 1e5) = 33.333 / 2100
		assertEquals("0.01587302 m", text(res, R.id.ucResLowC));
		// The deflection peaks at midspan, L/2 = 2 m, and the end rotation is qL^3/24/EI = 640 /
		// 24 / 2100 = 0.01269841.
		assertEquals("@2.000000 m", text(res, R.id.ucResXmaxAbb));
		assertEquals("0.01269841", text(res, R.id.ucResRotA));
		assertEquals("Results", res.getTitle());
		Flow.waitForImage(res, R.id.ucResMomentImg);
		Flow.waitForImage(res, R.id.ucResShearImg);
		Flow.waitForImage(res, R.id.ucResLoweringsImg);
	}

	@Test
	public void loadLabelAndDistancesFollowTheKindOfAction() {
		// Three schemes check that label, unit and distance fields change together: scheme (0,0)
		// takes a moment with no distances, (3,5) a load with distances, and (5,0) a force with
		// distances.
		TraviOrizzontaliActivity moment = scheme(0, 0);
		assertEquals("Moment applied", text(moment, R.id.ucSollecitTxt));
		assertEquals("kNm", text(moment, R.id.ucLoadAppliedUM));
		assertEquals(View.INVISIBLE, moment.findViewById(R.id.ucLLdistances).getVisibility());

		TraviOrizzontaliActivity force = scheme(3, 5);
		assertEquals("Load applied", text(force, R.id.ucSollecitTxt));
		assertEquals(View.VISIBLE, force.findViewById(R.id.ucLLdistances).getVisibility());

		TraviOrizzontaliActivity eccentric = scheme(5, 0);
		assertEquals("Force applied", text(eccentric, R.id.ucSollecitTxt));
		assertEquals("kN", text(eccentric, R.id.ucLoadAppliedUM));
		assertEquals(View.VISIBLE, eccentric.findViewById(R.id.ucLLdistances).getVisibility());
	}

	@Test
	public void twoSpanUniformLoadGivesItsResults() {
		TraviOrizzontaliActivity input = scheme(1, 0);
		// Two spans, each taken as L = 8 m, under q = 1 kN/m: middle support moment -qL^2/8 = -8
		// kNm, end reaction 3qL/8 = 3 kN, shear at the middle -5qL/8 = -5 kN, and the span moment
		// peaks at 9qL^2/128 = 4.5 kNm at 3L/8 = 3 m.
		type(input, R.id.ucLoadAppliedTxt, "1");
		type(input, R.id.ucEditLength, "8");
		type(input, R.id.ucYoungTxt, "210000");
		type(input, R.id.ucAreaInertiaTxt, "1000");
		press(input, R.string.ainCompute);

		DueCampateRisultatiActivity res = next(input, DueCampateRisultatiActivity.class);
		assertEquals("  4.50 kNm @3.000000 m", text(res, R.id.ducResM1));
		assertEquals(" -8.00 kNm", text(res, R.id.dcResMC));
		assertEquals("3.00 kN", text(res, R.id.dcResSA));
		assertEquals("-5.00 kN", text(res, R.id.dcResSC));
		// q L^4 / 185 / 2100
		assertEquals("0.01054311 m", text(res, R.id.dcResLowC));
		Flow.waitForImage(res, R.id.dcResLoweringsImg);
		assertEquals(true, res.onCreateOptionsMenu(new RoboMenu(res)));
	}

	@Test
	public void setIFillsTheInertiaOfTheRectangle() {
		TraviOrizzontaliActivity input = scheme(0, 5);
		// b = 2 and h = 3 give b h^3 / 12 = 2 * 27 / 12 = 4.5, shown with four decimals.
		type(input, R.id.ucAreaInTxtBase, "2");
		type(input, R.id.ucAreaInTxtHeight, "3");
		input.findViewById(R.id.ucBtnSetI).performClick();
		assertEquals("4.5000", text(input, R.id.ucAreaInertiaTxt));
	}

	@Test
	public void imperialUnitsChosenInThePreferencesShowOnReturnAndInTheResults() {
		FirstLevelActivity menu = start();
		tap(menu, 0);
		SecondLevelActivity list = next(menu, SecondLevelActivity.class);
		tap(list, 5);
		ActivityController<TraviOrizzontaliActivity> controller = Flow.nextController(list, TraviOrizzontaliActivity.class);
		TraviOrizzontaliActivity input = controller.get();
		// The controller is kept so the activity can be paused and resumed after the setting
		// changes; the unit labels are checked only after the resume.
		assertEquals("Metric", text(input, R.id.ucBtnMeasureUnit));

		input.findViewById(R.id.ucBtnMeasureUnit).performClick();
		EditPreferences prefs = next(input, EditPreferences.class);
		((ListPreference) prefs.findPreference(prefs.getString(R.string.prefKeyMUnit))).setValue("1");
		controller.pause().resume();

		assertEquals("Imperial", text(input, R.id.ucBtnMeasureUnit));
		assertEquals("kip/ft", text(input, R.id.ucLoadAppliedUM));
		assertEquals("ft", text(input, R.id.ucTvLength));
		assertEquals("ksi", text(input, R.id.ucYoungUM));
		assertEquals("in4", text(input, R.id.ucAreaInertiaUM));
		assertEquals("in", text(input, R.id.ucAreaInUMbase));

		type(input, R.id.ucLoadAppliedTxt, "1");
		type(input, R.id.ucEditLength, "20");
		press(input, R.string.ainCompute);
		UnaCampataRisultatiActivity res = next(input, UnaCampataRisultatiActivity.class);
		assertEquals(" 50.00 kip ft", text(res, R.id.ucResMC));
		assertEquals("10.00 kip", text(res, R.id.ucResSA));
	}

	@Test
	public void steelDesignWithoutASpanShowsTheErrorAndOpensNothing() {
		TraviOrizzontaliActivity input = scheme(0, 5);
		type(input, R.id.ucLoadAppliedTxt, "10");
		// Only the load is typed; with no span, the steel design button must show stInputError in
		// a dialog and start no activity.
		input.findViewById(R.id.ucBtnSteelDesign).performClick();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals(input.getString(R.string.stInputError), shadowOf(dialog).getMessage());
		assertNull(shadowOf(input).getNextStartedActivity());
	}
}
