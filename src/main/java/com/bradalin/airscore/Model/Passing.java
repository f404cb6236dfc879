/*
 * Holds passing figures: crosses, cross accuracy, passes and pass accuracy are typed Object, while
 * key_passes is a primitive long.
 */
package com.bradalin.airscore.Model;

public class Passing {

    /**
     * These Object fields may hold numbers, text or null, so callers must check the runtime type
     * before doing arithmetic on them.
     */
    private Object total_crosses;
    private Object crosses_accuracy;
    private Object passes;
    private Object passes_accuracy;
    /**
     * Reads 0 when never set, unlike the Object fields above, which read null.
     */
    private long key_passes;

    public Object getTotalCrosses() {
        return total_crosses;
    }

    public void setTotalCrosses(Object total_crosses) {
        this.total_crosses = total_crosses;
    }

    public Object getCrossesAccuracy() {
        return crosses_accuracy;
    }

    public void setCrossesAccuracy(Object crosses_accuracy) {
        this.crosses_accuracy = crosses_accuracy;
    }

    public Object getPasses() {
        return passes;
    }

    public void setPasses(Object passes) {
        this.passes = passes;
    }

    public Object getPassesAccuracy() {
        return passes_accuracy;
    }

    public void setPassesAccuracy(Object passes_accuracy) {
        this.passes_accuracy = passes_accuracy;
    }

    public long getKeyPasses() {
        return key_passes;
    }

    public void setKeyPasses(long key_passes) {
        this.key_passes = key_passes;
    }

}
