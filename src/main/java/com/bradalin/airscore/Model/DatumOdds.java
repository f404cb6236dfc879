/*
 * Holds the list of FluffyDatum entries.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class DatumOdds  {

    private List<FluffyDatum> data;

    public List<FluffyDatum> getData() {
        return data;
    }

    public void setData(List<FluffyDatum> data) {
        this.data = data;
    }

}
