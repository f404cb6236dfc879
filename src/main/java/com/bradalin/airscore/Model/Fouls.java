/*
 * Holds drawn and committed foul counts as Strings, so arithmetic needs parsing first; both are
 * null until set.
 */
package com.bradalin.airscore.Model;

public class Fouls {

    private String drawn;
    private String committed;

    public String getDrawn() {
        return drawn;
    }

    public void setDrawn(String drawn) {
        this.drawn = drawn;
    }

    public String getCommitted() {
        return committed;
    }

    public void setCommitted(String committed) {
        this.committed = committed;
    }

}
