/*
 * Three quantities; StaKindAction.getGrandezza maps each action kind to one of them.
 */
package net.renratia.statics.commons;

/**
 * Physical quantity of an applied action; it picks the unit shown beside the load field.
 */
public enum StaGrandezzaFisica {
	kGForza, kGMomento, kGCarico;
}
