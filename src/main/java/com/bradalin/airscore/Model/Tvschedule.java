package com.bradalin.airscore.Model;

import java.util.List;

public class Tvschedule {

    // Field name matches the JSON key used for reflective deserialization
    private List<TvDatum> TvData = null;

    /**
     * Returns null, not an empty list, when no data was set.
     */
    public List<TvDatum> getTvData() {
        return TvData;
    }

    public void setTvData(List<TvDatum> tvData) {
        this.TvData = tvData;
    }

}
