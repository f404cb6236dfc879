/*
 * Holds only a venue name string, which is null until setName runs.
 */
package com.bradalin.airscore.Model;

public class VenueData {
    private String name;

    public VenueData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
