/*
 * Pairs a name with one StandingsTable. StandingsModel holds a list of these, so several named
 * tables can come back together.
 */
package com.bradalin.airscore.Model;

public class Standing {
    private String name;
    private StandingsTable standings;

    public Standing() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public StandingsTable getStandings() {
        return standings;
    }

    public void setStandings(StandingsTable standings) {
        this.standings = standings;
    }
}
