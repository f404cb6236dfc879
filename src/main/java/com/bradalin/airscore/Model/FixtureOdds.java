/*
 * Wraps a list of PurpleDatum entries; the list is null until setData is called, so check it
 * before iterating.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class FixtureOdds {

    private List<PurpleDatum> data = null;

    public List<PurpleDatum> getData() {
        return data;
    }

    public void setData(List<PurpleDatum> data) {
        this.data = data;
    }

}
