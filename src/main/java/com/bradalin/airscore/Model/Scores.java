/*
 * Holds a match score: local and visitor goal counts as primitive longs, penalty and extra-time
 * values as Object, and half-time and full-time scores as text.
 */
package com.bradalin.airscore.Model;

public class Scores {

    /**
     * Unset counts read 0, so a score that was never filled in looks the same as a 0-0 result.
     */
    private long localteam_score;
    private long visitorteam_score;
    /**
     * Object-typed fields can be null or any value; check their type before casting or comparing.
     */
    private Object localteam_pen_score;
    private Object visitorteam_pen_score;
    /**
     * ht_score and ft_score are Strings kept apart from the numeric counts; nothing here keeps
     * them consistent with localteam_score and visitorteam_score.
     */
    private String ht_score;
    private String ft_score;
    private Object et_score;

    public long getLocalteamScore() {
        return localteam_score;
    }

    public void setLocalteamScore(long localteam_score) {
        this.localteam_score = localteam_score;
    }

    public long getVisitorteamScore() {
        return visitorteam_score;
    }

    public void setVisitorteamScore(long visitorteam_score) {
        this.visitorteam_score = visitorteam_score;
    }

    public Object getLocalteamPenScore() {
        return localteam_pen_score;
    }

    public void setLocalteamPenScore(Object localteam_pen_score) {
        this.localteam_pen_score = localteam_pen_score;
    }

    public Object getVisitorteamPenScore() {
        return visitorteam_pen_score;
    }

    public void setVisitorteamPenScore(Object visitorteam_pen_score) {
        this.visitorteam_pen_score = visitorteam_pen_score;
    }

    public String gethtScore() {
        return ht_score;
    }

    public void sethtScore(String ht_score) {
        this.ht_score = ht_score;
    }

    public String getFtScore() {
        return ft_score;
    }

    public void setFtScore(String ft_score) {
        this.ft_score = ft_score;
    }

    public Object getEtScore() {
        return et_score;
    }

    public void setEtScore(Object et_score) {
        this.et_score = et_score;
    }

}
