/*
 * Wraps a single Goals value, which stays null until setGoals is called.
 */
package com.bradalin.airscore.Model;

public class DatumStats {
    private Goals goals;

    public DatumStats() {
    }

    public Goals getGoals() {
        return goals;
    }

    public void setGoals(Goals goals) {
        this.goals = goals;
    }
}
