/*
 * Holds a number, a name and a percent in public fields. Only name has accessors, so callers read
 * and write number and percent directly, and both are 0 until set.
 */
package com.bradalin.airscore.Model;

public class StatesModel {
    public int number;
    public String name;
    public int percent;

    public StatesModel() {
    }

    public StatesModel(String name) {
        this.name = name;
    }

    public StatesModel(int number, String name, int percent) {
        this.number = number;
        this.name = name;
        this.percent = percent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
