/*
 * Pairs a status string with the list of Teamplayer entries, each of which carries its own
 * sidelined, trophy and statistics groups. Both fields are null until set.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class Teamsquad {
    private String status;
    private List<Teamplayer> teamplayers;

    public Teamsquad() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Teamplayer> getTeamplayers() {
        return teamplayers;
    }

    public void setTeamplayers(List<Teamplayer> teamplayers) {
        this.teamplayers = teamplayers;
    }
}
