/*
 * Wraps a single LeagueData object, which stays null until setLeagueData is called.
 */
package com.bradalin.airscore.Model;

public class League {

    private LeagueData LeagueData;

    public LeagueData getLeagueData() {
        return LeagueData;
    }

    public void setLeagueData(LeagueData LeagueData) {
        this.LeagueData = LeagueData;
    }

}
