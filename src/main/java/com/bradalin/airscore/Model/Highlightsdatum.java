/*
 * Holds one location string, stored and returned unchanged. It is null until setLocation runs.
 */
package com.bradalin.airscore.Model;

public class Highlightsdatum {
    private String location;

    public Highlightsdatum() {
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
