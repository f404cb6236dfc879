/*
 * Holds total and accurate as strings, so they must be parsed before comparing or summing them.
 * Passes, by contrast, keeps its counts as long.
 */
package com.bradalin.airscore.Model;

public class Crosses {
    private String total;
    private String accurate;

    public Crosses() {
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAccurate() {
        return accurate;
    }

    public void setAccurate(String accurate) {
        this.accurate = accurate;
    }
}
