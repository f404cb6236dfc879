/*
 * Wraps a single TeamAssistscorersData object, reached through getGoalscorersData; it is null
 * until setGoalscorersData stores one.
 */
package com.bradalin.airscore.Model;

public class GoalscorersDatumTeam {
    private TeamAssistscorersData goalscorersData;

    public TeamAssistscorersData getGoalscorersData() {
        return goalscorersData;
    }

    public void setGoalscorersData(TeamAssistscorersData goalscorersData) {
        this.goalscorersData = goalscorersData;
    }
}
