/*
 * Wraps a list of StatsDatum entries; getData returns null until setData stores a list.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class FixtureStats {

    private List<StatsDatum> data = null;

    public List<StatsDatum> getData() {
        return data;
    }

    public void setData(List<StatsDatum> data) {
        this.data = data;
    }

}
