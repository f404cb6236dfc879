/*
 * Holds dribble counts: attempts, successes and times dribbled past. Each is stored independently,
 * so nothing keeps successes at or below attempts.
 */
package com.bradalin.airscore.Model;

public class Dribbles {

    private long attempts;
    private long success;
    private long dribbled_past;

    public long getAttempts() {
        return attempts;
    }

    public void setAttempts(long attempts) {
        this.attempts = attempts;
    }


    public long getSuccess() {
        return success;
    }

    public void setSuccess(long success) {
        this.success = success;
    }


    public long getDribbledPast() {
        return dribbled_past;
    }

    public void setDribbledPast(long dribbledpast) {
        this.dribbled_past = dribbledpast;
    }

}
