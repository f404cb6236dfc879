/*
 * Wraps a list of CardsDatum entries under data; getData returns null until setData is called.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class GoalsClass {

    private List<CardsDatum> data = null;

    public List<CardsDatum> getData() {
        return data;
    }

    public void setData(List<CardsDatum> data) {
        this.data = data;
    }

}
