/*
 * Defines the seven structural schemes the app handles and maps each one to its resource arrays,
 * equation file names, load positions and the activities that take input and show results. A
 * scheme travels between screens as an Intent extra: attachTo stores the constant's ordinal under
 * a fixed key, and detachFrom turns that ordinal back into the constant. Most lookups are switches
 * on the constant, so a new constant needs a case in each switch, or it silently gets the default
 * value.
 */
package net.renratia.statics.commons;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import net.renratia.statics.ArchiActivity;
import net.renratia.statics.ArchiRisultatiActivity;
import net.renratia.statics.DueCampateRisultatiActivity;
import net.renratia.statics.R;
import net.renratia.statics.TraviInclinateActivity;
import net.renratia.statics.TraviInclinateRisultatiActivity;
import net.renratia.statics.TraviOrizzontaliActivity;
import net.renratia.statics.UnaCampataRisultatiActivity;

/**
 * Intent extras hold the ordinal, so adding, removing or reordering constants changes which scheme
 * an ordinal decodes to, and the title and image lookups below also follow this order.
 */
public enum StatKindSolution {
	kTRAVEAPPOGGIATA, kDUECAMPATE, kINCLINATA, kMENSOLA,
    kINCASTROAPPOGGIO, kINCASTROINCASTRO, kARCHI;
	
	/**
	 * The fully qualified class name serves as the extra key, so attachTo and detachFrom always
	 * read and write the same entry.
	 */
	private static final String name = 
    		StatKindSolution.class.getName();
	
	public void attachTo(Intent intent) {
	    intent.putExtra(name, ordinal());
	}
	
	/**
	 * True only for kARCHI; every other constant returns false.
	 */
	public boolean hasDetail() {
	    return equals(kARCHI);
	}

    /**
     * Each constant has a case, so the initial 0 is never returned by the current set of
     * constants.
     */
    public int getArrayForSolution() {
        int res = 0;

        switch (this) {
            case kTRAVEAPPOGGIATA:
                res = R.array.sch_travapp_images;
                break;
            case kDUECAMPATE:
                res = R.array.sch_duecamp_images;
                break;
            case kINCLINATA:
                res = R.array.sch_incl_images;
                break;
            case kMENSOLA:
                res = R.array.sch_mensole_images;
                break;
            case kINCASTROAPPOGGIO:
                res = R.array.sch_incapp_images;
                break;
            case kINCASTROINCASTRO:
                res = R.array.sch_incinc_images;
                break;
            case kARCHI:
                res = R.array.sch_archi_images;
                break;
        }

        return res;
    }

    //ritorna il nome del file di equazione generale per la soluzione
    public String getStandardEquationFileNameForPosition(int position) {
        // The result has no extension, e.g. kMENSOLA with position 3 gives "stdeq_men_3", and
        // position is appended without any range check.
        String prefix = "stdeq_";

        switch (this) {
            case kTRAVEAPPOGGIATA:
                prefix += "ta_";
                break;
            case kDUECAMPATE:
                prefix += "dc_";
                break;
            case kINCLINATA:
                prefix += "ti_";
                break;
            case kMENSOLA:
                prefix += "men_";
                break;
            case kINCASTROAPPOGGIO:
                prefix += "tai_";
                break;
            case kINCASTROINCASTRO:
                prefix += "tii_";
                break;
            case kARCHI:
                prefix += "arc_";
                break;
        }

        return prefix + position;
    }

    public Class<?> classForSolution() {

        // kTRAVEAPPOGGIATA, kDUECAMPATE, kMENSOLA, kINCASTROAPPOGGIO and kINCASTROINCASTRO all
        // share this default input activity.
        Class<?> res = TraviOrizzontaliActivity.class;

        switch (this) {
            case kINCLINATA:
                res = TraviInclinateActivity.class;
                break;
            case kARCHI:
                res = ArchiActivity.class;
                break;
        }

        return res;
    }

