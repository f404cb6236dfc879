/*
 * Holds the list of CornersDatum entries.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class Corners {

    private List<CornersDatum> data;

    public List<CornersDatum> getData() {
        return data;
    }

    public void setData(List<CornersDatum> data) {
        this.data = data;
    }

}
