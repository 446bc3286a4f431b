/*
 * Robolectric tests for the formula book, the tips and the info screens, reached from main-menu
 * rows 7, 8 and 9. The formula book test pages a ViewFlow with synthetic swipes and reads the
 * CircleFlowIndicator by drawing it on a shadow canvas. The info test checks the intents each
 * button starts.
 */
package net.renratia.statics;

import static net.renratia.statics.Flow.next;
import static net.renratia.statics.Flow.start;
import static net.renratia.statics.Flow.tap;
import static net.renratia.statics.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

@RunWith(RobolectricTestRunner.class)
public class BookTipsInfoTest {

	/** The style of each dot the indicator draws. */
	private static String dots(CircleFlowIndicator indicator) {
		Canvas canvas = new Canvas();
		// ShadowCanvas records each circle drawn; the filled one is the current page, written '*',
		// the others 'o', so "*ooooooo" is page 0 of 8.
		indicator.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		StringBuilder dots = new StringBuilder();
		for (int i = 0; i < drawn.getCirclePaintHistoryCount(); i++) {
			dots.append(drawn.getDrawnCircle(i).paint.getStyle() == Paint.Style.FILL ? '*' : 'o');
		}
		return dots.toString();
	}

	private static void swipe(View view, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		// A down event and an up event 100 ms apart at y = 10, with no moves in between; a
		// right-to-left drag (300 to 20) goes to the next page.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 10, 0));
	}

	@Test
	public void formulaBookShowsTheKindsAndPagesThroughTheirSchemes() {
		FirstLevelActivity menu = start();
		tap(menu, 7);
		FormularioActivity book = next(menu, FormularioActivity.class);
		ListView list = book.getListView();
		// Seven kinds of scheme; the last row, index 6, is Arches and must have an icon.
		assertEquals(7, list.getAdapter().getCount());
		View row = list.getAdapter().getView(6, null, list);
		assertEquals("Arches", ((TextView) row.findViewById(R.id.slrowTitleOnly)).getText());
		assertTrue(((ImageView) row.findViewById(R.id.iconRowOnly)).getDrawable() != null);

		tap(book, 0);
		FormularioDetailActivity detail = next(book, FormularioDetailActivity.class);
		assertEquals("Beams", detail.getTitle());
		ViewFlow flow = (ViewFlow) detail.findViewById(R.id.viewflow);
		CircleFlowIndicator indicator = (CircleFlowIndicator) detail.findViewById(R.id.viewflowindic);
		assertEquals(8, flow.getChildCount());
		assertEquals(0, flow.getDisplayedChild());
		assertEquals("*ooooooo", dots(indicator));
		View page = flow.getCurrentView();
		Flow.waitForImage(detail, R.id.fdImgStaticScheme);
		Flow.waitForImage(detail, R.id.fdImgStandardEquation);
		// The first page's equation must come from drawable stdeq_ta_0, read back from the shadow
		// drawable.
		assertEquals(R.drawable.stdeq_ta_0, shadowOf(((ImageView) page.findViewById(R.id.fdImgStandardEquation))
				.getDrawable()).getCreatedFromResId());

		swipe(flow, 300, 20);
		assertEquals(1, flow.getDisplayedChild());
		assertEquals("o*oooooo", dots(indicator));
		// Two swipes back from page 1: the first returns to page 0, and the second must leave it
		// at page 0.
		swipe(flow, 20, 300);
		swipe(flow, 20, 300);
		assertEquals(0, flow.getDisplayedChild());
	}

	@Test
	public void tipsShowTheirTextsRendered() {
		FirstLevelActivity menu = start();
		tap(menu, 8);
		TipsActivity tips = next(menu, TipsActivity.class);
		assertTrue(text(tips, R.id.tipsConventionView).startsWith("Sign convention"));
		assertTrue(text(tips, R.id.measureUnitView).startsWith("Measure units"));
		assertTrue(text(tips, R.id.tipsCommonUsedView).contains("210000 MPa"));
		// No '<' left means the tip's HTML was rendered, not shown as markup.
		assertTrue(!text(tips, R.id.measureUnitView).contains("<"));
	}

	@Test
	public void infoButtonsOpenTheAddressesAndTheMail() {
		FirstLevelActivity menu = start();
		tap(menu, 9);
		InfoActivity info = next(menu, InfoActivity.class);
		int[] buttons = { R.id.btnInfoWEB, R.id.btnInfoTwitter, R.id.btnInfoLinkedin, R.id.btnInfoFacebook };
		int[] addresses = { R.string.webSito, R.string.webTwitter, R.string.webLinkedin, R.string.webFacebook };
		for (int i = 0; i < buttons.length; i++) {
			info.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass of the loop reads
			// the intent its own click started.
			Intent view = shadowOf(info).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(info.getString(addresses[i]), view.getDataString());
		}

		info.findViewById(R.id.btnInfoMail).performClick();
		Intent chooser = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail button wraps its ACTION_SEND intent in a chooser, so the send intent is read
		// from EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Statics: suggestions", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
