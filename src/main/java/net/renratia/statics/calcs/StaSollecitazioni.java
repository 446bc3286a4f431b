/*
 * Computes a beam's results under a per-beam live load and under self weight, combines them with
 * design coefficients into design values, and can write an HTML report of both.
 * DeterminaSollecitazioni is the entry point. It loads the coefficients and derives the
 * self-weight and per-beam live loads. It then takes either the single-span path
 * (calcolaUnaCampata, calcoloCombinazioniUnaCampata) or the two-span kDUECAMPATE path
 * (calcolaDueCampate, calcoloCombinazioniDueCampate), and each path ends in calcMaxValues. Both
 * paths run StaCalc objects built by createCalcObj and copy their results into the ES, DW, ES2 and
 * DW2 field groups, which the combination and report methods then read. The report methods append
 * HTML fragments to the shared output list only when verbose is set, and must run after the
 * calculations whose fields they print.
 */
package net.renratia.statics.calcs;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import net.renratia.statics.R;
import net.renratia.statics.commons.PrefObj;
import net.renratia.statics.commons.StaFunctions;
import net.renratia.statics.commons.StatKindSolution;
import net.renratia.statics.steeldesign.StaSDDesignInfo;

/**
 * Holds the inputs set through the setters and, after DeterminaSollecitazioni, the characteristic
 * and design results read back through the getters. That call reads materiale, infoDesign,
 * kindSolution, Num, Area, carico, lunghezza, distanzaA, distanzaB, inerzia and position, and a
 * null materiale, infoDesign or kindSolution makes it throw a NullPointerException.
 */
public class StaSollecitazioni {

    private int position;                //Configurazione di carico passata a StaCalc
    /**
     * Divided by Num into caricoEs; its sign alone decides whether calcMaxValues takes minima or
     * maxima.
     */
    private double carico;        //Carico distribuito applicato
    /**
     * Overwritten in DeterminaSollecitazioni as carico / Num, so a value given through setCaricoEs
     * does not survive that call.
     */
    private double caricoEs;    //Carico applicato per ogni trave
    /**
     * Overwritten in DeterminaSollecitazioni from prefs.getConvertiPS(), the material's getSW()
     * and Area.
     */
    private double caricoDistrDead;    //Carico distribuito applicato dal peso proprio della trave
    private double lunghezza;        //Lunghezza trave
    private double inerzia;        //Momento di inerzia sezione
    private double Area;            //Area Sezione trave
    private StaMaterial materiale;    //Materiale struttura
    /**
     * Source of the three GAMMA coefficients, which loadCoefficients reads at the start of
     * DeterminaSollecitazioni.
     */
    private StaSDDesignInfo infoDesign;
    /**
     * Besides dividing carico, it multiplies the single-beam weight in scriviECalcolaMassaTrave
     * and is printed there with %d.
     */
    private int Num;       //NUMERO di travi parallele identiche presenti
    /**
     * Supplies unit labels and conversion factors; DeterminaSollecitazioni replaces it with a new
     * PrefObj built from the Context.
     */
    private PrefObj prefs;
    /**
     * Receives the HTML report in append order; no shown code clears it, so a second
     * DeterminaSollecitazioni call on the same object appends a second report after the first.
     */
    private ArrayList<String> output = new ArrayList<String>();

    private double distanzaA;        //Distanza A
    private double distanzaB;        //Distanza B
    /**
     * Chooses between the single-span and the two-span (kDUECAMPATE) path, hides the B and C
     * values for kMENSOLA, and provides the load positions used for the self-weight runs.
     */
    private StatKindSolution kindSolution;
    /**
     * Gates every report write; the calculations run whether it is set or not.
     */
    private boolean isVerbose;
    /**
     * StaCalc runs kept for callers: calcoloES is the live load at position and calcoloDW the self
     * weight at the uniform position. calcoloDW2 is set only on the two-span path, and calcoloES2
     * only there when position is the uniform one.
     */
    private StaCalc calcoloDW;
    private StaCalc calcoloES;
    private StaCalc calcoloES2;
    private StaCalc calcoloDW2;
    private String immES;
    private String immDW;
    /**
     * Printed after the solution name in the report header.
     */
    private String sottoTitolo;
    /**
     * ES fields hold the live-load run, DW the self-weight run, ES2 the two-span partial-position
     * live run and DW2 the second two-span self-weight run. Taglio values are printed with the
     * force unit, while Mom and Mmass values are printed with the moment unit.
     */
    private double ESTaglioA, DWTaglioA, DW2TaglioA, ES2TaglioA;
    private double ESTaglioB, DWTaglioB, DW2TaglioB, ES2TaglioB;
    /**
     * The C group and the ES2 and DW2 groups are filled only on the two-span path; on the
     * single-span path they keep whatever they held before.
     */
    private double ESTaglioC, DWTaglioC, DW2TaglioC, ES2TaglioC;
    private double ESMomA, DWMomA, DW2MomA, ES2MomA;
    private double ESMomB, DWMomB, DW2MomB, ES2MomB;
    private double ESMomC, DWMomC, DW2MomC, ES2MomC;
    private double ESMmass, DWMmass, DW2Mmass, ES2Mmass;
    /**
     * maxAbb values are printed with the length unit as Low. The design deflection adds them
     * without coefficients, except for the DW2 surplus term on two spans when azioneNegativa is
     * set.
     */
    private double ESmaxAbb, DWmaxAbb, DW2maxAbb, ES2maxAbb;
    /**
     * Self-weight part of maxAbb_des, set only by calcoloCombinazioniDueCampate; the two-span
     * report prints it together with maxAbb_des minus it.
     */
    private double DmaxAbb;
    /**
     * Copied from infoDesign by loadCoefficients. GAMMAfav and GAMMAsfav weight self-weight
     * results and GAMMALsfav live-load results in both combination methods.
     */
    private double GAMMAfav, GAMMAsfav, GAMMALsfav;    //Coeffienti di amplificazione trave e carichi
    /**
     * The single-span path sets TaglioA, TaglioB, MomA, MomB, Mmass and maxAbb; the two-span path
     * sets TaglioA, TaglioC, MomC, Mmass and maxAbb.
     */
    private double TaglioA_des, TaglioB_des, TaglioC_des, MomA_des, MomB_des, MomC_des, Mmass_des, maxAbb_des;    //Valori di Calcolo
    /**
     * Set only by calcMaxValues, from the design values.
     */
    private double maxMoment, maxShear;    //Massimi sollecitanti
    /**
     * The five concordance flags are set by calcoloCombinazioniUnaCampata. caricoUniforme and
     * azioneNegativa are set by calcolaDueCampate and pick the two-span combination and its report
     * text.
     */
    private boolean taglioAconcorde, taglioBconcorde, momAconcorde, momBconcorde, momMassconcorde, caricoUniforme, azioneNegativa;

