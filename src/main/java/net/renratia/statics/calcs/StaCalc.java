/*
 * Computes shears, end moments, span moments, rotations, deflections and arch reactions for a
 * fixed set of beam, cantilever, inclined-beam and arch load cases, each from closed-form formulas
 * over the stored inputs. The constructor only stores the inputs. calculate(Context) first derives
 * fattoreInerziale through loadUM, then picks one scheme method by kindSolution, which switches on
 * position and writes its results into instance fields. Callers read those fields through the
 * getters afterwards, and getMaxMoment combines the moment fields. The result fields are never
 * cleared, so each case overwrites only what it assigns and every other field keeps its earlier
 * value.
 */
package net.renratia.statics.calcs;

import android.content.Context;

import net.renratia.statics.commons.PrefObj;
import net.renratia.statics.commons.StatKindSolution;

public class StaCalc {

    /**
     * Input values read by the scheme methods. None of them is checked for range, and a zero
     * lunghezza or freccia turns any formula that divides by it into Infinity or NaN under double
     * arithmetic.
     */
    private double carico;
    private double lunghezza;
    private double distanzaA;
    private double distanzaB;
    /**
     * Multiplied with moduloE in loadUM to build fattoreInerziale; neither value is read directly
     * by any load case.
     */
    private double Inerzia;
    private double moduloE;
    private double freccia;
    private double distanzaH;
    private double inclinazione;
    /**
     * Chooses the scheme method in calculate. A null value makes the enum switch there throw
     * NullPointerException before any result is written.
     */
    private StatKindSolution kindSolution;
    /**
     * Index of the load case inside the chosen scheme; a value with no matching case leaves every
     * result field unchanged.
     */
    private int position;
    
    /**
     * Result fields, written only by the scheme methods or the setters. They start at 0.0 and are
     * not reset between calls to calculate.
     */
    private double TaglioA;
    private double TaglioB;
    private double TaglioC;
    private double MomA;
    private double MomB;
    private double Mmass;
    /**
     * Mmezz and xMmezz are assigned only by DueCampateCalc, and case 4 there sets Mmezz without
     * xMmezz.
     */
    private double Mmezz;
    private double xMmezz;
    /**
     * Assigned only by the inclined-beam cases.
     */
    private double NormA;
    private double NormB;
    private double rotazA;
    private double rotazB;
    private double maxAbb;
    private double xMaxAbb;
    /**
     * VA, VB, HA, HB, MA and MB are assigned only by ArchiCalc; MC is also written by
     * DueCampateCalc.
     */
    private double VA;
    private double VB;
    private double HA;
    private double HB;
    private double MA;
    private double MB;
    private double MC;

    /**
     * Divisor of every rotation and deflection formula, so a zero value gives Infinity or NaN
     * there.
     */
    private double fattoreInerziale;

    //Getter & Setter
    public double getFattoreInerziale() {
        return fattoreInerziale;
    }

    /**
     * loadUM overwrites this value at the start of every calculate call, so a value set here only
     * lasts until the next calculation.
     */
    public void setFattoreInerziale(double fattoreInerziale) {
        this.fattoreInerziale = fattoreInerziale;
    }

    public double getTaglioC() {
        return TaglioC;
    }

    public void setTaglioC(double taglioC) {
        TaglioC = taglioC;
    }

    public double getMmezz() {
        return Mmezz;
    }

    public void setMmezz(double mmezz) {
        Mmezz = mmezz;
    }

    public double getxMmezz() {
        return xMmezz;
    }

    public void setxMmezz(double xMmezz) {
        this.xMmezz = xMmezz;
    }

