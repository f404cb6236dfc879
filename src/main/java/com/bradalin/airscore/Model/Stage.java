/*
 * Wraps one StageData value behind a plain getter and setter; it stays null until setStageData is
 * called.
 */
package com.bradalin.airscore.Model;

public class Stage {

    public StageData getStageData() {
        return StageData;
    }

    public void setStageData(StageData StageData) {
        this.StageData = StageData;
    }

    private StageData StageData;
}
