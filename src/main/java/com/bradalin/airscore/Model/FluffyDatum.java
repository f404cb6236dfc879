/*
 * Pairs a label string with a value string. Both are free text with no parsing or checks, and both
 * start null.
 */
package com.bradalin.airscore.Model;

public class FluffyDatum {
    private String label;
    private String value;

    public FluffyDatum() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
