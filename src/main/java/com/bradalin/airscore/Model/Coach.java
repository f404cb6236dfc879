/*
 * One-field wrapper around a LocalCoachData object.
 */
package com.bradalin.airscore.Model;

public class Coach {

    /**
     * The field has the same name as its type; Java keeps variable names and type names apart, so
     * the declaration compiles.
     */
    private LocalCoachData LocalCoachData;

    public LocalCoachData getLocalCoachData() {
        return LocalCoachData;
    }

    public void setLocalCoachData(LocalCoachData LocalCoachData) {
        this.LocalCoachData = LocalCoachData;
    }

}
