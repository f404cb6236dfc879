/*
 * Holds the list of EventsDatum entries.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class Events {

    private List<EventsDatum> data;

    public List<EventsDatum> getData() {
        return data;
    }

    public void setData(List<EventsDatum> data) {
        this.data = data;
    }

}
