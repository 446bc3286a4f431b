/*
 * Holds one steel section's properties: its kind, type label, elastic modulus, inertia, area and
 * shear factor. The context constructor builds a default kind, then reads from the database the
 * row of that family and shape with the smallest inertia. The other constructors and the setters
 * fill values directly, as StaSD does for each row of its search.
 */
package net.renratia.statics.steeldesign;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.io.IOException;
import java.io.Serializable;

import net.renratia.statics.commons.DataBaseHelper;
import net.renratia.statics.commons.PrefObj;

public class StaSDBeam implements Serializable {
	private static final long serialVersionUID = -4111914203049784789L;

	private StaSDKindSection classeTrave;
	private String tipo;
	private double WEL;
	private double I;
	private double A;
	private double Chi;

	public StaSDKindSection getClasseTrave() {
		return classeTrave;
	}

	public void setClasseTrave(StaSDKindSection classeTrave) {
		this.classeTrave = classeTrave;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public double getWEL() {
		return WEL;
	}

	public void setWEL(double wEL) {
		WEL = wEL;
	}

	public double getI() {
		return I;
	}

	public void setI(double i) {
		I = i;
	}

	public double getA() {
		return A;
	}

	public void setA(double a) {
		A = a;
	}

	public double getChi() {
		return Chi;
	}

	public void setChi(double chi) {
		Chi = chi;
	}

	/**
	 * Leaves every field at its default, null kind and label with zeros for the numbers; StaSD's
	 * search sets them all right after.
	 */
	public StaSDBeam() {
	}

	/**
	 * The kind must exist before loadFirstTrave, which reads its family and shape IDs.
	 */
	public StaSDBeam(Context cont) {
		this.classeTrave = new StaSDKindSection(cont);
		loadFirstTrave(cont);
	}

	public StaSDBeam(StaSDKindSection classeTrave, String tipo, double wEL, double i, double a, double chi) {
		this.classeTrave = classeTrave;
		this.tipo = tipo;
		this.WEL = wEL;
		this.I = i;
		this.A = a;
		this.Chi = chi;
	}

	public StaSDBeam(String nomeTrave, double wEL, double i, double a, double chi) {
		this.classeTrave = new StaSDKindSection(nomeTrave);
		// A section built from a bare name gets an empty type label rather than null.
		this.tipo = "";
		this.WEL = wEL;
		this.I = i;
		this.A = a;
		this.Chi = chi;
	}

	private void loadFirstTrave(Context context) {
		DataBaseHelper myDbHelper = new DataBaseHelper(context);
        try {
        	myDbHelper.createDataBase();
    	} catch (SQLException sqle){
        	// A SQLException from creation is rethrown, while an IOException is only printed.
        	throw sqle;
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
	    PrefObj prefs = new PrefObj(context);
		myDbHelper.openDataBase();
		    String[] args = { String.format("%d", this.getClasseTrave().getSteelFamily().getID()), String.format("%d", this.getClasseTrave().getSteelShape().getID())};
		    Cursor curs = myDbHelper.getMyDataBase().query(false, prefs.getSDTableNameForUM(), null, "KIND=? AND FAMILY=?", args, "","","I ASC","1");
		    while (curs.moveToNext()) {
		    	this.setA(curs.getDouble(curs.getColumnIndex("A")));
		    	this.setWEL(curs.getDouble(curs.getColumnIndex("WEL")));
		    	this.setChi(curs.getDouble(curs.getColumnIndex("CHI")));
		    	this.setI(curs.getDouble(curs.getColumnIndex("I")));
		    	this.setTipo(curs.getString(curs.getColumnIndex("TIPO")));
		    }
		    curs.close();
		myDbHelper.close();
	}
}
