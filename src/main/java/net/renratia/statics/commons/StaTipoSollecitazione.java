/*
 * Result kinds; PrefObj.getUMForTipoSollecitazione gives kMomento a moment unit, kAbbassamento a
 * length and the rest a force.
 */
package net.renratia.statics.commons;

/**
 * Kind of result: each has its own diagram array and unit.
 */
public enum StaTipoSollecitazione {
	kMomento, kTaglio, kAbbassamento, kAssiale, kArcoForze;
}
