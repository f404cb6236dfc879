/*
 * Holds one match event, with the players involved, the minute and the score text at that point,
 * through plain getters and setters; getResult is the only accessor with logic, replacing a
 * missing result with "0-0".
 */
package com.bradalin.airscore.Model;

public class EventsDatum {
    private long id;
    private long fixture_id;
    private long player_id;
    private String player_name;
    private String team_id;
    /**
     * team_id is a String here, while LineupDatum and GoalscorersDatum keep team ids as long, so
     * matching an event to those rows needs a conversion such as Long.parseLong.
     */
    private String type;
    /**
     * related_player_id and extra_minute are Long wrappers and stay null when unset; unboxing a
     * null into a long, for example long m = getExtraMinute(), throws NullPointerException.
     */
    private Long related_player_id;
    private String related_player_name;
    private long minute;
    private Long extra_minute;
    private String reason;
    /**
     * Typed Object, so it holds whatever value was assigned, null included; callers must check its
     * runtime type before casting.
     */
    private Object injuried;
    private String result;

    public long getid() {
        return id;
    }

    public void setid(long id) {
        this.id = id;
    }

    public String getTeamid() {
        return team_id;
    }

    public void setTeamid(String team_id) {
        this.team_id = team_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getFixtureid() {
        return fixture_id;
    }

    public void setFixtureid(long fixture_id) {
        this.fixture_id = fixture_id;
    }

    public long getPlayerid() {
        return player_id;
    }

    public void setPlayerid(long player_id) {
        this.player_id = player_id;
    }

    public String getPlayerName() {
        return player_name;
    }

    public void setPlayerName(String player_name) {
        this.player_name = player_name;
    }

    public Long getRelatedPlayerid() {
        return related_player_id;
    }

    public void setRelatedPlayerid(Long related_player_id) {
        this.related_player_id = related_player_id;
    }

    public String getRelatedPlayerName() {
        return related_player_name;
    }

    public void setRelatedPlayerName(String related_player_name) {
        this.related_player_name = related_player_name;
    }

    public long getMinute() {
        return minute;
    }

    public void setMinute(long minute) {
        this.minute = minute;
    }

    public Long getExtraMinute() {
        return extra_minute;
    }

    public void setExtraMinute(Long extra_minute) {
        this.extra_minute = extra_minute;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Object getInjuried() {
        return injuried;
    }

    public void setInjuried(Object injuried) {
        this.injuried = injuried;
    }

    /**
     * Never returns null: an unset or null result yields "0-0", and any non-null value that was
     * set is returned unchanged.
     */
    public String getResult() {
        if (this.result == null) {
            return "0-0";
        }
        return this.result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
