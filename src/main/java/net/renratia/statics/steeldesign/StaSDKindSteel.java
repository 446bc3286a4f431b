/*
 * Builds the list of steel grades offered to the user from string-array resources. Each entry is a
 * material with a name, an fyk value parsed from resources, and the specific weight and Young
 * value read from preferences. The metric preference decides which fyk array, preference keys and
 * defaults are used. The Young value and the specific weight are read once, and every grade in the
 * list shares them.
 */
package net.renratia.statics.steeldesign;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.renratia.statics.R;
import net.renratia.statics.calcs.StaMaterial;
import net.renratia.statics.commons.PrefObj;
import net.renratia.statics.commons.StaFunctions;

public class StaSDKindSteel extends StaMaterial implements Serializable {
	private static final long serialVersionUID = 2963843781232035749L;

	private String steelName;
	private double fyk;
	
	public String getSteelName() {
		return steelName;
	}

	public void setSteelName(String steelName) {
		this.steelName = steelName;
	}

	public double getFyk() {
		return fyk;
	}

	public void setFyk(double fyk) {
		this.fyk = fyk;
	}

	public static List<StaSDKindSteel> loadListOfSteels(Context context) {
		List<StaSDKindSteel> myList = new ArrayList<StaSDKindSteel>();
		
		// retrieve prefs 
		
    	PrefObj prefe = new PrefObj(context);
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	int resNome = R.array.steels_nomi;
    	int resFyk = R.array.steels_fyk_metrico;    	
    	int resE = R.string.prefKeySteelEmetric;
        int resSW = R.string.prefKeySpecWeightMetric;
    	// These are the metric defaults. The non-metric branch below swaps in the imperial keys,
    	// the imperial fyk array and the defaults 30000 and .49.
    	double resDefE = 210000;
        double resDefSW = 78.5;
    	if (!prefe.isMetric() ) {
    		resFyk = R.array.steels_fyk_imperiale;
    		resE = R.string.prefKeyStellEimperial;
    		resSW = R.string.prefKeySpecWeightImperial;
    		resDefE = 30000;
            resDefSW = .49;
    	} 
        
    	String keyYoung = context.getResources().getString(resE);
    	String keySW = context.getResources().getString(resSW);

    	double yng = StaFunctions.parsePrefsFloat(prefs, keyYoung, resDefE);
    	double sw = StaFunctions.parsePrefsFloat(prefs, keySW, resDefSW);

        
        // Names and fyk values are paired by index, so the fyk array needs at least as many
        // entries as the names array, or fyks[i] throws ArrayIndexOutOfBoundsException.
        String[] nomi = context.getResources().getStringArray(resNome);
        String[] fyks = context.getResources().getStringArray(resFyk);
        
        StaSDKindSteel steel;
		for (int i=0; i < nomi.length; i++ ) {
			steel = new StaSDKindSteel();
			steel.setSteelName(nomi[i]);
			steel.setFyk(StaFunctions.parseDouble(fyks[i]));
			// Every grade gets the same sw and yng values read above.
			steel.setSW(sw);
			steel.setYoung(yng);
			
			myList.add(steel);
		}
		
        return myList;
	}
}
