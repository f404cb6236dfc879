/*
 * Wraps one SeasonData object, which stays null until setSeasonData is called.
 */
package com.bradalin.airscore.Model;

public class Season {

    private SeasonData SeasonData;

    public SeasonData getSeasonData() {
        return SeasonData;
    }

    public void setSeasonData(SeasonData SeasonData) {
        this.SeasonData = SeasonData;
    }
}
