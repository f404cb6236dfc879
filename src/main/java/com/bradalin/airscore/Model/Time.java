/*
 * Holds a status string, a minute and a starting_at object. The minute is a boxed Long, so it can
 * be null, and unboxing a null minute to a long throws NullPointerException.
 */
package com.bradalin.airscore.Model;

public class Time {
    private String status;
    private Long minute;
    private StartingAt starting_at;

    public Time() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getMinute() {
        return minute;
    }

    public void setMinute(Long minute) {
        this.minute = minute;
    }

    public StartingAt getStartingAt() {
        return starting_at;
    }

    public void setStartingAt(StartingAt starting_at) {
        this.starting_at = starting_at;
    }
}
