/*
 * Holds a status string and a list of Television entries, each a Fixture extended with a
 * Tvschedule; the list is null until setTelevision runs.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class Tv {
    private String status;
    private List<Television> television;

    public Tv() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Television> getTelevision() {
        return television;
    }

    public void setTelevision(List<Television> television) {
        this.television = television;
    }
}
