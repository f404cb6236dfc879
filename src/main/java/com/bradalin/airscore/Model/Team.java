/*
 * Holds a team's color and kit colors as untyped Object values that stay null until set, so
 * readers must check their runtime type before use.
 */
package com.bradalin.airscore.Model;

public class Team {
    private Object color;

    public Object getColor() {
        return color;
    }

    public void setColor(Object color) {
        this.color = color;
    }

    private Object kit_colors;

    public Object getKitColors() {
        return kit_colors;
    }

    public void setKitColors(Object kit_colors) {
        this.kit_colors = kit_colors;
    }
}
