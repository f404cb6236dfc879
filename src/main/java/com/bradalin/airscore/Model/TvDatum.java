/*
 * Pairs a fixture id, a primitive long that reads 0 until set, with a TV station string; the
 * accessor names drop the field's underscore.
 */
package com.bradalin.airscore.Model;

public class TvDatum {

    private long fixture_id;
    private String tvstation;

    public long getFixtureid() {
        return fixture_id;
    }

    public void setFixtureid(long fixture_id) {
        this.fixture_id = fixture_id;
    }

    public String getTvstation() {
        return tvstation;
    }

    public void setTvstation(String tvstation) {
        this.tvstation = tvstation;
    }

}
