/*
 * One corner record: record, team and fixture ids, minute, extra minute and comment text, each
 * stored as given through plain getters and setters.
 */
package com.bradalin.airscore.Model;

public class CornersDatum {

    private long id;
    private long teamid;
    private long fixtureid;
    private long minute;
    /**
     * Typed as Object, so it holds whatever was set, including null; callers need a type check and
     * a cast before using it as a number.
     */
    private Object extraMinute;
    private String comment;

    public long getid() {
        return id;
    }

    public void setid(long id) {
        this.id = id;
    }

    public long getTeamid() {
        return teamid;
    }

    public void setTeamid(long teamid) {
        this.teamid = teamid;
    }


    public long getFixtureid() {
        return fixtureid;
    }

    public void setFixtureid(long fixtureid) {
        this.fixtureid = fixtureid;
    }

    public long getMinute() {
        return minute;
    }

    public void setMinute(long minute) {
        this.minute = minute;
    }

    public Object getExtraMinute() {
        return extraMinute;
    }

    public void setExtraMinute(Object extraMinute) {
        this.extraMinute = extraMinute;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

}
