/*
 * Holds a material's Young's modulus and specific weight as plain settable doubles; being
 * Serializable, it can be written along with objects that refer to it.
 */
package net.renratia.statics.calcs;

import java.io.Serializable;

/**
 * A structural material: Young's modulus and specific weight, in the units of the preferences.
 */
public class StaMaterial implements Serializable {
	private static final long serialVersionUID = 1L;

	private double young;
	private double SW;

	public double getYoung() {
		return young;
	}

	public void setYoung(double young) {
		this.young = young;
	}

	public double getSW() {
		return SW;
	}

	public void setSW(double sW) {
		SW = sW;
	}
}
