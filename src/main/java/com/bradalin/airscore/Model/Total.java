/*
 * Holds a points count as a long, which reads 0 until set, and a goal difference kept as a string,
 * with accessors only.
 */
package com.bradalin.airscore.Model;

public class Total {

    private long points;
    private String goal_difference;

    public String getGoalDifference() {
        return goal_difference;
    }

    public void setGoalDifference(String goal_difference) {
        this.goal_difference = goal_difference;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

}