    public String getSottoTitolo() {
        return sottoTitolo;
    }

    public void setSottoTitolo(String sottoTitolo) {
        this.sottoTitolo = sottoTitolo;
    }

    public double getDmaxAbb() {
        return DmaxAbb;
    }

    public void setDmaxAbb(double dmaxAbb) {
        DmaxAbb = dmaxAbb;
    }

    public boolean isAzioneNegativa() {
        return azioneNegativa;
    }

    public boolean isCaricoUniforme() {
        return caricoUniforme;
    }

    public void setCaricoUniforme(boolean caricoUniforme) {
        this.caricoUniforme = caricoUniforme;
    }

    public void setAzioneNegativa(boolean azioneNegativa) {
        this.azioneNegativa = azioneNegativa;
    }

    public StaCalc getCalcoloDW2() {
        return calcoloDW2;
    }

    public void setCalcoloDW2(StaCalc calcoloDW2) {
        this.calcoloDW2 = calcoloDW2;
    }

    public StaCalc getCalcoloES2() {
        return calcoloES2;
    }

    public void setCalcoloES2(StaCalc calcoloES2) {
        this.calcoloES2 = calcoloES2;
    }

    public double getESTaglioC() {
        return ESTaglioC;
    }

    public void setESTaglioC(double eSTaglioC) {
        ESTaglioC = eSTaglioC;
    }

    public double getESMomC() {
        return ESMomC;
    }

    public void setESMomC(double eSMomC) {
        ESMomC = eSMomC;
    }

    public double getDWTaglioC() {
        return DWTaglioC;
    }

    public void setDWTaglioC(double dWTaglioC) {
        DWTaglioC = dWTaglioC;
    }

    public double getDW2TaglioC() {
        return DW2TaglioC;
    }

    public void setDW2TaglioC(double dW2TaglioC) {
        DW2TaglioC = dW2TaglioC;
    }

    public double getDWMomC() {
        return DWMomC;
    }

    public void setDWMomC(double dWMomC) {
        DWMomC = dWMomC;
    }

    public double getDW2MomC() {
        return DW2MomC;
    }

    public void setDW2MomC(double dW2MomC) {
        DW2MomC = dW2MomC;
    }

    public double getES2TaglioA() {
        return ES2TaglioA;
    }

    public void setES2TaglioA(double eS2TaglioA) {
        ES2TaglioA = eS2TaglioA;
    }

    public double getES2TaglioB() {
        return ES2TaglioB;
    }

    public void setES2TaglioB(double eS2TaglioB) {
        ES2TaglioB = eS2TaglioB;
    }

    public double getES2TaglioC() {
        return ES2TaglioC;
    }

    public void setES2TaglioC(double eS2TaglioC) {
        ES2TaglioC = eS2TaglioC;
    }

    public double getES2MomA() {
        return ES2MomA;
    }

    public void setES2MomA(double eS2MomA) {
        ES2MomA = eS2MomA;
    }

    public double getES2MomB() {
        return ES2MomB;
    }

    public void setES2MomB(double eS2MomB) {
        ES2MomB = eS2MomB;
    }

    public double getES2MomC() {
        return ES2MomC;
    }

    public void setES2MomC(double eS2MomC) {
        ES2MomC = eS2MomC;
    }

    public double getES2Mmass() {
        return ES2Mmass;
    }

    public void setES2Mmass(double eS2Mmass) {
        ES2Mmass = eS2Mmass;
    }

    public double getES2maxAbb() {
        return ES2maxAbb;
    }

    public void setES2maxAbb(double eS2maxAbb) {
        ES2maxAbb = eS2maxAbb;
    }

    public double getDW2TaglioA() {
        return DW2TaglioA;
    }

    public void setDW2TaglioA(double dW2TaglioA) {
        DW2TaglioA = dW2TaglioA;
    }

    public double getDW2TaglioB() {
        return DW2TaglioB;
    }

    public void setDW2TaglioB(double dW2TaglioB) {
        DW2TaglioB = dW2TaglioB;
    }

    public double getDW2MomA() {
        return DW2MomA;
    }

    public void setDW2MomA(double dW2MomA) {
        DW2MomA = dW2MomA;
    }

    public double getDW2MomB() {
        return DW2MomB;
    }

    public void setDW2MomB(double dW2MomB) {
        DW2MomB = dW2MomB;
    }

    public double getDW2Mmass() {
        return DW2Mmass;
    }

    public void setDW2Mmass(double dW2Mmass) {
        DW2Mmass = dW2Mmass;
    }

    public double getDW2maxAbb() {
        return DW2maxAbb;
    }

    public void setDW2maxAbb(double dW2maxAbb) {
        DW2maxAbb = dW2maxAbb;
    }

    public String getImmES() {
        return immES;
    }

    public void setImmES(String immES) {
        this.immES = immES;
    }

    public String getImmDW() {
        return immDW;
    }

    public void setImmDW(String immDW) {
        this.immDW = immDW;
    }

    public double getESTaglioA() {
        return ESTaglioA;
    }

    public void setESTaglioA(double eSTaglioA) {
        ESTaglioA = eSTaglioA;
    }

    public double getESTaglioB() {
        return ESTaglioB;
    }

    public void setESTaglioB(double eSTaglioB) {
        ESTaglioB = eSTaglioB;
    }

    public double getESMomA() {
        return ESMomA;
    }

    public void setESMomA(double eSMomA) {
        ESMomA = eSMomA;
    }

    public double getESMomB() {
        return ESMomB;
    }

