package net.renratia.statics;

import static net.renratia.statics.Flow.next;
import static net.renratia.statics.Flow.press;
import static net.renratia.statics.Flow.start;
import static net.renratia.statics.Flow.tap;
import static net.renratia.statics.Flow.text;
import static net.renratia.statics.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InclinedAndArchesTest {

	private static TraviInclinateActivity inclined(int position) {
		return Flow.scheme(2, position, TraviInclinateActivity.class);
	}

	private static ArchiActivity arch(int position) {
		return Flow.scheme(6, position, ArchiActivity.class);
	}

	@Test
	public void inclinedBeamWithAForceGivesItsResults() {
		TraviInclinateActivity input = inclined(0);
		assertNotNull(((ImageView) input.findViewById(R.id.incImgScheme)).getDrawable());
		assertEquals("Force applied", text(input, R.id.incSollecitTxt));
		assertEquals("kN", text(input, R.id.incLoadAppliedUM));
		assertEquals(View.VISIBLE, input.findViewById(R.id.incLLdistances).getVisibility());

		type(input, R.id.incLoadAppliedTxt, "10");
		type(input, R.id.incEditLength, "4");
		type(input, R.id.incAtxtEdit, "1");
		type(input, R.id.incBtxtEdit, "3");
		type(input, R.id.incInclination, "60");
		press(input, R.string.ainCompute);

		TraviInclinateRisultatiActivity res = next(input, TraviInclinateRisultatiActivity.class);
		// P a b cos60 / L; P b cos60 / L; -P a cos60 / L; -P sin60
		assertEquals("  3.75 kNm", text(res, R.id.incResM1));
		assertEquals("3.75 kN", text(res, R.id.incResSA));
		assertEquals("-1.25 kN", text(res, R.id.incResSB));
		assertEquals("-8.66 kN", text(res, R.id.incResNA));
		assertEquals("0.00 kN", text(res, R.id.incResNB));
		Flow.waitForImage(res, R.id.incResMomentImg);
		Flow.waitForImage(res, R.id.incResShearImg);
		Flow.waitForImage(res, R.id.incResAxialImg);
	}

	@Test
	public void threeHingedArchWithAVerticalForceGivesItsReactions() {
		FirstLevelActivity menu = start();
		tap(menu, 6);
		SecondLevelActivity list = next(menu, SecondLevelActivity.class);
		ListView view = list.getListView();
		assertEquals(15, view.getAdapter().getCount());
		View row = view.getAdapter().getView(5, null, view);
		assertEquals("Vertical force anywhere", ((TextView) row.findViewById(R.id.slrowTitle)).getText());
		assertEquals("Two-hinged arch", ((TextView) row.findViewById(R.id.slrowSubtitle)).getText());

		ArchiActivity input = arch(0);
		type(input, R.id.arcLoadAppliedTxt, "10");
		type(input, R.id.arcEditLength, "10");
		type(input, R.id.arcTxtHeight, "2");
		type(input, R.id.arcAtxtEdit, "4");
		type(input, R.id.arcBtxtEdit, "6");
		press(input, R.string.ainCompute);

		ArchiRisultatiActivity res = next(input, ArchiRisultatiActivity.class);
		// VA = P b / L, VB = P a / L, H = P a / 2f
		assertEquals("6.00 kN", text(res, R.id.arcResTxtVa));
		assertEquals("4.00 kN", text(res, R.id.arcResTxtVb));
		assertEquals("10.00 kN", text(res, R.id.arcResTxtHa));
		assertEquals("10.00 kN", text(res, R.id.arcResTxtHb));
		assertEquals("0.00 kNm", text(res, R.id.arcResTxtMa));
		assertEquals("0.00 kNm", text(res, R.id.arcResTxtMc));
		Flow.waitForImage(res, R.id.arcResReactionsImg);
	}

	@Test
	public void fieldsShownFollowTheKindOfAction() {
		TraviInclinateActivity uniform = inclined(1);
		assertEquals("Load applied", text(uniform, R.id.incSollecitTxt));
		assertEquals("kN/m", text(uniform, R.id.incLoadAppliedUM));
		assertEquals(View.INVISIBLE, uniform.findViewById(R.id.incLLdistances).getVisibility());

		ArchiActivity vertical = arch(0);
		assertEquals(View.VISIBLE, vertical.findViewById(R.id.arcLLdistances).getVisibility());
		assertEquals(View.INVISIBLE, vertical.findViewById(R.id.arcDistHTxT).getVisibility());
		assertEquals("kN", text(vertical, R.id.arcLoadAppliedUM));

		ArchiActivity horizontal = arch(1);
		assertEquals(View.VISIBLE, horizontal.findViewById(R.id.arcLLdistances).getVisibility());
		assertEquals(View.VISIBLE, horizontal.findViewById(R.id.arcDistHTxT).getVisibility());

		ArchiActivity load = arch(3);
		assertEquals(View.INVISIBLE, load.findViewById(R.id.arcLLdistances).getVisibility());
		assertEquals("kN/m", text(load, R.id.arcLoadAppliedUM));
	}
}
