/*
 * Holds type, clouds, humidity and icon as strings, with wind and temperature as nested objects.
 * Clouds and humidity stay text, so any numeric use needs parsing. Wind speed is also a String,
 * while Temperature.temp is a double, so only the temperature reads directly as a number.
 */
package com.bradalin.airscore.Model;

public class WeatherReport {
    private String type;
    private String clouds;
    private String humidity;
    private String icon;
    private Wind wind;
    private Temperature temperature;

    public WeatherReport() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClouds() {
        return clouds;
    }

    public void setClouds(String clouds) {
        this.clouds = clouds;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Wind getWind() {
        return wind;
    }

    public void setWind(Wind wind) {
        this.wind = wind;
    }

    public Temperature getTemperature() {
        return temperature;
    }

    public void setTemperature(Temperature temperature) {
        this.temperature = temperature;
    }
}
