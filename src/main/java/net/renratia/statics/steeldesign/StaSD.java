/*
 * Sizes steel beams by checking the ideal stresses at key sections and the peak deflection against
 * set limits. run first gives the shared StaSollecitazioni the steel and design data. For the
 * custom family it then checks the current section once, with a full HTML report. For any other
 * family, scegliTrave derives a minimum elastic modulus from the peak moment and hands it to
 * ciclaVerificaTrave. That method walks matching database sections, adding beams and lowering the
 * target while none passes. VerificaTrave returns the largest utilisation ratio and stores it in
 * risultati, and observers are notified when run ends.
 */
package net.renratia.statics.steeldesign;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.io.IOException;
import java.io.Serializable;
import java.util.Observable;

import net.renratia.statics.R;
import net.renratia.statics.calcs.StaSollecitazioni;
import net.renratia.statics.commons.DataBaseHelper;
import net.renratia.statics.commons.PrefObj;
import net.renratia.statics.commons.StatKindSolution;

// ------------------------------------------------
// Classe per la progettazione delle travi in acciaio
// ------------------------------------------------
public class StaSD extends Observable implements Runnable, Serializable {
	private static final long serialVersionUID = -7612525414690811496L;
	private StaSDDesignInfo sdDesignInfo;
	private StaSDKindSteel tipoAcciaio;
	private StaSDBeam traveScelta;
	private int numTravi;
	private double maxLowAllowed;
	private StaSDResult risultati;
	/**
	 * Its only use is as the starting search ratio; it is above 1, so the search loop runs at
	 * least once.
	 */
	private static float defaultStartNumIterations = 10;
	private Context cont;
	private StaSollecitazioni sollecitazioni;
	
	public StaSollecitazioni getSollecitazioni() {
		return sollecitazioni;
	}

	public void setSollecitazioni(StaSollecitazioni sollecitazioni) {
		this.sollecitazioni = sollecitazioni;
	}

	public Context getCont() {
		return cont;
	}

	public void setCont(Context cont) {
		this.cont = cont;
	}

	public StaSDResult getRisultati() {
		return risultati;
	}

	public void setRisultati(StaSDResult risultati) {
		this.risultati = risultati;
	}

	public int getNumTravi() {
		return numTravi;
	}

	/**
	 * The loads are shared among the beams, so StaSollecitazioni gets the same number.
	 */
	public void setNumTravi(int numTravi) {
		this.numTravi = numTravi;
		this.sollecitazioni.setNum(numTravi);
	}

	public double getMaxLowAllowed() {
		return maxLowAllowed;
	}

	public void setMaxLowAllowed(double maxLowAllowed) {
		this.maxLowAllowed = maxLowAllowed;
	}

	public StaSDDesignInfo getSdDesignInfo() {
		return sdDesignInfo;
	}

	public void setSdDesignInfo(StaSDDesignInfo sdDesignInfo) {
		this.sdDesignInfo = sdDesignInfo;
	}

	public StaSDKindSteel getTipoAcciaio() {
		return tipoAcciaio;
	}

	public void setTipoAcciaio(StaSDKindSteel tipoAcciaio) {
		this.tipoAcciaio = tipoAcciaio;
	}

	public StaSDBeam getTraveScelta() {
		return traveScelta;
	}

	public void setTraveScelta(StaSDBeam traveScelta) {
		this.traveScelta = traveScelta;
	}

