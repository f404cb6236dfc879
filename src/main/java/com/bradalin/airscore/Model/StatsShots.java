/*
 * Holds a shot total and a shots-on-goal count as longs, both 0 until set; nothing checks that the
 * on-goal count stays within the total.
 */
package com.bradalin.airscore.Model;

public class StatsShots {
    private long shots_total;

    public long getShotsTotal() {
        return shots_total;
    }

    public void setShotsTotal(long shots_total) {
        this.shots_total = shots_total;
    }

    private long shots_on_goal;

    public long getShotsOnGoal() {
        return shots_on_goal;
    }

    public void setShotsOnGoal(long shots_on_goal) {
        this.shots_on_goal = shots_on_goal;
    }
}
