/*
 * Holds four design coefficients for steel checks (a material coefficient and three load factors)
 * and keeps them in the app's default shared preferences. The constructor calls loadFromPrefs at
 * once, so every new instance starts from the stored values or from the defaults that
 * loadFromPrefs passes to the parser. storeToPrefs writes the values back as formatted strings,
 * and the next load parses them again. The Context is transient, so after deserialization
 * setContext must be called before either preference method runs.
 */
package net.renratia.statics.steeldesign;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.Serializable;

import net.renratia.statics.R;
import net.renratia.statics.commons.StaFunctions;

public class StaSDDesignInfo implements Serializable {
	private static final long serialVersionUID = 118160372332189789L;
	
	private double GAMMAfav;
	private double GAMMAsfav;
	private double GAMMALsfav;
	private double gammaMat;
	/**
	 * Not serialized, so this is null after deserialization until setContext is called, and both
	 * preference methods read it through getContext().
	 */
	private transient Context context;
	
	public StaSDDesignInfo(Context context) { 
		this.context = context;
		loadFromPrefs();
	}
	
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public double getGAMMAfav() {
		return GAMMAfav;
	}
	public void setGAMMAfav(double gAMMAfav) {
		GAMMAfav = gAMMAfav;
	}
	public double getGAMMAsfav() {
		return GAMMAsfav;
	}
	public void setGAMMAsfav(double gAMMAsfav) {
		GAMMAsfav = gAMMAsfav;
	}
	public double getGAMMALsfav() {
		return GAMMALsfav;
	}
	public void setGAMMALsfav(double gAMMALsfav) {
		GAMMALsfav = gAMMALsfav;
	}
	public double getGammaMat() {
		return gammaMat;
	}
	public void setGammaMat(double gammaMat) {
		this.gammaMat = gammaMat;
	}
	
	public void storeToPrefs() {
		
		 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		 SharedPreferences.Editor editor = prefs.edit();
		 
	     String key = getContext().getResources().getString(R.string.prefKeyMatCoeff);
	     // %f formats with six decimals in the default locale: 1.05 is stored as "1.050000" where
	     // the separator is a point. loadFromPrefs parses this string back.
	     editor.putString(key, String.format("%f", getGammaMat()));
	     key = getContext().getResources().getString(R.string.prefKeyFavDW);
	     editor.putString(key, String.format("%f", getGAMMAfav()));
	     key = getContext().getResources().getString(R.string.prefKeyUnfavDW);
	     editor.putString(key, String.format("%f", getGAMMAsfav()));
	     key = getContext().getResources().getString(R.string.prefKeyUnfavLA);
	     editor.putString(key, String.format("%f", getGAMMALsfav()));
	     
	     // commit() writes synchronously before it returns, so a loadFromPrefs that follows sees
	     // the new values.
	     editor.commit();
		
	}

	public void loadFromPrefs() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

	    String key = getContext().getResources().getString(R.string.prefKeyMatCoeff);
		// Each key has its own default: 1.05 here, and 1.0, 1.5 and 1.3 below. The float result
		// widens to double in the setter.
		float dValue = StaFunctions.parsePrefsFloat(prefs, key, 1.05);
		setGammaMat(dValue);

	    key = getContext().getResources().getString(R.string.prefKeyFavDW);
		dValue = StaFunctions.parsePrefsFloat(prefs, key, 1.0);
		setGAMMAfav(dValue);
		
	    // Keys are read in a different order from storeToPrefs. Each key feeds only its own
	    // setter, so the order has no effect.
	    key = getContext().getResources().getString(R.string.prefKeyUnfavLA);
		dValue = StaFunctions.parsePrefsFloat(prefs, key, 1.5);
		setGAMMALsfav(dValue);
		
		key = getContext().getResources().getString(R.string.prefKeyUnfavDW);
		dValue = StaFunctions.parsePrefsFloat(prefs, key, 1.3);
		setGAMMAsfav(dValue);
		
	}
	
}
