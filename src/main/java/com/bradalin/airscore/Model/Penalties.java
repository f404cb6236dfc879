/*
 * Holds five independent long counters: won, scores, missed, committed and saves. Each defaults to
 * 0, so 0 may mean a real zero or a value never set. No check relates scores and missed to any
 * total.
 */
package com.bradalin.airscore.Model;

public class Penalties {
    private long won;
    private long scores;
    private long missed;
    private long committed;
    private long saves;

    public Penalties() {
    }

    public long getWon() {
        return won;
    }

    public void setWon(long won) {
        this.won = won;
    }

    public long getScores() {
        return scores;
    }

    public void setScores(long scores) {
        this.scores = scores;
    }

    public long getMissed() {
        return missed;
    }

    public void setMissed(long missed) {
        this.missed = missed;
    }

    public long getCommitted() {
        return committed;
    }

    public void setCommitted(long committed) {
        this.committed = committed;
    }

    public long getSaves() {
        return saves;
    }

    public void setSaves(long saves) {
        this.saves = saves;
    }
}
