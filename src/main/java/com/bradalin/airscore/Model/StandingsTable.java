/*
 * Holds a list of StandingsDatum rows; the setter stores the given list reference as is, and the
 * getter returns null until it is called.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class StandingsTable {

    public List<StandingsDatum> getStandingsData() {
        return standingsData;
    }

    public void setStandingsData(List<StandingsDatum> standingsData) {
        this.standingsData = standingsData;
    }

    private List<StandingsDatum> standingsData ;
}
