/*
 * Pairs a name with a Bookmaker object. It has the same shape as BookmakerDatum but nests
 * Bookmaker instead of DatumOdds, and both fields start null.
 */
package com.bradalin.airscore.Model;

public class PurpleDatum {
    private String name;
    private Bookmaker bookmaker;

    public PurpleDatum() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bookmaker getBookmaker() {
        return bookmaker;
    }

    public void setBookmaker(Bookmaker bookmaker) {
        this.bookmaker = bookmaker;
    }
}
