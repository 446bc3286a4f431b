package net.renratia.statics;

import static org.junit.Assert.assertEquals;

import net.renratia.statics.calcs.StaCalc;
import net.renratia.statics.commons.StatKindSolution;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * StaCalc's cases against hand-worked values. E = 100000 MPa and I = 1 cm4 make E I = 1 kN m2 in
 * metric units, so rotations and deflections read as the bare formulas.
 */
@RunWith(RobolectricTestRunner.class)
public class StaCalcTest {

	private static final double EPS = 1e-6;

	static StaCalc calc(StatKindSolution kind, int position, double load, double length, double a, double b) {
		StaCalc calc = new StaCalc(load, length, a, b, 1, 100000, 0, 0, 0, kind, position);
		calc.calculate(RuntimeEnvironment.getApplication());
		return calc;
	}

	@Test
	public void simplySupportedBeam() {
		StaCalc moment = calc(StatKindSolution.kTRAVEAPPOGGIATA, 1, 6, 3, 2, 1);
		assertEquals(-4, moment.getMmass(), EPS);

		StaCalc force = calc(StatKindSolution.kTRAVEAPPOGGIATA, 2, 10, 4, 1, 3);
		assertEquals(7.5, force.getTaglioA(), EPS);
		assertEquals(-2.5, force.getTaglioB(), EPS);
		assertEquals(7.5, force.getMmass(), EPS);

		StaCalc midspan = calc(StatKindSolution.kTRAVEAPPOGGIATA, 3, 10, 4, 0, 0);
		assertEquals(5, midspan.getTaglioA(), EPS);
		assertEquals(10, midspan.getMmass(), EPS);
		assertEquals(10 * 64 / 48.0, midspan.getMaxAbb(), EPS);
	}

	@Test
	public void twoSpanBeam() {
		StaCalc uniform = calc(StatKindSolution.kDUECAMPATE, 0, 1, 8, 0, 0);
		assertEquals(3, uniform.getTaglioA(), EPS);
		assertEquals(-5, uniform.getTaglioC(), EPS);
		assertEquals(-8, uniform.getMC(), EPS);
		assertEquals(3, uniform.getxMmezz(), EPS);
		assertEquals(4.5, uniform.getMmezz(), EPS);

		StaCalc midspan = calc(StatKindSolution.kDUECAMPATE, 3, 32, 4, 0, 0);
		assertEquals(13, midspan.getTaglioA(), EPS);
		assertEquals(-19, midspan.getTaglioC(), EPS);
		assertEquals(-12, midspan.getMC(), EPS);
		assertEquals(26, midspan.getMmezz(), EPS);
	}

	@Test
	public void cantilever() {
		StaCalc end = calc(StatKindSolution.kMENSOLA, 1, 10, 2, 0, 0);
		assertEquals(10, end.getTaglioA(), EPS);
		assertEquals(-20, end.getMmass(), EPS);
		assertEquals(80 / 3.0, end.getMaxAbb(), EPS);

		StaCalc partial = calc(StatKindSolution.kMENSOLA, 5, 2, 0, 1, 2);
		assertEquals(4, partial.getTaglioA(), EPS);
		assertEquals(-8, partial.getMmass(), EPS);
	}

	@Test
	public void fixedPinnedAndFixedFixedBeams() {
		StaCalc pinned = calc(StatKindSolution.kINCASTROAPPOGGIO, 2, 8, 2, 0, 0);
		assertEquals(10, pinned.getTaglioA(), EPS);
		assertEquals(-6, pinned.getTaglioB(), EPS);
		assertEquals(-4, pinned.getMomA(), EPS);

		StaCalc fixed = calc(StatKindSolution.kINCASTROINCASTRO, 0, 9, 3, 1, 2);
		assertEquals(-4, fixed.getMomA(), EPS);
		assertEquals(-2, fixed.getMomB(), EPS);
		assertEquals(20 / 3.0, fixed.getTaglioA(), EPS);
		assertEquals(-7 / 3.0, fixed.getTaglioB(), EPS);
		assertEquals(8 / 3.0, fixed.getMmass(), EPS);

		StaCalc uniform = calc(StatKindSolution.kINCASTROINCASTRO, 2, 12, 2, 0, 0);
		assertEquals(-4, uniform.getMomA(), EPS);
		assertEquals(2, uniform.getMmass(), EPS);

		// triangular load: the largest deflection, q L^4 / 764, lies at 0.5247 L
		StaCalc triangular = calc(StatKindSolution.kINCASTROINCASTRO, 5, 1, 2, 0, 0);
		assertEquals(1.0494, triangular.getxMaxAbb(), 1e-4);
	}

	@Test
	public void inclinedBeam() {
		StaCalc uniform = new StaCalc(2, 4, 0, 0, 0, 0, 0, 0, 60, StatKindSolution.kINCLINATA, 1);
		uniform.calculate(RuntimeEnvironment.getApplication());
		assertEquals(2, uniform.getTaglioA(), EPS);
		assertEquals(-2, uniform.getTaglioB(), EPS);
		assertEquals(2, uniform.getMmass(), EPS);
		assertEquals(-8 * Math.sqrt(3) / 2, uniform.getNormA(), EPS);
	}

	static StaCalc arch(int position, double load, double length, double rise, double a, double b) {
		StaCalc calc = new StaCalc(load, length, a, b, 0, 0, rise, 0, 0, StatKindSolution.kARCHI, position);
		calc.calculate(RuntimeEnvironment.getApplication());
		return calc;
	}

	@Test
	public void archOfEachGroup() {
		StaCalc threeHinged = arch(3, 2, 10, 2.5, 0, 0);
		assertEquals(10, threeHinged.getVA(), EPS);
		assertEquals(10, threeHinged.getHA(), EPS);
		assertEquals(0, threeHinged.getMC(), EPS);

		// crown force on a two-hinged parabolic arch: H = 25 P L / (128 f)
		StaCalc twoHinged = arch(5, 10, 10, 2, 5, 5);
		assertEquals(5, twoHinged.getVA(), EPS);
		assertEquals(2500 / 256.0, twoHinged.getHA(), EPS);
		assertEquals(25 - 2 * 2500 / 256.0, twoHinged.getMC(), EPS);

		// fixed arch, uniform load on half the span: H = q L^2 / 16 f, MA = -q L^2 / 64
		StaCalc fixed = arch(12, 2, 8, 2, 0, 0);
		assertEquals(4, fixed.getHA(), EPS);
		assertEquals(-2, fixed.getMA(), EPS);
		assertEquals(2, fixed.getMB(), EPS);
		assertEquals(6.5, fixed.getVA(), EPS);
		assertEquals(1.5, fixed.getVB(), EPS);

		// fixed arch, force at a quarter of the span: VA = P b^2 (1 + 2 a) / L^3, and the crown
		// moment from the unloaded half, MB + VB L / 2 - H f, on a new object
		StaCalc force = arch(10, 10, 10, 2, 2.5, 7.5);
		assertEquals(8.4375, force.getVA(), EPS);
		assertEquals(1.5625, force.getVB(), EPS);
		assertEquals(4.1015625 + 1.5625 * 5 - 2 * 6.591796875, force.getMC(), EPS);
	}
}
