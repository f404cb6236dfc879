/*
 * Holds a status string and a list of Standing tables, stored and returned by reference. The list
 * is null, not empty, until setStanding runs.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class StandingsModel {
    private String status;
    private List<Standing> standing;

    public StandingsModel() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Standing> getStanding() {
        return standing;
    }

    public void setStanding(List<Standing> standing) {
        this.standing = standing;
    }
}
