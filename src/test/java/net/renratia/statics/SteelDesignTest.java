package net.renratia.statics;

import static net.renratia.statics.Flow.next;
import static net.renratia.statics.Flow.press;
import static net.renratia.statics.Flow.text;
import static net.renratia.statics.Flow.type;
import static net.renratia.statics.Flow.waitForDesign;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class SteelDesignTest {

	/** Main menu, a scheme, load and span, Steel design. */
	static SteelDesignActivity design(int menuRow, int position, String load, String span) {
		TraviOrizzontaliActivity input = Flow.scheme(menuRow, position, TraviOrizzontaliActivity.class);
		type(input, R.id.ucLoadAppliedTxt, load);
		type(input, R.id.ucEditLength, span);
		press(input, R.string.ainSteelDesign);
		SteelDesignActivity design = next(input, SteelDesignActivity.class);
		waitForDesign(design);
		return design;
	}

	/** Runs the design again after the change that run makes. */
	static void rerun(SteelDesignActivity design, Runnable change) {
		type(design, R.id.stdTxtResults, "");
		change.run();
		waitForDesign(design);
	}

	@Test
	public void designTakesTheLightestSectionThatPasses() {
		SteelDesignActivity design = design(0, 5, "10", "5");
		assertEquals("IPE 240", text(design, R.id.stdETname));
		assertEquals("IPE", text(design, R.id.stdChoosenSection));
		assertEquals("39.12", text(design, R.id.stdETArea));
		assertEquals("324.300", text(design, R.id.stdETWel));
		assertEquals("3892.0000", text(design, R.id.stdETI));
		assertEquals("1", text(design, R.id.stdETNumTravi));
		assertEquals("S235", text(design, R.id.stdTXChoosenSteel));
		assertEquals("Verified (66.3 %)", text(design, R.id.stdTxtResults));
		ImageView image = (ImageView) design.findViewById(R.id.stdImgTrave);
		assertEquals(R.drawable.std_ipe, shadowOf(image.getDrawable()).getCreatedFromResId());

		// L/500 halves the deflection allowed at L/250: IPE 240 bends too much
		rerun(design, () -> design.findViewById(R.id.stdRGl500).performClick());
		assertEquals("IPE 300", text(design, R.id.stdETname));
	}

	@Test
	public void sectionKindIsPickedFromTheGroupedListAndCustomIsTyped() {
		SteelDesignActivity design = design(0, 5, "10", "5");
		design.findViewById(R.id.stdBtnChooseSection).performClick();
		Intent request = shadowOf(design).peekNextStartedActivityForResult().intent;
		SteelDesignSteelOptionsKindSectionActivity kinds = next(design, SteelDesignSteelOptionsKindSectionActivity.class);
		ListView list = kinds.getListView();
		assertEquals("American", list.getAdapter().getItem(0));
		int hea = -1;
		int custom = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			String item = String.valueOf(list.getAdapter().getItem(i));
			hea = item.equals("HEA") ? i : hea;
			custom = item.equals("Custom") && list.getAdapter().isEnabled(i) ? i : custom;
		}

		shadowOf(list).performItemClick(hea);
		assertEquals(4, shadowOf(kinds).getResultCode());
		Intent picked = shadowOf(kinds).getResultIntent();
		rerun(design, () -> shadowOf(design).receiveResult(request, 4, picked));
		assertTrue(text(design, R.id.stdETname).startsWith("HEA "));
		ImageView image = (ImageView) design.findViewById(R.id.stdImgTrave);
		assertEquals(R.drawable.std_h, shadowOf(image.getDrawable()).getCreatedFromResId());

		shadowOf(list).performItemClick(custom);
		Intent customPicked = shadowOf(kinds).getResultIntent();
		rerun(design, () -> shadowOf(design).receiveResult(request, 4, customPicked));
		type(design, R.id.stdETname, "Box");
		type(design, R.id.stdETArea, "40");
		type(design, R.id.stdETWel, "100");
		type(design, R.id.stdETI, "5000");
		type(design, R.id.stdETChi, "2");
		type(design, R.id.stdETNumTravi, "2");
		rerun(design, () -> design.findViewById(R.id.stdRGl400).performClick());
		assertEquals("Box ", text(design, R.id.stdETname));
		assertEquals("2", text(design, R.id.stdETNumTravi));
		assertTrue(text(design, R.id.stdTxtResults).startsWith("Not verified ("));
	}

	@Test
	public void steelAndFactorsChosenInTheOptionsRerunTheDesign() {
		SteelDesignActivity design = design(0, 5, "10", "5");
		design.findViewById(R.id.btnChooseSteel).performClick();
		Intent request = shadowOf(design).peekNextStartedActivityForResult().intent;
		SteelDesignSteelOptionsActivity options = next(design, SteelDesignSteelOptionsActivity.class);
		assertEquals("S235", text(options, R.id.stdOptTInfoName));
		assertEquals("235.00", text(options, R.id.stdOptTfyk));
		assertEquals("210000.00", text(options, R.id.stdOptEdYoung));
		assertEquals("78.50", text(options, R.id.stdOptEdPS));
		assertEquals("1.05", text(options, R.id.stdOptEDgUM));
		assertEquals("1.50", text(options, R.id.stdOptETLAUnfav));

		press(options, R.string.stdPickFromList);
		Intent steelRequest = shadowOf(options).peekNextStartedActivityForResult().intent;
		SteelDesignSteelOptionsKindSteelActivity steels = next(options, SteelDesignSteelOptionsKindSteelActivity.class);
		shadowOf(steels.getListView()).performItemClick(2);
		shadowOf(options).receiveResult(steelRequest, shadowOf(steels).getResultCode(), shadowOf(steels).getResultIntent());
		assertEquals("S355", text(options, R.id.stdOptTInfoName));

		type(options, R.id.stdOptEDgUM, "1,25");
		options.onBackPressed();
		assertEquals(2, shadowOf(options).getResultCode());
		rerun(design, () -> shadowOf(design).receiveResult(request, 2, shadowOf(options).getResultIntent()));
		assertEquals("S355", text(design, R.id.stdTXChoosenSteel));
		// IPE 240 again, its stress now over fyd = 355 / 1.25 instead of 235 / 1.05
		assertEquals("IPE 240", text(design, R.id.stdETname));
		assertEquals("Verified (52.2 %)", text(design, R.id.stdTxtResults));
	}

	@Test
	public void detailsShowTheReportAndItsMenuSendsIt() {
		SteelDesignActivity design = design(0, 5, "10", "5");
		press(design, R.string.stdDetails);
		WebViewActivity report = next(design, WebViewActivity.class);
		String html = shadowOf((android.webkit.WebView) report.findViewById(R.id.webViewResult))
				.getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("@media all { body"));
		assertTrue(html.contains("<b>Beam : IPE 240</b>"));
		assertTrue(html.contains("A = 39.12 cm<sup>2</sup>"));
		assertTrue(html.contains("L / 250"));

		RoboMenu menu = new RoboMenu(report);
		report.onCreateOptionsMenu(menu);
		report.onOptionsItemSelected(menu.findItem(R.id.action_settings));
		Intent chooser = shadowOf(report).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Statics: steel design results", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Beam : IPE 240"));
	}
}
