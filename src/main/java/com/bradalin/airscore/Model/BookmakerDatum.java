/*
 * Pairs a name with a DatumOdds value. The one-argument constructor sets only the name, so odds
 * stays null until setOdds is called.
 */
package com.bradalin.airscore.Model;

public class BookmakerDatum {
    private String name;
    private DatumOdds odds;

    public BookmakerDatum() {
    }

    public BookmakerDatum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DatumOdds getOdds() {
        return odds;
    }

    public void setOdds(DatumOdds odds) {
        this.odds = odds;
    }
}
