/*
 * Reads the unit preference once when constructed and answers every label and factor from that
 * flag, taking the metric or the imperial string resource through label. A PrefObj made before the
 * preference changes keeps the old system, so a screen needs a new instance to see a change.
 */
package net.renratia.statics.commons;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import net.renratia.statics.R;

/**
 * The unit system chosen in the preferences (prefKeyMUnit, metric by default): its unit labels
 * and the factors that turn the app's inputs into consistent results.
 */
public class PrefObj {

	private boolean metric;
	private Resources res;

	public PrefObj(Context cont) {
		res = cont.getResources();
		String um = PreferenceManager.getDefaultSharedPreferences(cont)
				.getString(res.getString(R.string.prefKeyMUnit), "0");
		// Only the text "1" means imperial; the default "0" for a never-set key, and any other
		// value, give metric.
		metric = !"1".equals(um);
	}

	public boolean isMetric() {
		return metric;
	}

	private String label(int metricId, int imperialId) {
		return res.getString(metric ? metricId : imperialId);
	}

	public String getNomeUM() {
		return label(R.string.ainMetric, R.string.ainImperial);
	}

	public String getLunghezza() {
		return label(R.string.ainMeters, R.string.ainFeet);
	}

	/** Section sizes: cm or in. */
	public String getLunghShort() {
		return label(R.string.ainMetricShort, R.string.ainImperialShort);
	}

	public String getCaricoString() {
		return label(R.string.ainMetricLoad, R.string.ainImperialLoad);
	}

	public String getForzaString() {
		return label(R.string.ainMetricForce, R.string.ainImperialForce);
	}

	public String getMomentoString() {
		return label(R.string.ainMetricMoment, R.string.ainImperialMoment);
	}

	public String getModYoungString() {
		return label(R.string.ainMetricYoung, R.string.ainImperialYoung);
	}

	/** Stresses share the unit of Young's modulus. */
	public String getTensionString() {
		return getModYoungString();
	}

	/** HTML. */
	public String getDetailYoung() {
		return label(R.string.ainMetricYoungDetail, R.string.ainImperialYoungDetail);
	}

	/** HTML. */
	public String getInertiaUM() {
		return label(R.string.ainMetricInertia, R.string.ainImperialInertia);
	}

	public String getSWum() {
		return label(R.string.ainMetricPS, R.string.ainImperialPS);
	}

	public String getMassUM() {
		return label(R.string.ainMetricMass, R.string.ainImperialMass);
	}

	/** E (MPa, ksi) times I (cm4, in4) divided by this gives kN m2 or kip ft2. */
	public double getConversione() {
		// Example: E = 210000 MPa and I = 1000 cm4 give 210000 * 1000 / 1e5 = 2100 kN m2; in
		// imperial, ksi times in4 is kip in2, and 144 in2 make one ft2.
		return metric ? 1e5 : 144D;
	}

	/** Moment (kNm, kip ft) over stress gives W in cm3 or in3. */
	public double getConvertiMd() {
		return metric ? 1000D : 12D;
	}

	/** Moment (kNm, kip ft) over W (cm3, in3) gives stress in MPa or ksi. */
	public double getConvertiW() {
		// Example: 20 kNm over W = 100 cm3 gives 20 * 1000 / 100 = 200 MPa.
		return metric ? 1000D : 12D;
	}

	/** Force (kN, kip) over area (cm2, in2) gives stress in MPa or ksi. */
	public double getConvertiA() {
		// Example: 100 kN over 10 cm2 gives 100 / 10 * 10 = 100 MPa.
		return metric ? 10D : 1D;
	}

	/** Specific weight (kN/m3, kip/ft3) times area (cm2, in2) gives kN/m or kip/ft. */
	public double getConvertiPS() {
		// Example: 78.5 kN/m3 times 100 cm2 gives 78.5 * 100 * 1e-4 = 0.785 kN/m.
		return metric ? 1e-4 : 1D / 144D;
	}

	/** Weight (kN, kip) to mass (kg, lb). */
	public double getConvertiG() {
		// The metric factor divides by g = 9.81, so 1 kN gives about 101.9 kg; the imperial one
		// only turns kip into lb.
		return metric ? 1000D / 9.81D : 1000D;
	}

	/** Table of the steel sections in this unit system (DataBaseHelper). */
	public String getSDTableNameForUM() {
		return metric ? "sezioni_metrico" : "sezioni_imperiale";
	}

	public String getUMForTipoSollecitazione(StaTipoSollecitazione tipo) {
		// Force is the default, so kTaglio, kAssiale and kArcoForze all get the force unit.
		String um = getForzaString();
		switch (tipo) {
		case kMomento:
			um = getMomentoString();
			break;
		case kAbbassamento:
			um = getLunghezza();
			break;
		}
		return um;
	}
}
