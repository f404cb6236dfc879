/*
 * Holds the list of assist-ranking rows.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class Assistscorers {

    /**
     * Stays null until the setter is called; the setter stores the reference it is given.
     */
    private List<AssistscorersDatum> assistscorersData;

    public List<AssistscorersDatum> getAssistscorersData() {
        return assistscorersData;
    }

    public void setAssistscorersData(List<AssistscorersDatum> assistscorersData) {
        this.assistscorersData = assistscorersData;
    }

}