    public void setESMomB(double eSMomB) {
        ESMomB = eSMomB;
    }

    public double getESMmass() {
        return ESMmass;
    }

    public void setESMmass(double eSMmass) {
        ESMmass = eSMmass;
    }

    public double getESmaxAbb() {
        return ESmaxAbb;
    }

    public void setESmaxAbb(double eSmaxAbb) {
        ESmaxAbb = eSmaxAbb;
    }

    public double getDWTaglioA() {
        return DWTaglioA;
    }

    public void setDWTaglioA(double dWTaglioA) {
        DWTaglioA = dWTaglioA;
    }

    public double getDWTaglioB() {
        return DWTaglioB;
    }

    public void setDWTaglioB(double dWTaglioB) {
        DWTaglioB = dWTaglioB;
    }

    public double getDWMomA() {
        return DWMomA;
    }

    public void setDWMomA(double dWMomA) {
        DWMomA = dWMomA;
    }

    public double getDWMomB() {
        return DWMomB;
    }

    public void setDWMomB(double dWMomB) {
        DWMomB = dWMomB;
    }

    public double getDWMmass() {
        return DWMmass;
    }

    public void setDWMmass(double dWMmass) {
        DWMmass = dWMmass;
    }

    public double getDWmaxAbb() {
        return DWmaxAbb;
    }

    public void setDWmaxAbb(double dWmaxAbb) {
        DWmaxAbb = dWmaxAbb;
    }

    public double getTaglioC_des() {
        return TaglioC_des;
    }

    public void setTaglioC_des(double taglioC_des) {
        TaglioC_des = taglioC_des;
    }

    public double getMomC_des() {
        return MomC_des;
    }

    public void setMomC_des(double momC_des) {
        MomC_des = momC_des;
    }

    public double getTaglioA_des() {
        return TaglioA_des;
    }

    public void setTaglioA_des(double taglioA_des) {
        TaglioA_des = taglioA_des;
    }

    public double getTaglioB_des() {
        return TaglioB_des;
    }

    public void setTaglioB_des(double taglioB_des) {
        TaglioB_des = taglioB_des;
    }

    public double getMomA_des() {
        return MomA_des;
    }

    public void setMomA_des(double momA_des) {
        MomA_des = momA_des;
    }

    public double getMomB_des() {
        return MomB_des;
    }

    public void setMomB_des(double momB_des) {
        MomB_des = momB_des;
    }

    public double getMmass_des() {
        return Mmass_des;
    }

    public void setMmass_des(double mmass_des) {
        Mmass_des = mmass_des;
    }

    public double getMaxAbb_des() {
        return maxAbb_des;
    }

    public void setMaxAbb_des(double maxAbb_des) {
        this.maxAbb_des = maxAbb_des;
    }

    public double getMaxMoment() {
        return maxMoment;
    }

    public void setMaxMoment(double maxMoment) {
        this.maxMoment = maxMoment;
    }

    public double getMaxShear() {
        return maxShear;
    }

    public void setMaxShear(double maxShear) {
        this.maxShear = maxShear;
    }

    public PrefObj getPrefs() {
        return prefs;
    }

    /**
     * A value set here does not survive DeterminaSollecitazioni, which assigns a new PrefObj.
     */
    public void setPrefs(PrefObj prefs) {
        this.prefs = prefs;
    }

    public double getInerzia() {
        return inerzia;
    }

    public void setInerzia(double inerzia) {
        this.inerzia = inerzia;
    }

    public double getCaricoDistrDead() {
        return caricoDistrDead;
    }

    public void setCaricoDistrDead(double caricoDistrDead) {
        this.caricoDistrDead = caricoDistrDead;
    }

    public double getCaricoEs() {
        return caricoEs;
    }

    public void setCaricoEs(double caricoEs) {
        this.caricoEs = caricoEs;
    }


    public double getCarico() {
        return carico;
    }

    public void setCarico(double carico) {
        this.carico = carico;
    }

    public double getLunghezza() {
        return lunghezza;
    }

    public void setLunghezza(double lunghezza) {
        this.lunghezza = lunghezza;
    }

    public double getDistanzaA() {
        return distanzaA;
    }

    public void setDistanzaA(double distanzaA) {
        this.distanzaA = distanzaA;
    }

    public double getDistanzaB() {
        return distanzaB;
    }

    public void setDistanzaB(double distanzaB) {
        this.distanzaB = distanzaB;
    }

    public StatKindSolution getKindSolution() {
        return kindSolution;
    }