	/**
	 * Builds a ready-to-run default from the default design info, the first steel of the loaded
	 * list, a context-loaded default beam, one beam, and empty results and loads; get(0) throws if
	 * the steel list is empty.
	 */
	public StaSD(Context context) {
		this.cont = context;
		this.sdDesignInfo = new StaSDDesignInfo(context);
		this.tipoAcciaio = StaSDKindSteel.loadListOfSteels(context).get(0);
		this.traveScelta = new StaSDBeam(context);
		// Assigned directly rather than through setNumTravi, which would dereference
		// sollecitazioni before it is created two lines below.
		this.numTravi = 1;
		this.risultati = new StaSDResult();
		this.sollecitazioni = new StaSollecitazioni();
	}

	
	/**
	 * A custom section is checked once, with report output and the user's number of beams; any
	 * other family starts a database search for a section that passes.
	 */
	public void run() { // Main routine
		// The lists are cleared on every run because the verbose pass only appends to them; the
		// search raises numTravi from 1.
		this.getRisultati().getWebResult().clear();
		this.getSollecitazioni().getOutput().clear();
		// Steel and design data are handed to sollecitazioni before either path computes stresses.
		this.getSollecitazioni().setMateriale(this.getTipoAcciaio());
		this.getSollecitazioni().setInfoDesign(this.getSdDesignInfo());
		if (this.getTraveScelta().getClasseTrave().getSteelFamily() == StaSDFamily.sdCustom) {
			VerificaTrave(true);
		} else {
			this.setNumTravi(1);
			scegliTrave();
		}
		Log("OK"); // informa gli observer
	}
	
	/**
	 * java.util.Observable delivers notifyObservers only when the changed flag is set, so
	 * setChanged must come first.
	 */
	private void Log(String string) {
		this.setChanged();
		this.notifyObservers(string);
	}

	// Cerca nel dBase la prima trave idonea, aumentando il numero di travi se nessuna risulta verificata ---------------------------------------------------------
	private void ciclaVerificaTrave(double Wminimo) {
		// The ratio starts above 1 so the outer loop runs. After each pass over the query it holds
		// the last ratio checked, and a value below 1 ends the search.
		double cisiamo = defaultStartNumIterations;
		double Wmin = Wminimo; int num = this.getNumTravi();
		// carica l'elenco delle travi nella query
		
		//1. carica dB
		DataBaseHelper myDbHelper = new DataBaseHelper(cont);
        // Database creation failures are only printed; openDataBase below is still attempted.
        try {
 
        	myDbHelper.createDataBase();
 
    	} catch (SQLException sqle){
        	sqle.printStackTrace();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}

    //2. carica dati
    PrefObj prefs = new PrefObj(this.cont);
	myDbHelper.openDataBase();
		while (cisiamo > 1) {
			// creare query
		    String[] args = { this.getTraveScelta().getClasseTrave().getNome(), String.format("%d", this.getTraveScelta().getClasseTrave().getSteelFamily().getID()), String.format("%.2f",Wmin) };
		    // String.format follows the default locale and can emit a decimal comma, e.g. "12,50",
		    // which becomes "12.50" so the query reads it as a number.
		    String okWmin = args[2].replace(",", ".");
		    String sql= "SELECT * FROM " + prefs.getSDTableNameForUM() + " WHERE "
		    		+ "NOME = ? AND KIND=" + args[1] + " AND WEL > " + okWmin ;
		    Cursor curs = myDbHelper.getMyDataBase().rawQuery(sql, new String[] { args[0] });
		    while (curs.moveToNext()) {
		    	StaSDBeam trave = new StaSDBeam();
		    	trave.setA(curs.getDouble(curs.getColumnIndex("A")));
		    	trave.setWEL(curs.getDouble(curs.getColumnIndex("WEL")));
		    	trave.setChi(curs.getDouble(curs.getColumnIndex("CHI")));
		    	trave.setI(curs.getDouble(curs.getColumnIndex("I")));
		    	trave.setTipo(curs.getString(curs.getColumnIndex("TIPO")));
				StaSDKindSection classeTrave = new StaSDKindSection();
		    	classeTrave.setNome(curs.getString(curs.getColumnIndex("NOME")));
		    	// The KIND column fills the family and the FAMILY column the shape, matching the
		    	// filter used in StaSDBeam.
		    	classeTrave.setSteelFamily(StaSDFamily.getFamilyForID(curs.getInt(curs.getColumnIndex("KIND"))));
		    	classeTrave.setSteelShape(StaSDShape.getShapeForID(curs.getInt(curs.getColumnIndex("FAMILY"))));
		    	trave.setClasseTrave(classeTrave);
		    	// The candidate becomes traveScelta before the check because VerificaTrave reads
		    	// the section from that field; if nothing passes, the last row tried stays
		    	// selected.
		    	this.setTraveScelta(trave);
	    		// A silent check comes first, and only the accepted section is rechecked
	    		// verbosely, so report lines are appended once.
	    		cisiamo = VerificaTrave(false);
		    	if (cisiamo < 1) { 
		    		// trova la prima trave idonea, ricalcola e ferma il ciclo
	    			cisiamo = VerificaTrave(true);
		    		break;
		    	} 
		    }
		    curs.close();
			// With no matching rows the ratio keeps its previous value, so an empty query also
			// adds a beam.
			if (cisiamo>1) {
				num++;
				this.setNumTravi(num);
				// The target is divided by the new count on top of earlier divisions: from Wmin
				// 300 with one beam, a failed pass gives two beams and 150, the next three beams
				// and 50.
				Wmin = Wmin/num;
			}
			// The search stops once the count reaches 100, even if no section has passed.
			if (num >= 100) { break; }
		} // End While
	myDbHelper.close();
	}// End Sub
	
