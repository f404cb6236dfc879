/*
 * Holds one season's leader entries: a season id, four team entries and one goalkeeper entry. Each
 * is stored and returned through a plain getter and setter with no checks.
 */
package com.bradalin.airscore.Model;

public class Seasontop    {
    /**
     * Kept as a String, so it is never parsed or checked as a number here.
     */
    private String seasonid;
    /**
     * All four team entries share the Mostcleansheetsteam type, so only the field and accessor
     * name tells which ranking an entry belongs to.
     */
    private Mostcleansheetsteam mostgoalsteam;

    public String getSeasonid() {
        return seasonid;
    }

    public void setSeasonid(String seasonid) {
        this.seasonid = seasonid;
    }

    public Mostcleansheetsteam getMostgoalsteam() {
        return mostgoalsteam;
    }

    public void setMostgoalsteam(Mostcleansheetsteam mostgoalsteam) {
        this.mostgoalsteam = mostgoalsteam;
    }

    public Mostcleansheetsteam getMostconcededgoalsteam() {
        return mostconcededgoalsteam;
    }

    public void setMostconcededgoalsteam(Mostcleansheetsteam mostconcededgoalsteam) {
        this.mostconcededgoalsteam = mostconcededgoalsteam;
    }

    public Mostcleansheetsteam getMostgoalspermatchteam() {
        return mostgoalspermatchteam;
    }

    public void setMostgoalspermatchteam(Mostcleansheetsteam mostgoalspermatchteam) {
        this.mostgoalspermatchteam = mostgoalspermatchteam;
    }

    public Mostcleansheetsteam getMostcleansheetsteam() {
        return mostcleansheetsteam;
    }

    public void setMostcleansheetsteam(Mostcleansheetsteam mostcleansheetsteam) {
        this.mostcleansheetsteam = mostcleansheetsteam;
    }

    public Mostcleansheetsgoalkeeper getMostcleansheetsgoalkeeper() {
        return mostcleansheetsgoalkeeper;
    }

    public void setMostcleansheetsgoalkeeper(Mostcleansheetsgoalkeeper mostcleansheetsgoalkeeper) {
        this.mostcleansheetsgoalkeeper = mostcleansheetsgoalkeeper;
    }

    /**
     * These fields are declared below the accessors that use them, which Java allows; each stays
     * null until its setter runs.
     */
    private Mostcleansheetsteam mostconcededgoalsteam;
    private Mostcleansheetsteam mostgoalspermatchteam;
    private Mostcleansheetsteam mostcleansheetsteam;
    private Mostcleansheetsgoalkeeper mostcleansheetsgoalkeeper;
}
