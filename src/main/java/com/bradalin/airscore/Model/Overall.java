/*
 * Holds six long counters: games played, won, draw, lost, goals scored and goals against. Nothing
 * ties them together. With won 5, draw 2 and lost 3, games_played still keeps whatever was set,
 * even 0. Goal difference is not stored; a caller computes it, for example 30 scored minus 18
 * against gives 12.
 */
package com.bradalin.airscore.Model;

public class Overall {
    private long games_played;
    private long won;
    private long draw;
    private long lost;
    private long goals_scored;
    private long goals_against;

    public Overall() {
    }

    public long getGamesPlayed() {
        return games_played;
    }

    public void setGamesPlayed(long games_played) {
        this.games_played = games_played;
    }

    public long getWon() {
        return won;
    }

    public void setWon(long won) {
        this.won = won;
    }

    public long getDraw() {
        return draw;
    }

    public void setDraw(long draw) {
        this.draw = draw;
    }

    public long getLost() {
        return lost;
    }

    public void setLost(long lost) {
        this.lost = lost;
    }

    public long getGoalsScored() {
        return goals_scored;
    }

    public void setGoalsScored(long goals_scored) {
        this.goals_scored = goals_scored;
    }

    public long getGoalsAgainst() {
        return goals_against;
    }

    public void setGoalsAgainst(long goals_against) {
        this.goals_against = goals_against;
    }
}
