/*
 * Holds a status string and two lists of Leaugesjsondatum, leaugesjsondata and uniquearray.
 * Setters store the list reference they are given and getters return that same reference, so no
 * copy is made. Both lists are null, not empty, until set.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class AllLeauge {
    private String status;
    private List<Leaugesjsondatum> leaugesjsondata;
    private List<Leaugesjsondatum> uniquearray;

    public AllLeauge() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Leaugesjsondatum> getLeaugesjsondata() {
        return leaugesjsondata;
    }

    public void setLeaugesjsondata(List<Leaugesjsondatum> leaugesjsondata) {
        this.leaugesjsondata = leaugesjsondata;
    }

    public List<Leaugesjsondatum> getUniquearray() {
        return uniquearray;
    }

    public void setUniquearray(List<Leaugesjsondatum> uniquearray) {
        this.uniquearray = uniquearray;
    }
}
