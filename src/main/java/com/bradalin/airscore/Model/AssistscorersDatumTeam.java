/*
 * One-field wrapper holding the TeamAssistscorersData for an assist row's team.
 */
package com.bradalin.airscore.Model;

public class AssistscorersDatumTeam {

    private TeamAssistscorersData assistscorersData;

    public TeamAssistscorersData getAssistscorersData() {
        return assistscorersData;
    }

    public void setAssistscorersData(TeamAssistscorersData assistscorersData) {
        this.assistscorersData = assistscorersData;
    }

}
