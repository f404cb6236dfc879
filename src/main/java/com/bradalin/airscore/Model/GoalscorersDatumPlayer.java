/*
 * Wraps a single PlayerAssistscorersData object behind getGoalscorersData and setGoalscorersData;
 * it is null until set.
 */
package com.bradalin.airscore.Model;

public class GoalscorersDatumPlayer {
    private PlayerAssistscorersData goalscorersData;

    public PlayerAssistscorersData getGoalscorersData() {
        return goalscorersData;
    }

    public void setGoalscorersData(PlayerAssistscorersData goalscorersData) {
        this.goalscorersData = goalscorersData;
    }

}
