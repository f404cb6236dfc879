/*
 * Holds a reading: temp as a double that reads 0.0 until set, and unit as a string stored as given
 * that is null until set.
 */
package com.bradalin.airscore.Model;

public class Temperature {
    private double temp;
    private String unit;

    public Temperature() {
    }

    public double getTemp() {
        return temp;
    }

    public void setTemp(double temp) {
        this.temp = temp;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
