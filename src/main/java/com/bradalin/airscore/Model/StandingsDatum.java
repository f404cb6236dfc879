/*
 * Describes one standings row: position and team_id as long, team_name and result as strings,
 * three Overall records (overall, home, away) and a Total. Longs default to 0 and references to
 * null, so position 0 may mean unset.
 */
package com.bradalin.airscore.Model;

public class StandingsDatum {
    private long position;
    private long team_id;
    private String team_name;
    private String result;
    private Overall overall;
    /**
     * Home and away reuse the Overall type, so one routine can render all three records.
     */
    private Overall home;
    private Overall away;
    private Total total;

    public StandingsDatum() {
    }

    /**
     * Sets only the team name. Position and team_id stay 0 and the nested records stay null, so
     * rows built this way cannot be told apart by id.
     */
    public StandingsDatum(String teamName) {
        this.team_name = teamName;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * The accessor drops the underscore of team_id.
     */
    public long getTeamid() {
        return team_id;
    }

    public void setTeamid(long team_id) {
        this.team_id = team_id;
    }

    public String getTeamName() {
        return team_name;
    }

    public void setTeamName(String team_name) {
        this.team_name = team_name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Overall getOverall() {
        return overall;
    }

    public void setOverall(Overall overall) {
        this.overall = overall;
    }

    public Overall getHome() {
        return home;
    }

    public void setHome(Overall home) {
        this.home = home;
    }

    public Overall getAway() {
        return away;
    }

    public void setAway(Overall away) {
        this.away = away;
    }

    public Total getTotal() {
        return total;
    }

    public void setTotal(Total total) {
        this.total = total;
    }
}
