/*
 * Holds two duel counts, total and won, stored as given with no check between them.
 */
package com.bradalin.airscore.Model;

public class Duels {

    private long total;
    private long won;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getWon() {
        return won;
    }

    public void setWon(long won) {
        this.won = won;
    }

}
