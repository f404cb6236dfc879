/*
 * Wraps the list of GoalscorersDatum entries; the list starts null, and because each entry is
 * Comparable the list can be ranked with Collections.sort.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class Goalscorers {

    private List<GoalscorersDatum> goalscorersData = null;

    public List<GoalscorersDatum> getGoalscorersData() {
        return goalscorersData;
    }

    public void setGoalscorersData(List<GoalscorersDatum> goalscorersData) {
        this.goalscorersData = goalscorersData;
    }

}