    public Class<?> classResultsForSolution() {

        // kTRAVEAPPOGGIATA, kMENSOLA, kINCASTROAPPOGGIO and kINCASTROINCASTRO share this default
        // results activity; only the three cases below differ.
        Class<?> res = UnaCampataRisultatiActivity.class;

        switch (this) {
            case kDUECAMPATE:
                res = DueCampateRisultatiActivity.class;
                break;
            case kINCLINATA:
                res = TraviInclinateRisultatiActivity.class;
                break;
            case kARCHI:
                res = ArchiRisultatiActivity.class;
                break;
        }
        return res;
    }

	public StaKindAction getKAForPosition(int position, Context cont) {
		
		int res = 0;
		
		switch (this) {
		case kTRAVEAPPOGGIATA:
            res = R.array.sch_travapp_kindact;
			break;
		case kDUECAMPATE:
            res = R.array.sch_duecamp_kindact;
			break;
		case kINCLINATA:
            res = R.array.sch_incl_kindact;
			break;
		case kMENSOLA:
            res = R.array.sch_mensole_kindact;
			break;
		case kINCASTROAPPOGGIO:
            res = R.array.sch_incapp_kindact;
			break;
		case kINCASTROINCASTRO:
            res = R.array.sch_incinc_kindact;
			break;
		case kARCHI:
            res = R.array.sch_archi_kindact;
			break;
		}

        // The scheme's integer array is indexed directly, so position must be within 0 and the
        // array length minus one, or an ArrayIndexOutOfBoundsException is thrown.
        int[] lista = cont.getResources().getIntArray(res);

		return StaKindAction.fromInt(lista[position]);
	}

    public int getPositionForUniformLoad() {

        // -1 means no position for this scheme, and kINCLINATA and kARCHI get it; callers must
        // check for it before using the value as an index.
        int res = -1;

        switch (this) {
            case kTRAVEAPPOGGIATA:
                res = 5;
                break;
            case kDUECAMPATE:
                res = 0;
                break;
            case kMENSOLA:
                res = 2;
                break;
            case kINCASTROAPPOGGIO:
                res = 2;
                break;
            case kINCASTROINCASTRO:
                res = 2;
                break;
        }

        return res;
    }

    /**
     * Only kDUECAMPATE has a partial-load position (1); every other constant returns -1.
     */
    public int getPositionForPartialLoad() {

        int res = -1;

        switch (this) {
            case kDUECAMPATE:
                res = 1;
                break;
        }

        return res;
    }

    /**
     * Only kDUECAMPATE has this position (4); every other constant returns -1.
     */
    public int getPositionForPartialLoadNegativo() {

        int res = -1;

        switch (this) {
            case kDUECAMPATE:
                res = 4;
                break;
        }
        return res;
    }

