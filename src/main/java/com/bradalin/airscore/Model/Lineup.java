/*
 * Wraps a list of LineupDatum rows; getData returns null until setData is called.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class Lineup {

    private List<LineupDatum> data = null;

    public List<LineupDatum> getData() {
        return data;
    }

    public void setData(List<LineupDatum> data) {
        this.data = data;
    }
}
