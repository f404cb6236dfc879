/*
 * Adds one Tvschedule to everything Fixture holds; the schedule stays null until setTvschedule
 * runs.
 */
package com.bradalin.airscore.Model;

public class Television extends Fixture {
    private Tvschedule tvschedule;

    public Television() {
    }

    public Tvschedule getTvschedule() {
        return tvschedule;
    }

    public void setTvschedule(Tvschedule tvschedule) {
        this.tvschedule = tvschedule;
    }
}
