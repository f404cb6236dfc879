/*
 * Holds a status and two separate lists, one of Topscorersdatum entries and one of Seasontop
 * entries. Nothing here links an entry in one list to an entry in the other, and each list is null
 * until set.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class TopScorers {
    private String status;
    private List<Topscorersdatum> topscorersdata;
    private List<Seasontop> seasondata;

    public TopScorers() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Topscorersdatum> getTopscorersdata() {
        return topscorersdata;
    }

    public void setTopscorersdata(List<Topscorersdatum> topscorersdata) {
        this.topscorersdata = topscorersdata;
    }

    public List<Seasontop> getSeasondata() {
        return seasondata;
    }

    public void setSeasondata(List<Seasontop> seasondata) {
        this.seasondata = seasondata;
    }
}
