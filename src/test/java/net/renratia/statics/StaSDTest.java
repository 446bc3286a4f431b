package net.renratia.statics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import net.renratia.statics.commons.StatKindSolution;
import net.renratia.statics.steeldesign.StaSD;
import net.renratia.statics.steeldesign.StaSDBeam;
import net.renratia.statics.steeldesign.StaSDDesignInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The steel design search and check, run as SteelDesignActivity's thread runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class StaSDTest {

	private final Context cont = RuntimeEnvironment.getApplication();

	private StaSD project(StatKindSolution kind, int position, double load, double span) {
		StaSD sd = new StaSD(cont);
		sd.getSollecitazioni().setKindSolution(kind);
		sd.getSollecitazioni().setPosition(position);
		sd.getSollecitazioni().setCarico(load);
		sd.getSollecitazioni().setLunghezza(span);
		sd.getSollecitazioni().setSottoTitolo("test");
		sd.setMaxLowAllowed(0.004);
		return sd;
	}

	@Test
	public void searchTakesTheLightestPassingSectionAndAddsBeamsWhenNonePasses() {
		StaSD light = project(StatKindSolution.kTRAVEAPPOGGIATA, 5, 0.1, 5);
		light.run();
		assertEquals("80", light.getTraveScelta().getTipo());
		assertEquals(1, light.getNumTravi());

		StaSD heavy = project(StatKindSolution.kTRAVEAPPOGGIATA, 5, 500, 5);
		heavy.run();
		assertEquals("600", heavy.getTraveScelta().getTipo());
		assertEquals(4, heavy.getNumTravi());
		assertTrue(heavy.getRisultati().isVerified());
	}

	@Test
	public void imperialUnitsSearchTheAmericanSeries() {
		PreferenceManager.getDefaultSharedPreferences(cont).edit()
				.putString(cont.getString(R.string.prefKeyMUnit), "1").commit();
		StaSD sd = project(StatKindSolution.kTRAVEAPPOGGIATA, 5, 1, 20);
		sd.run();
		assertEquals("W", sd.getTraveScelta().getClasseTrave().getNome());
		assertTrue(sd.getRisultati().isVerified());
		assertTrue(sd.getRisultati().getHtmlResult().contains(" in<sup>3</sup>"));
	}

	@Test
	public void twoSpanCheckTakesTheSpanMoment() {
		StaSD sd = project(StatKindSolution.kDUECAMPATE, 0, 500, 5);
		sd.run();
		// no one beam carries it: each of the beams the search adds takes its share q
		assertTrue(sd.getNumTravi() > 1);
		double q = 500.0 / sd.getNumTravi();
		// a span loaded alone, 49 q L^2 / 512, and both spans, 9 q L^2 / 128
		assertEquals(49 * 25 * q / 512.0, sd.getSollecitazioni().getES2Mmass(), 1e-9);
		assertEquals(9 * 25 * q / 128.0, sd.getSollecitazioni().getESMmass(), 1e-9);
		assertTrue(sd.getSollecitazioni().getMmass_des() > 1.5 * 49 * 25 * q / 512.0);
		// at C the dead and live shears, 5 q L / 8 each, add up with their unfavourable factors
		double dead = sd.getSollecitazioni().getCaricoDistrDead();
		assertEquals(-5 * 5 / 8.0 * (1.3 * dead + 1.5 * q), sd.getSollecitazioni().getTaglioC_des(), 1e-6);
	}

	/** A custom section of 100 cm2 and a huge W, where the deflection governs: q L = 10.785 x 5. */
	private StaSD custom(double inertia, int beams) {
		StaSD sd = project(StatKindSolution.kTRAVEAPPOGGIATA, 5, 10 * beams, 5);
		sd.setTraveScelta(new StaSDBeam("Box", 1e6, inertia, 100, 1));
		sd.setNumTravi(beams);
		sd.run();
		return sd;
	}

	@Test
	public void customSectionIsVerifiedUpToTheDeflectionLimit() {
		// 5 q L^4 / 384 / (E I / 1e5) = 0.02 m at I = 2089.7 cm4
		StaSD stiff = custom(2111, 2);
		assertTrue(stiff.getRisultati().isVerified());
		assertEquals(0.99, stiff.getRisultati().getPercSecurity(), 0.001);
		assertEquals(2, stiff.getNumTravi());
		assertTrue(stiff.getRisultati().getHtmlResult().contains("N. = 2"));

		StaSD flexible = custom(2068, 2);
		assertFalse(flexible.getRisultati().isVerified());
		assertEquals(1.01, flexible.getRisultati().getPercSecurity(), 0.001);

		// a moment at end B bends the beam upwards: M L^2 / 16 less the self weight's sag
		StaSD moment = project(StatKindSolution.kTRAVEAPPOGGIATA, 0, 10, 5);
		moment.setTraveScelta(new StaSDBeam("Box", 1e6, 100, 100, 1));
		moment.setNumTravi(1);
		moment.run();
		assertFalse(moment.getRisultati().isVerified());
		assertEquals((15.625 - 5 * 0.785 * 625 / 384) / 210 / 0.02, moment.getRisultati().getPercSecurity(), 0.001);
	}

	@Test
	public void designFactorsAreStoredAndReadBack() throws IOException {
		StaSDDesignInfo info = new StaSDDesignInfo(cont);
		info.setGammaMat(1.1);
		info.setGAMMAfav(0.9);
		info.setGAMMAsfav(1.35);
		info.setGAMMALsfav(1.45);
		info.storeToPrefs();

		StaSDDesignInfo read = new StaSDDesignInfo(cont);
		assertEquals(1.1, read.getGammaMat(), 1e-6);
		assertEquals(0.9, read.getGAMMAfav(), 1e-6);
		assertEquals(1.35, read.getGAMMAsfav(), 1e-6);
		assertEquals(1.45, read.getGAMMALsfav(), 1e-6);

		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(read);
	}
}