    public void setKindSolution(StatKindSolution kindSolution) {
        this.kindSolution = kindSolution;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public StaMaterial getMateriale() {
        return materiale;
    }

    public void setMateriale(StaMaterial materiale) {
        this.materiale = materiale;
    }

    public StaSDDesignInfo getInfoDesign() {
        return infoDesign;
    }

    public void setInfoDesign(StaSDDesignInfo infoDesign) {
        this.infoDesign = infoDesign;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public double getArea() {
        return Area;
    }

    public void setArea(double area) {
        Area = area;
    }

    public StaCalc getCalcoloDW() {
        return calcoloDW;
    }

    public void setCalcoloDW(StaCalc calcoloDW) {
        this.calcoloDW = calcoloDW;
    }

    public StaCalc getCalcoloES() {
        return calcoloES;
    }

    public void setCalcoloES(StaCalc calcoloES) {
        this.calcoloES = calcoloES;
    }

    public boolean isVerbose() {
        return isVerbose;
    }

    public void setVerbose(boolean isVerbose) {
        this.isVerbose = isVerbose;
    }

    /**
     * Returns the list itself, so the caller sees later appends and any change the caller makes
     * affects the report.
     */
    public ArrayList<String> getOutput() {
        return output;
    }

    public void setOutput(ArrayList<String> output) {
        this.output = output;
    }


    /**
     * Must run before either combination method reads the GAMMA fields; a null infoDesign throws a
     * NullPointerException here.
     */
    private void loadCoefficients() {

        GAMMAfav = getInfoDesign().getGAMMAfav();
        GAMMAsfav = getInfoDesign().getGAMMAsfav();
        GAMMALsfav = getInfoDesign().getGAMMALsfav();
    }

    /**
     * Builds a StaCalc that shares the beam's length, distances, inertia, material Young value and
     * kindSolution, varying only the load and its position. The three 0.0 arguments are the same
     * for every run made through here, and materiale must already be set.
     */
    private StaCalc createCalcObj(double qualeCarico, int qualePosizione) {

        return new StaCalc(qualeCarico, lunghezza, distanzaA, distanzaB, inerzia, getMateriale().getYoung(), 0.0, 0.0, 0.0, kindSolution, qualePosizione);
    }

    //Metodo per verificare se due valori sono concordi (stesso segno)
    public boolean SonoConcordi(double primo, double secondo) {

        // Zero counts as concordant with either sign: SonoConcordi(0, -3) and SonoConcordi(0, 2)
        // are true, while SonoConcordi(2, -1) is false.
        boolean appoggio = false;

        if (primo <= 0 && secondo <= 0) appoggio = true;

        if (primo >= 0 && secondo >= 0) appoggio = true;

        return appoggio;
    }

    /**
     * Picks the design extremes from TaglioA_des, TaglioB_des, MomA_des, MomB_des and Mmass_des by
     * the sign of the total carico. A negative load takes the most negative values and zero or a
     * positive load the largest: carico = -5 with MomA_des = -2, MomB_des = -3 and Mmass_des = 1
     * gives maxMoment = -3. On the two-span path MomA_des, MomB_des and TaglioB_des are not
     * computed and enter with whatever they hold, 0.0 on a new object.
     */
    public void calcMaxValues() {

        if (getCarico() < 0) {
            double mAppoggio = Math.min(MomA_des, MomB_des);
            double Mmin = Math.min(Mmass_des, mAppoggio);
            setMaxMoment(Mmin);
            setMaxShear(Math.min(TaglioA_des, TaglioB_des));
        } else {
            double mAppoggio = Math.max(MomA_des, MomB_des);
            double Mmax = Math.max(Mmass_des, mAppoggio);
            setMaxMoment(Mmax);
            setMaxShear(Math.max(TaglioA_des, TaglioB_des));
        }
    }


    /**
     * Reads the kind's string array and takes the name at its uniform-load position, then loads
     * that drawable from the package's resources. getIdentifier returns 0 for an unknown name, and
     * getDrawable then throws Resources.NotFoundException.
     */
    private void loadImg(Context cont) {

        String[] immagini = cont.getResources().getStringArray(getKindSolution().getArrayForSolution());
        String resImgDWres = immagini[getKindSolution().getPositionForUniformLoad()];

        int imgDWres = cont.getResources().getIdentifier(resImgDWres, "drawable", "net.renratia.statics");

        cont.getResources().getDrawable(imgDWres);
    }

    /**
     * Writes a two-column table of the unfactored results, self weight (DW) on the left and live
     * load (LW) on the right. It reads the fields filled by calcolaUnaCampata or
     * calcolaDueCampate, so it must follow them.
     */
    private void scriviRisultatiCalcoliCaratteristici(Context cont) {

        if (isVerbose()) {

            String stSelfWeight = cont.getResources().getString(R.string.stSelfWeight);
            String stEsercizio = cont.getResources().getString(R.string.stEsercizio);

            getOutput().add(String.format("<table width=\"100%%\"><tr><td width=\"50%%\"><b>%s (DW)</b></td><td width=\"50%%\"><b>%s (LW)</b></td></tr>", stSelfWeight, stEsercizio));

            // Runs before any row is added, so a missing drawable stops the report right after the
            // table header.
            loadImg(cont);

            // Single-span layout: row A, and for any kind other than kMENSOLA also the Mmass row,
            // labelled M(C), and row B.
            if (getKindSolution() != StatKindSolution.kDUECAMPATE) {

                getOutput().add(String.format("<tr><td>M(A) = %.2f %s<br />S(A) = %.2f %s</td><td>M(A) = %.2f %s<br />S(A) = %.2f %s</td></tr>", DWMomA, getPrefs().getMomentoString(), DWTaglioA, getPrefs().getForzaString(), ESMomA, getPrefs().getMomentoString(), ESTaglioA, getPrefs().getForzaString()));

                if (getKindSolution() != StatKindSolution.kMENSOLA) {
                    getOutput().add(String.format("<tr><td>M(C) = %.2f %s</td><td>M(C) = %.2f %s</td></tr>", DWMmass, getPrefs().getMomentoString(), ESMmass, getPrefs().getMomentoString()));
                    getOutput().add(String.format("<tr><td>M(B) = %.2f %s<br />S(B) = %.2f %s</td><td>M(B) = %.2f %s<br />S(B) = %.2f %s</td></tr>", DWMomB, getPrefs().getMomentoString(), DWTaglioB, getPrefs().getForzaString(), ESMomB, getPrefs().getMomentoString(), ESTaglioB, getPrefs().getForzaString()));
                }

            } else {

                // Two-span layout: each self-weight cell lists both runs, with subscript 1 for DW
                // and 2 for DW2. Here Mmass is labelled M(D) and MomC is labelled M(C).
                String rigaDW = String.format("M(A)<sub>1</sub> = %.2f %s<br />S(A)<sub>1</sub> = %.2f %s<br />M(A)<sub>2</sub> = %.2f %s<br />S(A)<sub>2</sub> = %.2f %s", DWMomA, getPrefs().getMomentoString(), DWTaglioA, getPrefs().getForzaString(), DW2MomA, getPrefs().getMomentoString(), DW2TaglioA, getPrefs().getForzaString());
                String riga2DW = String.format("M(D)<sub>1</sub> = %.2f %s<br />M(C)<sub>1</sub> = %.2f %s<br />S(C)<sub>1</sub> = %.2f %s<br />M(D)<sub>2</sub> = %.2f %s<br />M(C)<sub>2</sub> = %.2f %s<br />S(C)<sub>2</sub> = %.2f %s", DWMmass, getPrefs().getMomentoString(), DWMomC, getPrefs().getMomentoString(), DWTaglioC, getPrefs().getForzaString(), DW2Mmass, getPrefs().getMomentoString(), DW2MomC, getPrefs().getMomentoString(), DW2TaglioC, getPrefs().getForzaString());
                String riga3DW = String.format("M(B)<sub>1</sub> = %.2f %s<br />S(B)<sub>1</sub> = %.2f %s<br />M(B)<sub>2</sub> = %.2f %s<br />S(B)<sub>2</sub> = %.2f %s", DWMomB, getPrefs().getMomentoString(), DWTaglioB, getPrefs().getForzaString(), DW2MomB, getPrefs().getMomentoString(), DW2TaglioB, getPrefs().getForzaString());

                String rigaES, riga2ES, riga3ES;

                // The live cells list the ES2 run as well only for the uniform position, which is
                // the same test that makes calcolaDueCampate fill the ES2 fields.
                if (getPosition() == StatKindSolution.kDUECAMPATE.getPositionForUniformLoad()) {
                    rigaES = String.format("M(A)<sub>1</sub> = %.2f %s<br />S(A)<sub>1</sub> = %.2f %s<br />M(A)<sub>2</sub> = %.2f %s<br />S(A)<sub>2</sub> = %.2f %s<br/>", ESMomA, getPrefs().getMomentoString(), ESTaglioA, getPrefs().getForzaString(), ES2MomA, getPrefs().getMomentoString(), ES2TaglioA, getPrefs().getForzaString());
                    riga2ES = String.format("M(D)<sub>1</sub> = %.2f %s<br />M(C)<sub>1</sub> = %.2f %s<br />S(C)<sub>1</sub> = %.2f %s<br />M(D)<sub>2</sub> = %.2f %s<br />M(C)<sub>2</sub> = %.2f %s<br />S(C)<sub>2</sub> = %.2f %s", ESMmass, getPrefs().getMomentoString(), ESMomC, getPrefs().getMomentoString(), ESTaglioC, getPrefs().getForzaString(), ES2Mmass, getPrefs().getMomentoString(), ES2MomC, getPrefs().getMomentoString(), ES2TaglioC, getPrefs().getForzaString());
                    riga3ES = String.format("M(B)<sub>1</sub> = %.2f %s<br />S(B)<sub>1</sub> = %.2f %s<br />M(B)<sub>2</sub> = %.2f %s<br />S(B)<sub>2</sub> = %.2f %s", ESMomB, getPrefs().getMomentoString(), ESTaglioB, getPrefs().getForzaString(), ES2MomB, getPrefs().getMomentoString(), ES2TaglioB, getPrefs().getForzaString());
                } else {
                    rigaES = String.format("M(A) = %.2f %s<br />S(A) = %.2f %s", ESMomA, getPrefs().getMomentoString(), ESTaglioA, getPrefs().getForzaString());
                    riga2ES = String.format("M(D) = %.2f %s<br />M(C) = %.2f %s<br />S(C) = %.2f %s", ESMmass, getPrefs().getMomentoString(), ESMomC, getPrefs().getMomentoString(), ESTaglioC, getPrefs().getForzaString());
                    riga3ES = String.format("M(B) = %.2f %s<br />S(B) = %.2f %s", ESMomB, getPrefs().getMomentoString(), ESTaglioB, getPrefs().getForzaString());
                }

                getOutput().add(String.format("<tr><td>%s</td><td>%s</td></tr>", rigaDW, rigaES));
                getOutput().add(String.format("<tr><td>%s</td><td>%s</td></tr>", riga2DW, riga2ES));
                getOutput().add(String.format("<tr><td>%s</td><td>%s</td></tr>", riga3DW, riga3ES));
            }

            getOutput().add("</table>");
        }
    }

    /**
     * Prints the coefficients, the combination formula, the design values and the two deflection
     * parts. The formula lines follow only taglioAconcorde, while each printed value was combined
     * using its own sign test.
     */
    private void scriviRisultatiCombinazioniUnaCampata(Context cont) {

        if (isVerbose()) {

            String stCombination = cont.getResources().getString(R.string.stCombination);

            getOutput().add(String.format("<br /><i>%s:</i><br />", stCombination));
            getOutput().add(String.format("<p style=\"margin: 5px\">&gamma;<sub>DW,U</sub> = %1.2f ; &gamma;<sub>DW,F</sub> = %1.2f ; &gamma;<sub>LW,U</sub> = %1.2f<br />", GAMMAsfav, GAMMAfav, GAMMALsfav));
            if (taglioAconcorde) {
                getOutput().add("S = &gamma;<sub>DW,U</sub> DW + &gamma;<sub>LW,U</sub> LW<br />");
                getOutput().add("M = &gamma;<sub>DW,U</sub> DW + &gamma;<sub>LW,U</sub> LW<br />");
            } else {
                getOutput().add("S = &gamma;<sub>DW,F</sub> DW + &gamma;<sub>LW,U</sub> LW<br />");
                getOutput().add("M = &gamma;<sub>DW,F</sub> DW + &gamma;<sub>LW,U</sub> LW<br />");
            }

            getOutput().add(String.format("S(A) = %.2f %s ; <br />", getTaglioA_des(), getPrefs().getForzaString()));
            getOutput().add(String.format("M(A) = %.2f %s<br />", getMomA_des(), getPrefs().getMomentoString()));
            // A cantilever (kMENSOLA) prints only the A values.
            if (getKindSolution() != StatKindSolution.kMENSOLA) {
                getOutput().add(String.format("S(B) = %.2f %s ; <br />", getTaglioB_des(), getPrefs().getForzaString()));
                getOutput().add(String.format("M(B) = %.2f %s ; <br />", getMomB_des(), getPrefs().getMomentoString()));
                getOutput().add(String.format("M(C) = %.2f %s ; <br />", getMmass_des(), getPrefs().getMomentoString()));
            }
            getOutput().add("Low = DW + LW</p>");
            // Both parts are printed unfactored with six decimals; for one span their sum is
            // maxAbb_des.
            getOutput().add(String.format("Low (DW) = %.6f %s ; Low (LW) = %.6f %s<br />", DWmaxAbb, getPrefs().getLunghezza(), ESmaxAbb, getPrefs().getLunghezza()));
        }
    }

    /**
     * Describes the two-span combination chosen by azioneNegativa and caricoUniforme, then prints
     * the design values. M(A) and S(D) are written as the literal 0.00 rather than read from a
     * field.
     */
    private void scriviRisultatiCombinazioniDueCampate(Context cont) {

        if (isVerbose()) {

            String stCombination = cont.getResources().getString(R.string.stCombination);
            getOutput().add(String.format("<br /><i>%s:</i><br />", stCombination));

            String stSelfWeight = cont.getResources().getString(R.string.stSelfWeight);
            getOutput().add("S,M,Low = DW + LW<br />");
            getOutput().add(String.format("<i>%s</i><br />", stSelfWeight));

            // Mirrors the dead-load branch of calcoloCombinazioniDueCampate: the two-run factored
            // sum when the loads share a sign, and the favourable factor alone for forces
            // otherwise.
            if (!azioneNegativa)
                getOutput().add(String.format("DW = &gamma;<sub>DW,F</sub> DW<sub>1</sub> + (&gamma;<sub>DW,U</sub> - &gamma;<sub>DW,F</sub>) DW<sub>2</sub><br />"));
            else {
                getOutput().add(String.format("Max M,S: &gamma;<sub>DW,F</sub> DW<sub>1</sub><br />Max Low: DW = DW<sub>1</sub> + (&gamma;<sub>DW,U</sub> - &gamma;<sub>DW,F</sub>) DW<sub>2</sub><br />"));
            }

            String stEsercizio = cont.getResources().getString(R.string.stEsercizio);
            getOutput().add(String.format("<i>%s</i><br />", stEsercizio));

            // Mirrors the live-load branch: with caricoUniforme, the values reported at A and D
            // come from the ES2 run and those at C from the ES run.
            if (caricoUniforme) {
                getOutput().add("Max M (C), S (C): LW = &gamma;<sub>LW</sub> LW<sub>1</sub><br />Max M (D),S (A): LW = &gamma;<sub>LW</sub> LW<sub>2</sub><br />Max Low: LW = LW<sub>2</sub><br /><br />");
            } else
                getOutput().add("LW = &gamma;<sub>LW,F</sub> LW<br />");

            getOutput().add("</p>");

            // Mmass_des is printed at point D, and TaglioC_des and MomC_des at point C.
            getOutput().add(String.format("S(A) = %.2f %s ; M(A) = 0.00 %s<br />", TaglioA_des, prefs.getForzaString(), prefs.getMomentoString()));
            getOutput().add(String.format("S(D) = 0.00 %s ; M(D) = %.2f %s<br />", prefs.getForzaString(), Mmass_des, prefs.getMomentoString()));
            getOutput().add(String.format("S(C) = %.2f %s ; M(C) = %.2f %s<br />", TaglioC_des, prefs.getForzaString(), MomC_des, prefs.getMomentoString()));

            // The live part is what the dead plus live sum maxAbb_des adds to DmaxAbb.
            getOutput().add(String.format("Low (DW) = %.6f %s ; Low (LW) = %.6f %s<br />", DmaxAbb, prefs.getLunghezza(), maxAbb_des - DmaxAbb, prefs.getLunghezza()));

        }
    }

    /**
     * Combines the single-span results point by point. The live value always gets GAMMALsfav, and
     * the self-weight value gets GAMMAsfav when both share a sign (or either is zero) and GAMMAfav
     * otherwise.
     */
    private void calcoloCombinazioniUnaCampata(Context cont) {

        // These flags are kept in fields because scriviRisultatiCombinazioniUnaCampata later reads
        // taglioAconcorde to choose its formula text.
        taglioAconcorde = SonoConcordi(ESTaglioA, DWTaglioA);
        taglioBconcorde = SonoConcordi(ESTaglioB, DWTaglioB);
        momAconcorde = SonoConcordi(ESMomA, DWMomA);
        momBconcorde = SonoConcordi(ESMomB, DWMomB);
        momMassconcorde = SonoConcordi(ESMmass, DWMmass);

        //Determinazione delle sollecitazioni di calcolo

        if (taglioAconcorde)
            setTaglioA_des(GAMMALsfav * ESTaglioA + GAMMAsfav * DWTaglioA);
        else
            setTaglioA_des(GAMMALsfav * ESTaglioA + GAMMAfav * DWTaglioA);
        if (taglioBconcorde)
            setTaglioB_des(GAMMALsfav * ESTaglioB + GAMMAsfav * DWTaglioB);
        else
            setTaglioB_des(GAMMALsfav * ESTaglioB + GAMMAfav * DWTaglioB);
        // With ESMomA = 10, GAMMALsfav = 1.5 and GAMMAsfav = 1.3, DWMomA = 2 gives MomA_des = 15 +
        // 2.6 = 17.6. With DWMomA = -2 and GAMMAfav = 1.0 it gives 15 - 2 = 13.
        if (momAconcorde)
            setMomA_des(GAMMALsfav * ESMomA + GAMMAsfav * DWMomA);
        else
            setMomA_des(GAMMALsfav * ESMomA + GAMMAfav * DWMomA);
        if (momBconcorde)
            setMomB_des(GAMMALsfav * ESMomB + GAMMAsfav * DWMomB);
        else
            setMomB_des(GAMMALsfav * ESMomB + GAMMAfav * DWMomB);
        if (momMassconcorde)
            setMmass_des(GAMMALsfav * ESMmass + GAMMAsfav * DWMmass);
        else
            setMmass_des(GAMMALsfav * ESMmass + GAMMAfav * DWMmass);

        // Deflections are summed without any coefficient.
        setMaxAbb_des(ESmaxAbb + DWmaxAbb);

        // Reads the _des values just set, so it must stay last.
        calcMaxValues();
    }

    /**
     * Combines the two-span runs into design values at A, C and D (Mmass). It reads
     * azioneNegativa, caricoUniforme and the DW2 and ES2 fields, so calcolaDueCampate must run
     * first.
     */
    private void calcoloCombinazioniDueCampate(Context cont) {

        //Determinazione delle sollecitazioni di calcolo

        DmaxAbb = 0.0;

        double DTaglioA, DTaglioC, DMomC, DMmass;


        // When self weight and live load share a sign, the dead results take GAMMAfav over the DW
        // run plus the GAMMAsfav - GAMMAfav surplus over the DW2 run. Here DW2 was run with the
        // same load and position as DW. With GAMMAfav = 1.0, GAMMAsfav = 1.3 and 4 from both runs,
        // DTaglioA = 4 + 0.3 x 4 = 5.2.
        if (!azioneNegativa) {
            DTaglioA = DWTaglioA * GAMMAfav + (GAMMAsfav - GAMMAfav) * DW2TaglioA;
            DTaglioC = DWTaglioC * GAMMAfav + (GAMMAsfav - GAMMAfav) * DW2TaglioC;
            DMomC = DWMomC * GAMMAfav + (GAMMAsfav - GAMMAfav) * DW2MomC;
            DMmass = DWMmass * GAMMAfav + (GAMMAsfav - GAMMAfav) * DW2Mmass;
            // In this branch the dead deflection is the DW run, unfactored.
            DmaxAbb = DWmaxAbb;
        } else {
            // With opposite signs the forces keep only the favourable share of the DW run. The
            // deflection, however, adds the GAMMAsfav - GAMMAfav surplus of the DW2 run, which
            // then used the negative partial position.
            DTaglioA = DWTaglioA * GAMMAfav;
            DTaglioC = DWTaglioC * GAMMAfav;
            DMomC = DWMomC * GAMMAfav;
            DMmass = DWMmass * GAMMAfav;
            DmaxAbb = DWmaxAbb + ((GAMMAsfav - GAMMAfav) * DW2maxAbb);
        }


        double LTaglioA, LTaglioC, LMomC, LMmass, LmaxAbb;

        // For the uniform position the A and D values come from the partial-position ES2 run and
        // the C values from the full ES run; otherwise all come from ES. The live deflection is
        // unfactored in both cases.
        if (caricoUniforme) {
            LTaglioA = ES2TaglioA * GAMMALsfav;
            LTaglioC = ESTaglioC * GAMMALsfav;
            LMomC = ESMomC * GAMMALsfav;
            LMmass = ES2Mmass * GAMMALsfav;
            LmaxAbb = ES2maxAbb;
        } else {
            LTaglioA = ESTaglioA * GAMMALsfav;
            LTaglioC = ESTaglioC * GAMMALsfav;
            LMomC = ESMomC * GAMMALsfav;
            LMmass = ESMmass * GAMMALsfav;
            LmaxAbb = ESmaxAbb;
        }

        // maxAbb_des below is the sum that the report splits back into DmaxAbb and the live part.
        TaglioA_des = DTaglioA + LTaglioA;
        TaglioC_des = DTaglioC + LTaglioC;
        Mmass_des = DMmass + LMmass;
        MomC_des = DMomC + LMomC;
        maxAbb_des = DmaxAbb + LmaxAbb;

        // calcMaxValues also reads MomA_des, MomB_des and TaglioB_des, which this method leaves
        // unchanged.
        calcMaxValues();
    }


    /**
     * Writes only in verbose mode. peso is one beam's weight, prefs.getConvertiG() times
     * caricoDistrDead times lunghezza, and the printed total multiplies it by Num. With a factor
     * of 0.1, caricoDistrDead = 2 and lunghezza = 5, peso is 1.0 and three beams give 3.0.
     */
    private void scriviECalcolaMassaTrave(Context cont) {

        if (isVerbose()) {

            double peso = getPrefs().getConvertiG() * getCaricoDistrDead() * getLunghezza();
            double pesiTrave = peso * getNum();

            String stBeamsWeight = cont.getResources().getString(R.string.stBeamsWeight);
            getOutput().add(String.format("<br /><u>%s</u> = %.2f x %d = <u>%.2f %s</u><br />", stBeamsWeight, peso, getNum(), pesiTrave, getPrefs().getMassUM()));
        }
    }

    /**
     * Runs StaCalc twice for any kind other than kDUECAMPATE and copies the results into the ES
     * and DW fields through getMomA, getMomB and getMmass. The StaCalc objects are kept through
     * setCalcoloES and setCalcoloDW.
     */
    private void calcolaUnaCampata(Context cont) {

        // The live load here is the per-beam caricoEs.
        StaCalc caricoEsercizio = createCalcObj(getCaricoEs(), getPosition());
        caricoEsercizio.calculate(cont);

        ESTaglioA = caricoEsercizio.getTaglioA();
        ESTaglioB = caricoEsercizio.getTaglioB();
        ESMomA = caricoEsercizio.getMomA();
        ESMomB = caricoEsercizio.getMomB();
        ESMmass = caricoEsercizio.getMmass();
        ESmaxAbb = caricoEsercizio.getMaxAbb();

        setCalcoloES(caricoEsercizio);

        // Self weight is run at the kind's uniform-load position, whatever position was chosen for
        // the live load.
        StaCalc caricoDead = createCalcObj(getCaricoDistrDead(), getKindSolution().getPositionForUniformLoad());
        caricoDead.calculate(cont);

        DWTaglioA = caricoDead.getTaglioA();
        DWTaglioB = caricoDead.getTaglioB();
        DWMomA = caricoDead.getMomA();
        DWMomB = caricoDead.getMomB();
        DWMmass = caricoDead.getMmass();
        DWmaxAbb = caricoDead.getMaxAbb();

        setCalcoloDW(caricoDead);
    }

    /**
     * Runs up to four StaCalc cases: the live load at position; the live load at the partial
     * position, only when position is the uniform one; self weight at the uniform position; and a
     * second self-weight run whose position depends on the load signs. These runs are read through
     * getTaglioC, getMA, getMB, getMC and getMmezz, which the single-span path does not use.
     */
    private void calcolaDueCampate(Context cont) {

        StaCalc caricoEsercizio = createCalcObj(getCaricoEs(), getPosition());
        caricoEsercizio.calculate(cont);

        ESTaglioA = caricoEsercizio.getTaglioA();
        ESTaglioB = caricoEsercizio.getTaglioB();
        ESTaglioC = caricoEsercizio.getTaglioC();
        ESMomA = caricoEsercizio.getMA();
        ESMomB = caricoEsercizio.getMB();
        ESMomC = caricoEsercizio.getMC();
        ESMmass = caricoEsercizio.getMmezz();
        ESmaxAbb = caricoEsercizio.getMaxAbb();
        setCalcoloES(caricoEsercizio);

        // Read later by calcoloCombinazioniDueCampate and scriviRisultatiCombinazioniDueCampate.
        caricoUniforme = getPosition() == StatKindSolution.kDUECAMPATE.getPositionForUniformLoad();

        StaCalc caricoEsercizio2;

        if (caricoUniforme) {
            // This second live-load run, on one span, runs only for the uniform position; otherwise
            // the ES2 fields keep earlier values, and they are read only when caricoUniforme is
            // true.
            caricoEsercizio2 = createCalcObj(getCaricoEs(), StatKindSolution.kDUECAMPATE.getPositionForPartialLoad());
            caricoEsercizio2.calculate(cont);
            ES2TaglioA = caricoEsercizio2.getTaglioA();
            ES2TaglioB = caricoEsercizio2.getTaglioB();
            ES2TaglioC = caricoEsercizio2.getTaglioC();
            ES2MomA = caricoEsercizio2.getMA();
            ES2MomB = caricoEsercizio2.getMB();
            ES2MomC = caricoEsercizio2.getMC();
            ES2Mmass = caricoEsercizio2.getMmezz();
            ES2maxAbb = caricoEsercizio2.getMaxAbb();
            setCalcoloES2(caricoEsercizio2);
        }

        StaCalc caricoDead = createCalcObj(getCaricoDistrDead(), getKindSolution().getPositionForUniformLoad());
        caricoDead.calculate(cont);

        DWTaglioA = caricoDead.getTaglioA();
        DWTaglioB = caricoDead.getTaglioB();
        DWTaglioC = caricoDead.getTaglioC();
        DWMomA = caricoDead.getMA();
        DWMomB = caricoDead.getMB();
        DWMomC = caricoDead.getMC();
        DWMmass = caricoDead.getMmezz();
        DWmaxAbb = caricoDead.getMaxAbb();
        setCalcoloDW(caricoDead);

        //Peso proprio e carico di esercizio di segno opposto
        azioneNegativa = !SonoConcordi(caricoDistrDead, caricoEs);

        // A zero load on either side counts as concordant, so azioneNegativa stays false and the
        // DW2 run uses the same uniform position as the DW run.
        int casoAzioNego;

        if (!azioneNegativa) {
            casoAzioNego = getKindSolution().getPositionForUniformLoad();
        } else {
            casoAzioNego = getKindSolution().getPositionForPartialLoadNegativo();
        }

        // DW2 results feed only the GAMMAsfav - GAMMAfav terms in calcoloCombinazioniDueCampate
        // and the second self-weight figures in the report table.
        StaCalc caricoDW2 = createCalcObj(getCaricoDistrDead(), casoAzioNego);
        caricoDW2.calculate(cont);

        DW2TaglioA = caricoDW2.getTaglioA();
        DW2TaglioB = caricoDW2.getTaglioB();
        DW2TaglioC = caricoDW2.getTaglioC();
        DW2MomA = caricoDW2.getMA();
        DW2MomB = caricoDW2.getMB();
        DW2MomC = caricoDW2.getMC();
        DW2Mmass = caricoDW2.getMmezz();
        DW2maxAbb = caricoDW2.getMaxAbb();
        setCalcoloDW2(caricoDW2);
    }


    /**
     * Fills the design fields and, in verbose mode, the output report. On repeated calls the
     * fields are recomputed, but the output keeps growing.
     */
    public void DeterminaSollecitazioni(Context cont) {

        // Runs first so that the GAMMA fields are set before either combination method.
        loadCoefficients();

        //Peso specifico del materiale
        double PSacc = getMateriale().getSW();

        // Replaces any PrefObj given through setPrefs; caricoDistrDead below and every report line
        // use this one.
        prefs = new PrefObj(cont);

        if (isVerbose()) {

            //Intestazione della relazione con il foglio di stile
            AssetManager am = cont.getAssets();

            // If style.txt cannot be opened, the stack trace is printed and is stays null when it
            // is passed to getStringFromInputStream.
            InputStream is = null;
            try {
                is = am.open("style.txt");
            } catch (IOException e) {
                e.printStackTrace();
            }
            String style = StaFunctions.getStringFromInputStream(is);

            // Opens the HTML document with the stylesheet wrapped in an @media all rule; the rest
            // of the report is appended after it.
            output.add(String.format("<html><head></head><body><style type=\"text/css\">@media all { %s }</style>", style));

            String stSollecitazioni = cont.getResources().getString(R.string.stSollecitazioni);
            output.add(String.format("<b>%s</b><br />", stSollecitazioni));

            // Reads kindSolution and sottoTitolo, so both must be set before a verbose call.
            output.add(String.format("<i>%s - %s</i><br /><br />", kindSolution.getNomeSoluzione(cont), getSottoTitolo()));
        }

        //Carico distribuito per metro di trave, dovuto al peso proprio
        caricoDistrDead = prefs.getConvertiPS() * PSacc * Area;

        //Carico applicato per ogni trave
        caricoEs = getCarico() / getNum();


        // caricoDistrDead and caricoEs must be set before this branch, because both paths read them
        // for their runs, and the two-span path for its sign check. caricoEs comes from a double
        // division, so Num = 0 gives an infinite or NaN value instead of an exception. With
        // carico = 12 and Num = 3, each beam carries 4.
        if (getKindSolution() != StatKindSolution.kDUECAMPATE) {

            // Calculation comes before combination and both come before writing, because each step
            // reads the fields that the previous one sets.
            calcolaUnaCampata(cont);

            calcoloCombinazioniUnaCampata(cont);

            scriviRisultatiCalcoliCaratteristici(cont);

            //STAMPA RISULTATI
            scriviRisultatiCombinazioniUnaCampata(cont);

        } else {

            calcolaDueCampate(cont);

            calcoloCombinazioniDueCampate(cont);

            // Uses the same characteristic-table writer as the single-span path; the writer
            // switches to the two-span layout by kindSolution.
            scriviRisultatiCalcoliCaratteristici(cont);

            //STAMPA RISULTATI
            scriviRisultatiCombinazioniDueCampate(cont);
        }

        // Runs after either path and reads the caricoDistrDead computed above.
        scriviECalcolaMassaTrave(cont);

    }


}