    /**
     * Returns -1 when the scheme has no array for the requested kind, e.g. kINCLINATA with
     * kAbbassamento, or kTRAVEAPPOGGIATA with kAssiale, since the inner switches list only three
     * kinds each.
     */
    public int getResourceArrayForTipoSollecitazione(StaTipoSollecitazione tiposoll) {

        int res = -1;

        switch (this) {
            case kTRAVEAPPOGGIATA:
                // Switching on a null enum throws a NullPointerException, so tiposoll must be
                // non-null for every scheme except kARCHI.
                switch (tiposoll) {
                    case kMomento:
                        res = R.array.res_img_traveapp_momento;
                        break;
                    case kTaglio:
                        res = R.array.res_img_traveapp_taglio;
                        break;
                    case kAbbassamento:
                        res = R.array.res_img_traveapp_abbassamenti;
                        break;
                }
                break;
            case kDUECAMPATE:
                switch (tiposoll) {
                    case kMomento:
                        res = R.array.res_img_duecamp_momento;
                        break;
                    case kTaglio:
                        res = R.array.res_img_duecamp_taglio;
                        break;
                    case kAbbassamento:
                        res = R.array.res_img_duecamp_abbassamenti;
                        break;
                }
                break;
            // This scheme offers kAssiale in place of kAbbassamento.
            case kINCLINATA:
                switch (tiposoll) {
                    case kMomento:
                        res = R.array.res_img_incl_momento;
                        break;
                    case kTaglio:
                        res = R.array.res_img_incl_taglio;
                        break;
                    case kAssiale:
                        res = R.array.res_img_incl_assiale;
                        break;
                }
                break;
            case kMENSOLA:
                switch (tiposoll) {
                    case kMomento:
                        res = R.array.res_img_mensola_momento;
                        break;
                    case kTaglio:
                        res = R.array.res_img_mensola_taglio;
                        break;
                    case kAbbassamento:
                        res = R.array.res_img_mensola_abbassamenti;
                        break;
                }
                break;
            case kINCASTROAPPOGGIO:
                switch (tiposoll) {
                    case kMomento:
                        res = R.array.res_img_incapp_momento;
                        break;
                    case kTaglio:
                        res = R.array.res_img_incapp_taglio;
                        break;
                    case kAbbassamento:
                        res = R.array.res_img_incapp_abbassamenti;
                        break;
                }
                break;
            case kINCASTROINCASTRO:
                switch (tiposoll) {
                    case kMomento:
                        res = R.array.res_img_incinc_momento;
                        break;
                    case kTaglio:
                        res = R.array.res_img_incinc_taglio;
                        break;
                    case kAbbassamento:
                        res = R.array.res_img_incinc_abbassamenti;
                        break;
                }
                break;
            case kARCHI:
                // tiposoll is not consulted here, so every kind, including null, yields the same
                // array.
                res = R.array.res_img_archi_reazioni;
                break;
        }

        return res;
    }
	
	public static StatKindSolution detachFrom(Intent intent) {
	    // A missing extra fails fast instead of defaulting to some scheme.
	    if(!intent.hasExtra(name)) throw new IllegalStateException();
	    // If the extra exists but getIntExtra falls back to -1, or the stored ordinal is beyond
	    // the current constants, indexing values() throws an ArrayIndexOutOfBoundsException.
	    return StatKindSolution.values()[intent.getIntExtra(name, -1)];
	}

    public static List<StatKindSolution> loadList()	{
		
		// A fresh mutable list is built on each call, in declaration order, so callers may change
		// it without affecting others.
		List<StatKindSolution> lista = new ArrayList<StatKindSolution>();
		
		for (StatKindSolution sol : StatKindSolution.values()) {
			lista.add(sol);
		}
		
		return lista;
	}

    public String getNomeSoluzione(Context cont) {

        // The titles array must hold at least seven entries in declaration order; each case picks
        // titles[ordinal()], e.g. kMENSOLA reads titles[3].
        String[] titles = cont.getResources().getStringArray(R.array.firstleveltitles);

        String nome = "";
        switch (this) {

            case kTRAVEAPPOGGIATA:
                nome = titles[0];
                break;
            case kDUECAMPATE:
                nome = titles[1];
                break;
            case kINCLINATA:
                nome = titles[2];
                break;
            case kMENSOLA:
                nome = titles[3];
                break;
            case kINCASTROAPPOGGIO:
                nome = titles[4];
                break;
            case kINCASTROINCASTRO:
                nome = titles[5];
                break;
            case kARCHI:
                nome = titles[6];
                break;
        }

        return nome;
    }

	public String getPathImg(Context cont) {
		
		// Indexed like the titles in getNomeSoluzione: the array needs seven entries in
		// declaration order, e.g. kARCHI reads imgCell[6].
		String[] imgCell = cont.getResources().getStringArray(R.array.firstlevelimages);
		
		String path = "";
		switch (this) {

		case kTRAVEAPPOGGIATA:
			path = imgCell[0];
			break;
		case kDUECAMPATE:
			path = imgCell[1];
			break;
		case kINCLINATA:
			path = imgCell[2];
			break;
		case kMENSOLA:
			path = imgCell[3];
			break;
		case kINCASTROAPPOGGIO:
			path = imgCell[4];
			break;
		case kINCASTROINCASTRO:
			path = imgCell[5];
			break;
		case kARCHI:
			path = imgCell[6];
			break;
		}

		return path;
	}
}
