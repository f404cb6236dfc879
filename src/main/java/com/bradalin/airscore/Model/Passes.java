/*
 * Mixes types: total, accurate and key_passes are long counts, while percentage and accuracy are
 * strings. Nothing derives percentage from the counts. With total 200 and accurate 160, the object
 * keeps whatever percentage string was set rather than a computed 80.
 */
package com.bradalin.airscore.Model;

public class Passes {
    private long total;
    private long accurate;
    private String percentage;
    private String accuracy;
    private long key_passes;

    public Passes() {
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getAccurate() {
        return accurate;
    }

    public void setAccurate(long accurate) {
        this.accurate = accurate;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public long getKeyPasses() {
        return key_passes;
    }

    public void setKeyPasses(long key_passes) {
        this.key_passes = key_passes;
    }
}
