/*
 * Wraps one RoundData object, which is null until setRoundData stores it.
 */
package com.bradalin.airscore.Model;

public class Round {

    private RoundData RoundData;

    public RoundData getRoundData() {
        return RoundData;
    }

    public void setRoundData(RoundData RoundData) {
        this.RoundData = RoundData;
    }

}
