/*
 * Lists the families a steel section can belong to and maps each one to a display string resource
 * and to a numeric database id. getID and getFamilyForID are inverses for ids 1 to 5. Any other
 * id, including 0, maps back to sdCustom. getDefaultFamily picks European when the preferences are
 * metric and American otherwise.
 */
package net.renratia.statics.steeldesign;

import android.content.Context;

import java.io.Serializable;

import net.renratia.statics.R;
import net.renratia.statics.commons.PrefObj;

public enum StaSDFamily implements Serializable {
	sdAmerican,
	sdEuropean,
	sdCustom,
	sdBritish,
	sdJapanese,
	sdRussian;
	
	public String toString(Context ctx) {
		// rid stays 0 only for a constant with no case. Every constant has one now, so a new
		// constant needs a case here, or getString(0) throws Resources.NotFoundException.
		int rid = 0;
		switch (this) {
		case sdAmerican:
			rid = R.string.stdSectAmerican;
			break;
		case sdEuropean:
			rid = R.string.stdSectEuropean;
			break;
		case sdCustom:
			rid = R.string.stdSectCustom;
			break;
		case sdBritish:
			rid = R.string.stdSectBritish;
			break;
		case sdJapanese:
			rid = R.string.stdSectJapanese;
			break;
		case sdRussian:
			rid = R.string.stdSectRussian;
			break;
		}
		return ctx.getResources().getString(rid);
	}
	// database id of the family; custom sections have id 0
	public int getID() {
		int res = 0;
		switch (this) {
		case sdAmerican:
			res = 2;
			break;
		case sdEuropean:
			res = 1;
			break;
		case sdBritish:
			res = 3;
			break;
		case sdJapanese:
			res = 4;
			break;
		case sdRussian:
			res = 5;
			break;
		}
		return res; 
	}
	public static StaSDFamily getFamilyForID(int ID) {
		// Ids without a case fall back to sdCustom: getFamilyForID(7) and getFamilyForID(0) both
		// return sdCustom.
		StaSDFamily res = StaSDFamily.sdCustom;
		switch (ID) {
		case 1:
			res = StaSDFamily.sdEuropean;
			break;
		case 2:
			res = StaSDFamily.sdAmerican;
			break;
		case 3:
			res = StaSDFamily.sdBritish;
			break;
		case 4:
			res = StaSDFamily.sdJapanese;
			break;
		case 5:
			res = StaSDFamily.sdRussian;
			break;
		}
		
		return res;
	}
	public static StaSDFamily getDefaultFamily(Context ctx) {
		PrefObj prefs = new PrefObj(ctx);
		StaSDFamily res = sdAmerican;
		if (prefs.isMetric())
			res = StaSDFamily.sdEuropean;
		return res;
	}
}
