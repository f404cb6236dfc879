/*
 * Holds a yellow-card count and a red-card count as longs; both read 0 until their setters run,
 * and no range is enforced.
 */
package com.bradalin.airscore.Model;

public class StatsCards {
    private long yellowcards;

    public long getYellowcards() {
        return yellowcards;
    }

    public void setYellowcards(long yellowcards) {
        this.yellowcards = yellowcards;
    }

    private long redcards;

    public long getRedcards() {
        return redcards;
    }

    public void setRedcards(long redcards) {
        this.redcards = redcards;
    }
}
