/*
 * Unit tests for the number parsing of StaFunctions and the unit system of PrefObj, run under
 * Robolectric to get a Context and shared preferences.
 */
package net.renratia.statics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import net.renratia.statics.commons.PrefObj;
import net.renratia.statics.commons.StaFunctions;
import net.renratia.statics.commons.StaTipoSollecitazione;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonsTest {

	private static final double EPS = 1e-9;

	@Test
	public void userNumbersReadCommasAndEmptyFields() {
		assertEquals(3.5, StaFunctions.parseDouble("3,5"), EPS);
		assertEquals(-2.25, StaFunctions.parseDouble(" -2.25 "), EPS);
		assertEquals(0, StaFunctions.parseDouble(""), EPS);
		assertEquals(0, StaFunctions.parseDouble("abc"), EPS);
		assertEquals(4, StaFunctions.parseInt("4"));

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// A missing key falls back to String.valueOf(1.05), which is read back through parseFloat,
		// so exact float equality holds; the stored "1,300000" shows that commas are read in
		// preferences too.
		assertEquals(1.05f, StaFunctions.parsePrefsFloat(prefs, "absent", 1.05), 0f);
		prefs.edit().putString("stored", "1,300000").commit();
		assertEquals(1.3f, StaFunctions.parsePrefsFloat(prefs, "stored", 1.05), 0f);
	}

	@Test
	public void unitFactorsOfBothSystems() {
		Context cont = RuntimeEnvironment.getApplication();
		// With no unit key stored, the default "0" gives metric.
		PrefObj metric = new PrefObj(cont);
		assertTrue(metric.isMetric());
		assertEquals(1e5, metric.getConversione(), EPS);
		assertEquals(1000, metric.getConvertiMd(), EPS);
		assertEquals(1000, metric.getConvertiW(), EPS);
		assertEquals(10, metric.getConvertiA(), EPS);
		assertEquals(1e-4, metric.getConvertiPS(), EPS);
		assertEquals(1000 / 9.81, metric.getConvertiG(), EPS);
		assertEquals("kNm", metric.getUMForTipoSollecitazione(StaTipoSollecitazione.kMomento));
		// kArcoForze here and kTaglio below have no case of their own and take the force unit.
		assertEquals("kN", metric.getUMForTipoSollecitazione(StaTipoSollecitazione.kArcoForze));
		assertEquals("m", metric.getUMForTipoSollecitazione(StaTipoSollecitazione.kAbbassamento));

		// Storing "1" affects only PrefObj objects built afterwards: metric read its flag earlier
		// and still answers metric in the last assertion.
		PreferenceManager.getDefaultSharedPreferences(cont).edit()
				.putString(cont.getString(R.string.prefKeyMUnit), "1").commit();
		PrefObj imperial = new PrefObj(cont);
		assertFalse(imperial.isMetric());
		assertEquals(144, imperial.getConversione(), EPS);
		assertEquals(12, imperial.getConvertiMd(), EPS);
		assertEquals(12, imperial.getConvertiW(), EPS);
		assertEquals(1, imperial.getConvertiA(), EPS);
		assertEquals(1 / 144.0, imperial.getConvertiPS(), EPS);
		assertEquals(1000, imperial.getConvertiG(), EPS);
		assertEquals("kip ft", imperial.getUMForTipoSollecitazione(StaTipoSollecitazione.kMomento));
		assertEquals("kip", imperial.getUMForTipoSollecitazione(StaTipoSollecitazione.kTaglio));
		assertEquals("ft", imperial.getUMForTipoSollecitazione(StaTipoSollecitazione.kAbbassamento));
		// The two systems must use different section tables.
		assertTrue(!metric.getSDTableNameForUM().equals(imperial.getSDTableNameForUM()));
	}
}
