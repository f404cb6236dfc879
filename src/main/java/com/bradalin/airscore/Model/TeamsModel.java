/*
 * Pairs a status string with a list of TeamsFavouriteModel teams. Either can be null when not set,
 * so check before iterating.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class TeamsModel {
    private String status;
    private List<TeamsFavouriteModel> teams;

    public TeamsModel() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<TeamsFavouriteModel> getTeams() {
        return teams;
    }

    public void setTeams(List<TeamsFavouriteModel> teams) {
        this.teams = teams;
    }
}
