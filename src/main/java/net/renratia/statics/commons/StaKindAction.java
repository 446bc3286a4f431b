/*
 * Lists the action kinds in a fixed order, maps stored integer codes back to them, and gives each
 * kind the physical quantity used for its unit.
 */
package net.renratia.statics.commons;

/**
 * Kind of action of a scheme. The sch_*_kindact arrays hold the ordinal of each constant, so the
 * constants keep this order.
 */
public enum StaKindAction {
	kAcCarico, kAcForza, kAcMomento, kAcCaricoParziale, kAcForzaEccentrica, kAcMomentoEccentrico,
	kAcForzaInclinata, kAcCaricoInclinato, kAcArcoForzaEccentrica, kAcArcoForzaOrizzontaleEccentrica,
	kArcoCarico;

	public static StaKindAction fromInt(int code) {
		// The code is the ordinal, so 0 gives kAcCarico; a code outside 0..10 throws
		// ArrayIndexOutOfBoundsException.
		return values()[code];
	}

	/**
	 * Forces and moments have their own quantity; every load is kGCarico.
	 */
	public StaGrandezzaFisica getGrandezza() {
		// kAcCarico, kAcCaricoParziale, kAcCaricoInclinato and kArcoCarico keep this default.
		StaGrandezzaFisica res = StaGrandezzaFisica.kGCarico;
		switch (this) {
		case kAcForza:
		case kAcForzaEccentrica:
		case kAcForzaInclinata:
		case kAcArcoForzaEccentrica:
		case kAcArcoForzaOrizzontaleEccentrica:
			res = StaGrandezzaFisica.kGForza;
			break;
		case kAcMomento:
		case kAcMomentoEccentrico:
			res = StaGrandezzaFisica.kGMomento;
			break;
		}
		return res;
	}
}
