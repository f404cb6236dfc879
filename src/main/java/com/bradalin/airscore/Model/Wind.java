/*
 * Holds the wind speed as a String, not a number; it is null until set.
 */
package com.bradalin.airscore.Model;

public class Wind {
    private String speed;

    public Wind() {
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