    public StatKindSolution getKindSolution() {
        return kindSolution;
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

    public double getInerzia() {
        return Inerzia;
    }

    public void setInerzia(double inerzia) {
        Inerzia = inerzia;
    }

    public double getModuloE() {
        return moduloE;
    }

    public void setModuloE(double moduloE) {
        this.moduloE = moduloE;
    }

    public double getFreccia() {
        return freccia;
    }

    public void setFreccia(double freccia) {
        this.freccia = freccia;
    }

    public double getDistanzaH() {
        return distanzaH;
    }

    public void setDistanzaH(double distanzaH) {
        this.distanzaH = distanzaH;
    }

    public double getInclinazione() {
        return inclinazione;
    }

    public void setInclinazione(double inclinazione) {
        this.inclinazione = inclinazione;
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

    public double getTaglioA() {
        return TaglioA;
    }

    public void setTaglioA(double taglioA) {
        TaglioA = taglioA;
    }

    public double getTaglioB() {
        return TaglioB;
    }

    public void setTaglioB(double taglioB) {
        TaglioB = taglioB;
    }

    public double getMomA() {
        return MomA;
    }

    public void setMomA(double momA) {
        MomA = momA;
    }

    public double getMomB() {
        return MomB;
    }

    public void setMomB(double momB) {
        MomB = momB;
    }

    public double getMmass() {
        return Mmass;
    }

    public void setMmass(double mmass) {
        Mmass = mmass;
    }

    public double getNormA() {
        return NormA;
    }

    public void setNormA(double normA) {
        NormA = normA;
    }

    public double getNormB() {
        return NormB;
    }

    public void setNormB(double normB) {
        NormB = normB;
    }

    public double getRotazA() {
        return rotazA;
    }

    public void setRotazA(double rotazA) {
        this.rotazA = rotazA;
    }

    public double getRotazB() {
        return rotazB;
    }

    public void setRotazB(double rotazB) {
        this.rotazB = rotazB;
    }

    public double getMaxAbb() {
        return maxAbb;
    }

    public void setMaxAbb(double maxAbb) {
        this.maxAbb = maxAbb;
    }

    public double getxMaxAbb() {
        return xMaxAbb;
    }

    public void setxMaxAbb(double xMaxAbb) {
        this.xMaxAbb = xMaxAbb;
    }

    public double getVA() {
        return VA;
    }

    public void setVA(double vA) {
        VA = vA;
    }

    public double getVB() {
        return VB;
    }

    public void setVB(double vB) {
        VB = vB;
    }

    public double getHA() {
        return HA;
    }

    public void setHA(double hA) {
        HA = hA;
    }

    public double getHB() {
        return HB;
    }

    public void setHB(double hB) {
        HB = hB;
    }

    public double getMA() {
        return MA;
    }

    public void setMA(double mA) {
        MA = mA;
    }

    public double getMB() {
        return MB;
    }

    public void setMB(double mB) {
        MB = mB;
    }

    public double getMC() {
        return MC;
    }

    public void setMC(double mC) {
        MC = mC;
    }

    /**
     * Stores the inputs and computes nothing; fattoreInerziale and all result fields stay at 0.0
     * until calculate runs.
     */
    public StaCalc(double carico, double lunghezza, double distanzaA, double distanzaB, double inerzia, double moduloE, double freccia, double distanzaH, double inclinazione, StatKindSolution kindSolution, int position) {
        this.carico = carico;
        this.lunghezza = lunghezza;
        this.distanzaA = distanzaA;
        this.distanzaB = distanzaB;
        Inerzia = inerzia;
        this.moduloE = moduloE;
        this.freccia = freccia;
        this.distanzaH = distanzaH;
        this.inclinazione = inclinazione;
        this.kindSolution = kindSolution;
        this.position = position;
    }

    //Funzioni di calcolo
    public void calculate(Context cont){
        // Must run before the dispatch, because the scheme methods divide by fattoreInerziale;
        // skipping it would leave the previous value or 0.0 in place.
        loadUM(cont);
        // There is no default branch, so a kind with no case here does nothing beyond the loadUM
        // step.
        switch (getKindSolution()){
            case kTRAVEAPPOGGIATA:
                TraveAppoggiataCalc();
                break;
            case kDUECAMPATE:
                DueCampateCalc();
                break;
            case kINCLINATA:
                TraviInclinateCalc();
                break;
            case kMENSOLA:
                MensolaCalc();
                break;
            case kINCASTROAPPOGGIO:
                TraviIncastroAppoggioCalc();
                break;
            case kINCASTROINCASTRO:
                TraviIncastroIncastroCalc();
                break;
            case kARCHI:
                ArchiCalc();
                break;
        }
    }

    /**
     * Compares signed values with Math.max, so the result is the most positive of the seven moment
     * fields. Fields the last scheme did not assign still take part with whatever they hold. For
     * example, MA=-8, MC=2 and the rest 0 give 2.
     */
    public double getMaxMoment(){
        double res1, res2, res3,res4,res5;
        res1 = Math.max(getMA(),getMB());
        res2 = Math.max(getMC(),getMmass());
        res3 = Math.max(getMmezz(),getMomA());
        res4 = Math.max(getMomB(),res1);
        res5 = Math.max(res4,res2);
        return Math.max(res5,res3);
    }

    /**
     * Builds a new PrefObj from the Context on every call and divides Inerzia times moduloE by its
     * conversion value. For example, Inerzia=2 and moduloE=3 with a conversion of 2 give
     * fattoreInerziale=3.
     */
    private void loadUM(Context cont){
        PrefObj prefs = new PrefObj(cont);
        setFattoreInerziale(getInerzia() * getModuloE() / prefs.getConversione());
    }

    //******************************
    //*********TRAVE SEMPLICE*******
    //******************************
    private void TraveAppoggiataCalc(){
        // Simply supported cases. Every case writes TaglioA, TaglioB, MomA, MomB, Mmass, the two
        // rotations, maxAbb and xMaxAbb.
        switch (position) {
            case 0:
                // Trave su due appoggi con coppia applicata all'estremo B
                TaglioA=-carico/lunghezza;
                TaglioB=-carico/lunghezza;
                MomA=0D;
                MomB=carico;
                Mmass=carico/2D;
                rotazA=-(carico*(lunghezza/6D))/fattoreInerziale;
                rotazB=(carico*(lunghezza/3D))/fattoreInerziale;
                maxAbb=-(carico*(Math.pow(lunghezza,2D)))/16D/fattoreInerziale;
                xMaxAbb=lunghezza/(Math.sqrt(3D));
                break;
            case 1:
                // Trave su due appoggi con coppia concentrata in posizione qualsiasi
                TaglioA=-carico/lunghezza;
                TaglioB=-carico/lunghezza;
                MomA=0D;
                MomB=0D;
                // Both sides share carico/lunghezza, so for positive carico and lunghezza the test
                // reduces to distanzaA>distanzaB. With carico=10, lunghezza=5, distanzaA=3 and
                // distanzaB=2 it compares 6 with 4 and stores Mmass=-6. Equal distances fall to
                // the else branch, and a negative carico reverses the comparison.
                if ((carico*distanzaA)/lunghezza>(carico*distanzaB)/lunghezza){
                    Mmass=-((carico*distanzaA)/lunghezza);
                }
                else{
                    Mmass=(carico*distanzaB)/lunghezza;
                }

                // With carico=3, lunghezza=3, distanzaA=1, distanzaB=2 and fattoreInerziale=1:
                // rotazA=-(3·(9-12))/9=1 and rotazB=3·(9-3)/9=2.
                rotazA=-(carico*(Math.pow(lunghezza,2D)-3D*(Math.pow(distanzaB,2D))))/(3D*lunghezza*fattoreInerziale);
                rotazB=(carico*(Math.pow(lunghezza,2D)-3D*(Math.pow(distanzaA,2D))))/(3D*lunghezza*fattoreInerziale);

                // The sign follows distanzaB-distanzaA, so maxAbb is zero when the two distances
                // are equal. The values above give 1·(2/3)·1≈0.667.
                maxAbb=(carico/3D*(distanzaA*distanzaB/lunghezza)*(distanzaB-distanzaA))/fattoreInerziale;
                xMaxAbb=distanzaA;
                break;
            case 2:
                // Trave su due appoggi con carico concentrato in posizione qualsiasi
                TaglioA=carico*distanzaB/lunghezza;
                TaglioB=-carico*distanzaA/lunghezza;
                MomA=0D;
                MomB=0D;
                Mmass=carico*distanzaA*distanzaB/lunghezza;
                // Each rotation is scaled by one minus the squared ratio of the far distance to
                // lunghezza, so rotazA uses distanzaB and rotazB uses distanzaA.
                rotazA=(carico*(lunghezza*distanzaB/6D))/fattoreInerziale*(1-Math.pow(distanzaB,2D)/Math.pow(lunghezza,2D));
                rotazB=-(carico*(lunghezza*distanzaA/6D))/fattoreInerziale*(1-Math.pow(distanzaA,2D)/Math.pow(lunghezza,2D));
                maxAbb=(carico*(Math.pow(distanzaA,2))*(Math.pow(distanzaB,2))/(3D*lunghezza))/fattoreInerziale;
                xMaxAbb=lunghezza/2D;
                break;
            case 3:
                // Trave su due appoggi con carico concentrato a centro trave
                TaglioA=carico/2D;
                TaglioB=-carico/2D;
                MomA=0D;
                MomB=0D;
                Mmass=carico*lunghezza/4D;
                rotazA=(carico*((Math.pow(lunghezza,2D))/16))/fattoreInerziale;
                rotazB=-(carico*((Math.pow(lunghezza,2D))/16))/fattoreInerziale;
                maxAbb=(carico*((Math.pow(lunghezza,3D))/48D))/fattoreInerziale;
                xMaxAbb=lunghezza/2D;
                break;
            case 4:
                // Trave su due appoggi con due carichi concentrati simmetrici
                TaglioA=carico;
                TaglioB=-carico;
                MomA=0D;
                MomB=0D;
                Mmass=carico*distanzaA;
                rotazA=(carico*distanzaA*(distanzaA+distanzaB)/2D)/fattoreInerziale;
                rotazB=-rotazA;
                maxAbb=(carico*distanzaA/24D*(3D*(Math.pow(lunghezza,2D))-4D*(Math.pow(distanzaA,2D))))/fattoreInerziale;
                xMaxAbb=lunghezza/2D;
                break;
            case 5:
                // Trave su due appoggi con carico uniformemente distribuito
                TaglioA=(carico*lunghezza/2D);
                TaglioB=-((carico*lunghezza)/2D);
                MomA=0D;
                MomB=0D;
                Mmass=(carico*((Math.pow(lunghezza,2D))/8D));
                rotazA=(carico*((Math.pow(lunghezza,3D))/24D))/fattoreInerziale;
                rotazB=-rotazA;
                maxAbb=(carico*(5D*((Math.pow(lunghezza,4D))/384D)))/fattoreInerziale;
                xMaxAbb=lunghezza/2D;
                break;
            case 6:
                // Trave su due appoggi con carico distribuito triangolare
                TaglioA=(carico*lunghezza/3D);
                TaglioB=-((carico*lunghezza)/6D);
                MomA=0D;
                MomB=0D;
                Mmass=(carico*((Math.pow(lunghezza,2D))/(9*Math.sqrt(3D))));
                rotazA=(carico*((8D*(Math.pow(lunghezza,3D))/360D)))/fattoreInerziale;
                rotazB=-((carico*(7D*(Math.pow(lunghezza,3D))/360D)))/fattoreInerziale;
                maxAbb=(carico*((5D*(Math.pow(lunghezza,4D))/768D)))/fattoreInerziale;
                xMaxAbb=lunghezza/2D;
                break;
            case 7:
                // Trave su due appoggi con carico uniformemente distribuito su parte della trave
                TaglioA=carico*distanzaA/lunghezza*(distanzaA/2D+distanzaB);
                TaglioB=-(carico*(Math.pow(distanzaA,2D)/(2D*lunghezza)));
                MomA=0D;
                MomB=0D;
                Mmass=-TaglioB*distanzaB;
                // Divides the shear by carico, giving 3.2/2=1.6 for the values above. A carico of
                // 0 gives 0/0, which is NaN.
                xMaxAbb=TaglioA/carico;
                rotazA=((carico*lunghezza*(Math.pow(distanzaA,2D)/24D))*(1+ Math.pow(distanzaB,2D)/Math.pow(lunghezza,2D)))/fattoreInerziale;
                rotazB=-((carico*lunghezza*(Math.pow(distanzaA,2D)/24D))*(2- Math.pow(distanzaA,2D)/Math.pow(lunghezza,2D)))/fattoreInerziale;
                maxAbb=((carico*(Math.pow(distanzaA,3D)))*distanzaB/(6D*lunghezza*fattoreInerziale))*(0.25D*distanzaA+distanzaB);
                break;
        }
    }

    //******************************
    //*********DUE CAMPATE**********
    //******************************
    private void DueCampateCalc(){
        // These cases write the shears, MC, maxAbb and, in most cases, xMmezz, Mmezz and xMaxAbb.
        // They never touch MomA, MomB, Mmass or the rotations, which keep whatever they held
        // before.
        switch (position) {
            case 0:
                //Carico uniformemente distribuito su tutta la trave.
                TaglioA=3D*(carico*lunghezza)/8D;
                // With carico=1 and lunghezza=8: TaglioA=3, TaglioC=-5, MC=-8, xMmezz=3 and
                // Mmezz=4.5. xMmezz is where the shear from A reaches zero. As in the other cases,
                // TaglioB and TaglioC are the shears just before B and C.
                TaglioB=-TaglioA;
                TaglioC=-(5D*(carico*lunghezza))/8D;
                MC=-((carico*(Math.pow(lunghezza,2D)))/8D);
                xMmezz=(3D*lunghezza)/8D;
                Mmezz=(9D*(carico*(Math.pow(lunghezza,2D))))/128D;

                maxAbb=((carico*(Math.pow(lunghezza,4D))/185D))/fattoreInerziale;
                xMaxAbb=0.4215D*lunghezza;
                break;

            case 1:
                //Carico uniformemente distribuito su mezza trave.
                TaglioA=7D*(carico*lunghezza)/16D;
                TaglioB=1D*(carico*lunghezza)/16D;
                TaglioC=-(9D*(carico*lunghezza)/16D);
                MC=-((carico*(Math.pow(lunghezza,2D)))/16D);
                xMmezz=(7D*lunghezza)/16D;
                Mmezz=(49D*(carico*(Math.pow(lunghezza,2D))))/512D;
                maxAbb=0.0092D*(carico*(Math.pow(lunghezza,4D)))/fattoreInerziale;
                xMaxAbb=0.472D*lunghezza;
                break;

            case 2:
                //Carico concentrato su trave (posizione qualunquque).
                TaglioA=(carico*distanzaB)/(4D*Math.pow(lunghezza,3D)) * (4D*Math.pow(lunghezza,2D)-distanzaA*(lunghezza+distanzaA));
                TaglioC=-((carico*distanzaA)/(4*Math.pow(lunghezza,3D))) * (4D*Math.pow(lunghezza,2D)+distanzaB*(lunghezza+distanzaA));
                TaglioB=((carico*distanzaA*distanzaB)/(4*Math.pow(lunghezza,3D))) * (lunghezza+distanzaA);
                MC=-(carico*distanzaA*distanzaB/(4D*Math.pow(lunghezza,2D))) * (lunghezza+distanzaA);
                xMmezz=distanzaA;
                Mmezz=((carico*distanzaA*distanzaB)/(4D*Math.pow(lunghezza,3D))) * (4D*Math.pow(lunghezza,2D)-distanzaA*(lunghezza+distanzaA));
                maxAbb=0.015D*(carico*(Math.pow(lunghezza,3D)))/fattoreInerziale;
                xMaxAbb= 0.48D*lunghezza;
                break;

            case 3:
                //Carico concentrato su trave con sforzi simmetrici (mezzeria).
                TaglioA=(carico*13D)/32D;
                TaglioC=-((carico*19D)/32D);
                TaglioB=(carico*3D)/32D;
                MC=-((carico*3D*lunghezza)/32D);
                xMmezz=lunghezza/2D;
                Mmezz=(13D*carico*lunghezza)/64D;

                maxAbb=0.015D*(carico*(Math.pow(lunghezza,3D)))/fattoreInerziale;
                xMaxAbb= 0.48D*lunghezza;
                break;

            case 4:
                //Carico sospeso (incastro e cerniera).
                TaglioB=7D*(carico*lunghezza)/16D;
                TaglioA=1D*(carico*lunghezza)/16D;
                TaglioC=-(9D*(carico*lunghezza)/16D);
                MC=-((carico*(Math.pow(lunghezza,2D)))/16D);
                // Both values derive from MC. With carico=1, lunghezza=4 and fattoreInerziale=1:
                // MC=-1, Mmezz=-0.5 and maxAbb=-1·16/16=-1.
                Mmezz=MC/2D;
                maxAbb=MC*(Math.pow(lunghezza,2D))/16D/fattoreInerziale;
        }
    }

    //******************************
    //*********MENSOLA**************
    //******************************
    private void MensolaCalc(){
        // Cantilever cases write only TaglioA, Mmass, rotazB and maxAbb. Mmass comes out negative
        // for a positive carico.
        switch (position) {
            case 0:
                //1) Coppia applicata al suo estremo.
                TaglioA=0D;
                // With carico=5, lunghezza=2 and fattoreInerziale=1: Mmass=-5, rotazB=10 and
                // maxAbb=10.
                Mmass=-carico;
                rotazB=(carico*lunghezza)/fattoreInerziale;
                maxAbb=(carico*(Math.pow(lunghezza,2D)))/2D/fattoreInerziale;
                break;
            case 1:
                //2) Carico concentrato al suo estremo.
                TaglioA=carico;
                Mmass=-carico*lunghezza;
                rotazB=(carico*((Math.pow(lunghezza,2D))/2D))/fattoreInerziale;
                maxAbb=(carico*((Math.pow(lunghezza,3D))/3D))/fattoreInerziale;
                break;
            case 2:
                //3) Carico uniformemente distribuito su tutta la mensola
                TaglioA=carico*lunghezza;
                Mmass=-carico*(Math.pow(lunghezza,2D))/2D;
                rotazB=carico*(Math.pow(lunghezza,3D))/6D/fattoreInerziale;
                maxAbb=carico*(Math.pow(lunghezza,4D))/8D/fattoreInerziale;
                break;
            case 3:
                //4) Carico triangolare decrescente
                TaglioA=carico*lunghezza/2D;
                Mmass=-carico*(Math.pow(lunghezza,2D))/6D;
                rotazB=(carico*((Math.pow(lunghezza,3D))/24D))/fattoreInerziale;
                maxAbb=(carico*((Math.pow(lunghezza,4D))/30D))/fattoreInerziale;
                break;
            case 4:
                //5) Carico parabolico
                TaglioA=carico*lunghezza/2D;
                Mmass=-carico*(Math.pow(lunghezza,2D))/3D;
                rotazB=(carico*((Math.pow(lunghezza,3D))/8D))/fattoreInerziale;
                maxAbb=11D*((carico*((Math.pow(lunghezza,4D))/120D)))/fattoreInerziale;
                break;
            case 5:
                //6) Carico uniformemente distribuito su parte della mensola
                TaglioA=carico*distanzaB;
                Mmass=-TaglioA * (distanzaA+(distanzaB/2D));
                // For the same values, rotazB=(4/6)·13≈8.67 and maxAbb=2·(2+8+3+0.667)≈27.33, each
                // divided by fattoreInerziale.
                rotazB=(carico*distanzaB/6D) * (Math.pow(distanzaB,2D)+3D*distanzaA*distanzaB+3D*(Math.pow(distanzaA,2D)))/fattoreInerziale;
                maxAbb=(carico*((Math.pow(distanzaB,4D)/8D)+(Math.pow(distanzaB,3D))*distanzaA+0.75D*(Math.pow(distanzaB,2D)*(Math.pow(distanzaA,2D)))+distanzaB*(Math.pow(distanzaA,3D))/3D))/fattoreInerziale;
                break;
        }
    }

    //******************************
    //*********TRAVE INCLINATA******
    //******************************
    private void TraviInclinateCalc(){
        // inclinazione is in degrees and is converted with Math.toRadians before each cos and sin.
        // These cases write only TaglioA, TaglioB, Mmass and NormA.
        switch (position) {
            case 0:
                //Inclinata con carico ortogonale concentrato.
                TaglioA=carico*Math.cos(Math.toRadians(inclinazione))*distanzaB/lunghezza;
                TaglioB=-carico*Math.cos(Math.toRadians(inclinazione))*distanzaA/lunghezza;
                Mmass=carico*distanzaA*distanzaB*Math.cos(Math.toRadians(inclinazione))/lunghezza;
                // Uses only the sine part of carico, which is about -8.66 for the values above; at
                // 0 degrees it is zero.
                NormA=-carico*Math.sin(Math.toRadians(inclinazione));
                break;
            case 1:
                //Inclinata con carico uniformemente distribuito.
                TaglioA=carico*lunghezza*Math.cos(Math.toRadians(inclinazione))/2D;
                TaglioB=-TaglioA;
                Mmass=carico*(Math.pow(lunghezza, 2))*Math.cos(Math.toRadians(inclinazione))/8D;
                NormA=-carico*lunghezza*Math.sin(Math.toRadians(inclinazione));
                break;
        }
    }

    //******************************
    //*********TRAVE INCASTRO APPOGGIO
    //******************************
    private void TraviIncastroAppoggioCalc(){
        // Propped cases always set rotazA and MomB to 0 and leave the other end's rotation to the
        // formula.
        switch (position) {
            case 0:
                //Carico concentrato generico
                TaglioA=(carico*distanzaB)/(2D*lunghezza) * (3D - (Math.pow(distanzaB,2D))/(Math.pow(lunghezza,2D)));
                TaglioB=-((carico*(Math.pow(distanzaA,2D)))/(2D*(Math.pow(lunghezza,3D)))) * (2D*lunghezza+distanzaB);
                MomA=-((carico*distanzaA*distanzaB)/(2D*(Math.pow(lunghezza,2D)))) * (lunghezza+distanzaB);
                MomB=0D;
                Mmass=((carico*(Math.pow(distanzaA,2D))*distanzaB)/(2D*(Math.pow(lunghezza,3D)))) * (2D*lunghezza+distanzaB);
                rotazA=0D;
                rotazB=(carico*(Math.pow(distanzaA,2D))*distanzaB/(4D*lunghezza))/fattoreInerziale;
                maxAbb=(carico*(Math.pow(distanzaA,3D))*(Math.pow(distanzaB,2D))/(12D*(Math.pow(lunghezza,3D)))) * (3D*lunghezza+distanzaB)/fattoreInerziale;
                xMaxAbb=0.553D*lunghezza;
                break;
            case 1:
                //Carico concentrato in mezzeria
                TaglioA=carico*11D/16D;
                TaglioB=-carico*5D/16D;
                MomA=-carico*lunghezza*3D/16D;
                MomB=0D;
                Mmass=carico*lunghezza*5D/32D;
                rotazA=0D;
                rotazB=-(carico*((Math.pow(lunghezza,2D))/32D))/fattoreInerziale;
                maxAbb=(carico*((Math.pow(lunghezza,3D))/107D))/fattoreInerziale;
                xMaxAbb=0.553D*lunghezza;
                break;
            case 2:
                //Carico uniformemente distribuito
                TaglioA=carico*lunghezza*5D/8D;
                TaglioB=-carico*lunghezza*3D/8D;
                MomA=-carico*(Math.pow(lunghezza,2D))/8D;
                MomB=0D;
                Mmass=carico*(Math.pow(lunghezza,2D))*1D/14.2D;
                rotazA=0D;
                rotazB=-(carico*((Math.pow(lunghezza,3D))/48D))/fattoreInerziale;
                maxAbb=(carico*2D*((Math.pow(lunghezza,4D))/384D))/fattoreInerziale;
                xMaxAbb=0.625D*lunghezza;
                break;
            case 3:
                //Carico triangolare
                TaglioA=carico*lunghezza*4D/10D;
                TaglioB=-carico*lunghezza*1D/10D;
                MomA=-carico*(Math.pow(lunghezza,2D))/15D;
                MomB=0D;
                Mmass=carico*(Math.pow(lunghezza,2D))*1D/(15D*Math.sqrt(5D));
                rotazA=0D;
                rotazB=-(carico*((Math.pow(lunghezza,3D))/120D))/fattoreInerziale;
                maxAbb=(carico*(0.002386D*(Math.pow(lunghezza,4D))))/fattoreInerziale;
                xMaxAbb=lunghezza/Math.sqrt(5D);
                break;
        }
    }

    //******************************
    //*********TRAVE INCASTRO INCASTRO
    //******************************
    private void TraviIncastroIncastroCalc(){
        // Both rotations are set to 0 in every case, and each case writes both end moments.
        switch (position) {
            case 0:
                //Carico concentrato non in mezzeria
                TaglioA=carico*(Math.pow(distanzaB,2D))*(lunghezza+2D*distanzaA)/(Math.pow(lunghezza,3D));
                TaglioB=-(carico*(Math.pow(distanzaA,2D))*(lunghezza+2D*distanzaB)/(Math.pow(lunghezza,3D)));
                MomA=-((carico*distanzaA*(Math.pow(distanzaB,2D)))/(Math.pow(lunghezza,2D)));
                MomB=-((carico*distanzaB*(Math.pow(distanzaA,2D)))/(Math.pow(lunghezza,2D)));
                Mmass=(carico*2D*(Math.pow(distanzaB,2D))*(Math.pow(distanzaA,2D))/(Math.pow(lunghezza,3D)));
                rotazA=0D;
                rotazB=0D;
                maxAbb=(carico*(Math.pow(distanzaA,3D))*(Math.pow(distanzaB,3D))/
                        ((Math.pow(lunghezza,3D))*3D*fattoreInerziale));
                xMaxAbb=distanzaA;
                break;
            case 1:
                //Carico concentrato in mezzeria
                TaglioA=carico/2D;
                TaglioB=-carico/2D;
                MomA=-(carico*lunghezza/8D);
                MomB=-(carico*lunghezza/8D);
                Mmass=carico*lunghezza/8D;
                rotazA=0D;
                rotazB=0D;
                maxAbb=(carico*((Math.pow(lunghezza,3D))/192D))/fattoreInerziale;
                xMaxAbb=lunghezza/2D;
                break;
            case 2:
                //Carico uniformemente distribuito
                TaglioA=carico*lunghezza/2D;
                TaglioB=-carico*lunghezza/2D;
                MomA=-carico*(Math.pow(lunghezza,2D))/12D;
                MomB=-carico*(Math.pow(lunghezza,2D))/12D;
                Mmass=carico*(Math.pow(lunghezza,2D))/24D;
                rotazA=0D;
                rotazB=0D;
                maxAbb=(carico*((Math.pow(lunghezza,4D))/384D))/fattoreInerziale;
                xMaxAbb=lunghezza/2D;
                break;
            case 3:
                //Carico uniformemente distribuito a parte della trave
                TaglioA=carico*distanzaB/2D;
                TaglioB=-carico*distanzaB/2D;
                MomA=-(carico*distanzaB/(lunghezza*8D)) * ((Math.pow(lunghezza,2D))-((Math.pow(distanzaB,2D))/3D));
                MomB=-(carico*distanzaB/(lunghezza*8D)) * ((Math.pow(lunghezza,2D))-((Math.pow(distanzaB,2D))/3D));
                Mmass=(carico*distanzaB/(lunghezza*8D)) * ((Math.pow(lunghezza,2D))-distanzaB*lunghezza+((Math.pow(distanzaB,2D))/3D));
                rotazA=0D;
                rotazB=0D;
                maxAbb=(carico*distanzaB*((Math.pow(lunghezza,3D))*2D-(Math.pow(distanzaB,2D))*2D*lunghezza+(Math.pow(distanzaB,3D))))
                /(384D)/fattoreInerziale;
                xMaxAbb=lunghezza/2D;
                break;
            case 4:
                //Carico distribuito trapezoidale
                TaglioA=carico*lunghezza/4D;
                TaglioB=-carico*lunghezza/4D;
                MomA=-(5D*carico*(Math.pow(lunghezza,2D))/96D);
                MomB=-(5D*carico*(Math.pow(lunghezza,2D))/96D);
                Mmass=(carico*((Math.pow(lunghezza,2D))/32D));
                rotazA=0D;
                rotazB=0D;
                maxAbb=(7D*carico*(Math.pow(lunghezza,4D))/3840D)/fattoreInerziale;
                xMaxAbb=lunghezza/2D;
                break;
            case 5:
                //Carico triangolare crescente sulla trave
                TaglioA=carico*lunghezza*3D/20D;
                TaglioB=-carico*lunghezza*7D/20D;
                MomA=-carico*(Math.pow(lunghezza,2D))/30D;
                MomB=-carico*(Math.pow(lunghezza,2D))/20D;
                Mmass=carico*(Math.pow(lunghezza,2D))*0.02145D;
                rotazA=0D;
                rotazB=0D;
                maxAbb=(carico*((Math.pow(lunghezza,4D))/764D))/fattoreInerziale;
                xMaxAbb=lunghezza*(Math.sqrt(105D)-5D)/10D;
                break;
        }
    }

    //******************************
    //*********ARCHI 3 CERNIERE***********
    //******************************
    private void ArchiCalc(){
        // alph and bet are computed before the switch for every case, even though only cases 5, 6,
        // 10 and 11 read them. For example, distanzaA=4, distanzaB=6 and lunghezza=10 give 0.4 and
        // 0.6.
        double alph, bet;

        alph=distanzaA/lunghezza;
        bet=distanzaB/lunghezza;

        switch (position) {
            case 0:
                //Carico concentrato (posizione qualunque).
                VA=carico*distanzaB/lunghezza ;
                VB=carico*distanzaA/lunghezza;
                HA=(carico*distanzaA/(2D*freccia));
                HB=HA;
                MC=0D;
                MA=0D;
                MB=0D;
                break;
            case 1:
                //Carico verticale uniforme su mezza trave.
                VA=carico*distanzaH/lunghezza;
                VB=VA;
                HB=(carico*distanzaH/(2D*freccia));
                HA=carico-HB;
                MC=0D;
                MA=0D;
                MB=0D;
                break;
            case 2:
                //Carico verticale uniforme (distribuzione triangolare)
                VA=3D*carico*lunghezza/8D;
                VB=carico*lunghezza/8D;
                HB=(carico*(Math.pow(lunghezza, 2))/(16D*freccia));
                HA=HB;
                MC=0D;
                MA=0D;
                MB=0D;
                break;
            case 3:
                //Carico verticale uniforme (tutta la trave).
                VA=carico*lunghezza/2D;
                VB=VA;
                HB=( (carico*((Math.pow(lunghezza,2D))) )/(8D*freccia));
                HA=HB;
                MC=0D;
                MA=0D;
                MB=0D;
                break;
            case 4:
                //Carico verticale uniforme (parabola trapezioidale).
                VA=(carico*(Math.pow(freccia,2D))/(2D*lunghezza));
                VB=VA;
                HB=(carico*freccia/4D);
                HA=3D*HB;
                MC=0D;
                MA=0D;
                MB=0D;
                break;
            case 5:
                //Carico ortogonale ad aasse arco.
                VA=carico*bet;
                VB=carico*alph;
                HA=(5D*carico*lunghezza*alph*bet*(1.0D+alph*bet))/(8D*freccia);
                HB=HA;
                // distanzaA exactly at half the span takes the first branch. The values above give
                // MC=2-1.86=0.14.
                if (distanzaA<=(lunghezza/2D)){
                    MC=carico*distanzaA/2D-HA*freccia;
                } else{
                    MC=carico*distanzaB/2D-HA*freccia;
                }
                MA=0D;
                MB=0D;
                break;
            case 6:
                //Carico ortogonale ad asse arco, orizzontale.
                VA=carico*distanzaH/lunghezza;
                VB=VA;
                // HA is a fourth-degree polynomial in alph scaled by bet; MC then uses HB, which
                // is carico-HA.
                HA=carico*bet*(2D-3D*alph+2D*Math.pow(alph, 2.0D)+12D*Math.pow(alph, 3.0D)-8D*Math.pow(alph, 4.0D))/2.0D;
                HB=carico-HA;
                MC=carico*distanzaH/2D-HB*freccia;
                MA=0D;
                MB=0D;
                break;
            case 7:
                //Arco isostiatico sospeso (distribuito triangolare).
                VA=3D*carico*lunghezza/8D;
                VB=carico*lunghezza/8D;
                HA=(carico*Math.pow(lunghezza, 2.0D)/(16D*freccia));
                HB=HA;
                MC=carico*Math.pow(lunghezza, 2)/16D;
                MA=0D;
                MB=0D;
                break;
            case 8:
                //Arco isostiatico sospeso (distribuito tutta la trave).
                VA=carico*lunghezza/2D;
                VB=VA;
                HA=(carico*Math.pow(lunghezza, 2.0D)/(8D*freccia));
                HB=HA;
                MC=0D;
                MA=0D;
                MB=0D;
                break;
            case 9:
                //Arco isostatico sospeso (distribuito parabolico).
                VA=(carico*Math.pow(freccia, 2.0D)/(2D*lunghezza));
                VB=VA;
                HA=5D*carico*freccia/7D;
                HB=2D*carico*freccia/7D;
                MC=-carico*Math.pow(freccia, 2.0D)/28D;
                MA=0D;
                MB=0D;
                break;
            case 10:
                //Arco a 3 cerniere (carico ortogonale all'asse dell'arco).
                HA=(15D*carico*distanzaA*alph*Math.pow(bet,2.0D))/(4D*freccia);
                HB=HA;
                MA=(-carico*distanzaA*Math.pow(bet,2.0D)*(5D*bet-3D)/(2D));
                MB=(-carico*distanzaB*Math.pow(alph,2.0D)*(5D*alph-3D)/(2D));
                // The reactions come from MA and MB, and MC reads them, so they stay between.
                VA=carico*bet-(MA-MB)/lunghezza;
                VB=carico-VA;
                if (distanzaA<=lunghezza/(2D)){
                    MC=(MB+VB*lunghezza/2D-HA*freccia);
                }else{
                    MC=(MA+VA*lunghezza/2D-HA*freccia);
                }
                break;
            case 11:
                //Arco a 3 cerniere (carico verticale).
                HA=carico*bet*(1D+alph-14.0D*Math.pow(alph,2D)+36D*Math.pow(alph,3.0D)-24D*Math.pow(alph,4D));
                HB=carico-HA;
                MA=-2D*carico*freccia*alph*Math.pow(bet, 2D)*(3D-9D*bet+8D*Math.pow(bet, 2.0D));
                MB=(2D*carico*freccia*Math.pow(alph, 2D)*bet*(3D-9D*alph+8D*Math.pow(alph, 2.0D)));
                // VB is the negative of VA rather than carico minus VA as in case 10.
                VA=(carico*distanzaH+MA-MB)/lunghezza;
                VB=-VA;
                MC=VA*lunghezza/2D-HB*freccia+MB;
                break;
            case 12:
                //Arco a tre cerniere (carico verticale distribuzione triangolare).
                HA=carico*Math.pow(lunghezza, 2.0D)/(16D*freccia);
                HB=HA;
                MA=-carico*Math.pow(lunghezza, 2D)/64D;
                MB=-MA;
                VA=13D*carico*lunghezza/32D;
                VB=3D*carico*lunghezza/32D;
                MC=0D;
                break;
            case 13:
                //Arco a 3 cerniere (Carico verticale uniformemente distribuito su tutta la trave)
                HA=carico*Math.pow(lunghezza, 2D)/(8D*freccia);
                HB=HA;
                MA=0D;
                MB=0D;
                VA=carico*lunghezza/2D;
                VB=VA;
                MC=0D;
                break;
            case 14:
                //Arco a 3 cerniere (carico distribuito parabolico)
                HA=11D*carico*freccia/14D;
                HB=3D*carico*freccia/14D;
                MA=-51D*carico*Math.pow(freccia, 2D)/280D;
                MB=19D*carico*Math.pow(freccia, 2D)/280D;
                VA=carico*Math.pow(freccia, 2D)/(4D*lunghezza);
                VB=VA;
                MC=-3D*carico*Math.pow(freccia, 2D)/140D;
                break;
        }
    }
}
