/*
 * Holds a title, a value string and an int icon, set through a constructor or the setters. The
 * one-argument constructor leaves value null and icon 0.
 */
package com.bradalin.airscore.Model;

public class TeamStateCommonModel {
    private String title;
    private String value;
    private int icon;

    public TeamStateCommonModel() {
    }

    public TeamStateCommonModel(String title) {
        this.title = title;
    }

    /**
     * Fills every field at once, so no setter call is needed afterwards.
     */
    public TeamStateCommonModel(String title, String value, int icon) {
        this.title = title;
        this.value = value;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