	// Calcola il W minimo richiesto in base alla tensione di progetto e avvia la ricerca della trave -----------------------------------------------
	private void scegliTrave() {
		double Wmin;
		double fyk = this.getTipoAcciaio().getFyk();
		double gammaMat = this.getSdDesignInfo().getGammaMat();
		// For example, fyk 235 and gammaMat 1.05 give fyd ≈ 223.8.
		double fyd = fyk / gammaMat;
		// This non-verbose computation only supplies the peak design moment used for the target.
		this.getSollecitazioni().setVerbose(false);
		this.getSollecitazioni().DeterminaSollecitazioni(this.getCont());
		double Md = this.getSollecitazioni().getMaxMoment();
		PrefObj prefs = new PrefObj(this.cont);
		// Taking the absolute value makes a negative peak moment still give a positive target; a
		// converted moment of 22380 over fyd 223.8 needs W above 100.
		Wmin = Math.abs((prefs.getConvertiMd() * Md) / fyd);
		ciclaVerificaTrave(Wmin);
	}

	// Il cuore della progettazione, verifica la trave in termini di tensioni ideali e di abbassamento massimo -------------------------------
	private double VerificaTrave(boolean Verbose) {
		double lunghezza = this.getSollecitazioni().getLunghezza();
		double percAbb = this.getMaxLowAllowed();
		double Ar = this.getTraveScelta().getA();
		double Wel = this.getTraveScelta().getWEL();
		double In = this.getTraveScelta().getI();
		double Chi = this.getTraveScelta().getChi();
		double fyk = this.getTipoAcciaio().getFyk();
		double gammaMat = this.getSdDesignInfo().getGammaMat();
		double tauD = 0;
		double fyd = fyk / gammaMat;
		// Shear acts on an effective area A / Chi; e.g. A 20 and Chi 2 give Av 10.
		double Av = Ar / Chi;
		// The allowed deflection is a fraction of the span: 0.004 of a length of 5 is 0.02.
		double maxAbbAmm = percAbb * lunghezza;

		// This section's area and inertia are passed in before recomputing, so the stresses and
		// deflection reflect it.
		this.getSollecitazioni().setArea(Ar);
		this.getSollecitazioni().setInerzia(In);
		this.getSollecitazioni().setVerbose(Verbose);
		PrefObj prefs = new PrefObj(this.getCont());
		this.getSollecitazioni().DeterminaSollecitazioni(this.getCont());

		double sigmaNA = (prefs.getConvertiW() * this.getSollecitazioni().getMomA_des()) / Wel;
		double sigmaNB = (prefs.getConvertiW() * this.getSollecitazioni().getMomB_des()) / Wel;
		double sigmaNC;
		double sigmaND = 0;
		// For every kind except kDUECAMPATE, section C uses the peak moment; for kDUECAMPATE, C
		// takes the moment at C and the peak moves to the extra section D.
		if (this.getSollecitazioni().getKindSolution() != StatKindSolution.kDUECAMPATE) {
			sigmaNC = Math.abs((prefs.getConvertiW() * this.getSollecitazioni().getMmass_des()) / Wel);
		} else { 
			sigmaNC = Math.abs((prefs.getConvertiW() * this.getSollecitazioni().getMomC_des()) / Wel);
			sigmaND = Math.abs((prefs.getConvertiW() * this.getSollecitazioni().getMmass_des()) / Wel);
		}
		double tauA = (prefs.getConvertiA() * this.getSollecitazioni().getTaglioA_des()) / Av;
		double tauB = (prefs.getConvertiA() * this.getSollecitazioni().getTaglioB_des()) / Av;
		double tauC = (prefs.getConvertiA() * this.getSollecitazioni().getTaglioC_des()) / Av;
		// The ideal stress is sqrt(σ² + 3τ²): σ 150 and τ 50 give sqrt(30000) ≈ 173.2, a ratio of
		// about 0.77 against fyd 223.8.
		double sigmaIDA = Math.pow((Math.pow(sigmaNA, 2) + 3 * Math.pow(tauA, 2)), 0.5);
		double sigmaIDB = Math.pow((Math.pow(sigmaNB, 2) + 3 * Math.pow(tauB, 2)), 0.5);
		double sigmaIDC = Math.pow((Math.pow(sigmaNC, 2) + 3 * Math.pow(tauC, 2)), 0.5);
		// D is given no shear (tauD stays 0), so its ideal stress is its normal stress alone.
		double sigmaIDD = sigmaND;
		double ver1 = sigmaIDA / fyd;
		double ver2 = sigmaIDB / fyd;
		double ver3 = sigmaIDC / fyd;
		double ver3bis = sigmaIDD / fyd; 
		// The absolute design deflection is divided by the allowed one, so a ratio above 1 means
		// the deflection exceeds the limit.
		double ver4 = Math.abs(this.getSollecitazioni().getMaxAbb_des()) / maxAbbAmm; // verifica dell'abbassamento
		// The result is the worst of the section ratios and the deflection ratio; for kDUECAMPATE,
		// section D's ratio is included too.
		double appoggio1 = Math.max(ver1, ver2);
		double appoggio2 = Math.max(ver3, ver4);
		if (this.getSollecitazioni().getKindSolution() == StatKindSolution.kDUECAMPATE) {
			double appoggioBis = Math.max(ver3, ver3bis);
			appoggio2 = Math.max(appoggioBis, ver4);
		}
		double risultato = Math.max(appoggio1, appoggio2);

		this.getRisultati().setPercSecurity((float) risultato);
		// A ratio of exactly 1 still counts as verified.
		if (risultato > 1) {
			this.getRisultati().setVerified(false);
		} else {
			this.getRisultati().setVerified(true);
		}

		if (Verbose) {
			// The report starts with the stress computation's own output, followed by section
			// data, formulas, per-section tables and deflection.
			this.getRisultati().getWebResult().addAll(this.getSollecitazioni().getOutput());
			this.getRisultati().getWebResult().add("<hr />");
			String stResults = this.getCont().getResources().getString(R.string.stResults);
			String stBeam = this.getCont().getResources().getString(R.string.stBeam);
			this.getRisultati().getWebResult().add(String.format("<b>%s</b><br /><br />", stResults));
			this.getRisultati().getWebResult().add(String.format("<b>%s : %s %s</b><br />", stBeam, this.getTraveScelta().getClasseTrave().getNome(),this.getTraveScelta().getTipo()));
			this.getRisultati().getWebResult().add(String.format("A = %.2f %s<sup>2</sup><br />",this.getTraveScelta().getA(), prefs.getLunghShort()));
			this.getRisultati().getWebResult().add(String.format("W = %.2f %s<sup>3</sup><br />",this.getTraveScelta().getWEL(), prefs.getLunghShort()));
			this.getRisultati().getWebResult().add(String.format("I = %.2f %s<sup>4</sup><br />",this.getTraveScelta().getI(), prefs.getLunghShort()));
			this.getRisultati().getWebResult().add(String.format("&Chi; = %.2f<br />", this.getTraveScelta().getChi()));
			this.getRisultati().getWebResult().add(String.format("N. = %d<br />", this.getNumTravi()));
			String stStresses = this.getCont().getResources().getString(R.string.stStresses);
			this.getRisultati().getWebResult().add(String.format("<br /><b>%s (%s)</b><br />", stStresses, prefs.getTensionString()));
			this.getRisultati().getWebResult().add("<p style=\"margin: 5px\">");
			this.getRisultati().getWebResult().add("&sigma;<sub>n</sub> = (M / N.) / W ; &tau; = &Chi; (S / N.) / A ; &sigma;<sub>id</sub> = [&sigma;<sub>n</sub><sup>2</sup> + 3 &tau;<sup>2</sup>]<sup>0.5</sup>");
			this.getRisultati().getWebResult().add("</p>");
			this.getRisultati().getWebResult().add(String.format("<u>f<sub>yd</sub></u> = f<sub>yk</sub> / &gamma;<sub>m,0</sub> = %3.1f / %1.2f = <u>%3.2f %s</u><br /><br />", fyk, gammaMat, fyd, prefs.getTensionString()));
			String stSection = this.getCont().getResources().getString(R.string.stSection);
			// The table layout follows the solution kind: kMENSOLA shows only A, the next three
			// kinds show A, C, B, and kDUECAMPATE shows A, D, C; '%%' prints a literal percent
			// sign.
			if (this.getSollecitazioni().getKindSolution() == StatKindSolution.kMENSOLA) {
				this.getRisultati().getWebResult().add(String.format("<table width=\"100%%\"><tr><td><b>%s</b></td></tr><tr><td width=\"100%%\">A</td></tr>", stSection));
				this.getRisultati().getWebResult().add("<tr>");
				this.getRisultati().getWebResult().add(String.format("<td><u>&sigma;<sub>id</sub> (A) = %.2f</u><br />&sigma;<sub>n</sub> (A) = %.2f<br />&tau;(A) = %.2f<br /><br />(%.2f %%)</td>",sigmaIDA, sigmaNA, tauA, ver1*100));
				this.getRisultati().getWebResult().add("</tr></table>");
			}
			if (this.getSollecitazioni().getKindSolution() == StatKindSolution.kINCASTROAPPOGGIO || this.getSollecitazioni().getKindSolution() == StatKindSolution.kINCASTROINCASTRO || this.getSollecitazioni().getKindSolution() == StatKindSolution.kTRAVEAPPOGGIATA) {
				this.getRisultati().getWebResult().add(String.format("<table width=\"100%%\"><tr><td colspan=\"3\"><b>%s</b></td></tr><tr><td width=\"30%%\">A</td><td width=\"30%%\">C</td><td width=\"30%%\">B</td></tr>", stSection));
				this.getRisultati().getWebResult().add("<tr>");
				this.getRisultati().getWebResult().add(String.format("<td><u>&sigma;<sub>id</sub> (A) = %.2f</u><br />&sigma;<sub>n</sub> (A) = %.2f<br />&tau;(A) = %.2f<br /><br />(%.2f %%)</td>", sigmaIDA, sigmaNA, tauA, ver1*100));
				this.getRisultati().getWebResult().add(String.format("<td><u>&sigma;<sub>id</sub> (C) = %.2f</u><br />&sigma;<sub>n</sub> (C) = %.2f<br />&tau;(C) = 0.00<br /><br />(%.2f %%)</td>", sigmaNC, sigmaNC, ver3*100));
				this.getRisultati().getWebResult().add(String.format("<td><u>&sigma;<sub>id</sub> (B) = %.2f</u><br />&sigma;<sub>n</sub> (B) = %.2f<br />&tau;(B) = %.2f<br /><br />(%.2f %%)</td>",sigmaIDB, sigmaNB, tauB, ver2*100));
				this.getRisultati().getWebResult().add("</tr></table>");
			}
			if (this.getSollecitazioni().getKindSolution() == StatKindSolution.kDUECAMPATE) {
				this.getRisultati().getWebResult().add(String.format("<table width=\"100%%\"><tr><td colspan=\"3\"><b>%s</b></td></tr><tr><td width=\"30%%\">A</td><td width=\"30%%\">D</td><td width=\"30%%\">C</td></tr>", stSection));
				this.getRisultati().getWebResult().add("<tr>");
				this.getRisultati().getWebResult().add(String.format("<td><u>&sigma;<sub>id</sub> (A) = %.2f</u><br />&sigma;<sub>n</sub> (A) = %.2f<br />&tau;(A) = %.2f<br /><br />(%.2f %%)</td>", sigmaIDA, sigmaNA, tauA, ver1*100));
				this.getRisultati().getWebResult().add(String.format("<td><u>&sigma;<sub>id</sub> (D) = %.2f</u><br />&sigma;<sub>n</sub> (D) = %.2f<br />&tau;(D) = %.2f<br /><br />(%.2f %%)</td>", sigmaIDD, sigmaND, tauD, ver3bis*100));
				this.getRisultati().getWebResult().add(String.format("<td><u>&sigma;<sub>id</sub> (C) = %.2f</u><br />&sigma;<sub>n</sub> (C) = %.2f<br />&tau;(C) = %.2f<br /><br />(%.2f %%)</td>", sigmaIDC, sigmaNC, tauC, ver3*100));
				this.getRisultati().getWebResult().add("</tr></table>");
			}
			String limiteLOW = "";
			// The label comes from the limit in thousandths: 0.004 gives 4 and L / 250, 0.0025
			// gives 2.5, which rounds to 3 and L / 400, and 0.002 gives L / 500; any other limit
			// leaves the label empty.
			if (Math.round(percAbb * 1000) == 4) {
				limiteLOW = "L / 250";
			}
			if (Math.round(percAbb * 1000) == 3) {
				limiteLOW = "L / 400";
			}
			if (Math.round(percAbb * 1000) == 2) {
				limiteLOW = "L / 500";
			}
			String stLowerings = this.getCont().getResources().getString(R.string.stLowerings);
			String stMaxLowering = this.getCont().getResources().getString(R.string.stMaxLowering);
			this.getRisultati().getWebResult().add(String.format("<br /><b>%s</b><br />", stLowerings));
			this.getRisultati().getWebResult().add(String.format("%s = %s = %.6f %s (L = %.3f %s)<br />", stMaxLowering, limiteLOW, maxAbbAmm, prefs.getLunghezza(), lunghezza, prefs.getLunghezza()));
			this.getRisultati().getWebResult().add(String.format("Low = %.6f %s (%.2f %%)<br />", this.getSollecitazioni().getMaxAbb_des(), prefs.getLunghezza(), ver4*100));
			String stStaticsInfo = this.getCont().getResources().getString(R.string.stStaticsInfo);
			String stDisclaimer = this.getCont().getResources().getString(R.string.stDisclaimer);
			this.getRisultati().getWebResult().add(String.format("<hr /><div class=\"copyr\">%s<br />%s</div>", stStaticsInfo, stDisclaimer));
		}
		return risultato;
	}
}
