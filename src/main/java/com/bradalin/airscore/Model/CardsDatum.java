/*
 * One card record in a fixture: record, fixture and player ids, a team id, type, result, the
 * player's name, minute, optional extra minute, reason, and an optional assisting player id and
 * name. Plain getters and setters store each value as given.
 */
package com.bradalin.airscore.Model;

public class CardsDatum {

    private long id;
    /**
     * Unlike the other ids here, the team id is a String, so comparing it with numeric team ids
     * needs a conversion.
     */
    private String team_id;
    private String type;
    private long fixture_id;
    private long player_id;
    private String player_name;
    private String result;
    private long minute;
    /**
     * Boxed Long, so a missing extra minute can be null; unboxing it without a null check throws.
     */
    private Long extra_minute;
    private String reason;
    /**
     * Also a boxed Long that can be null when there is no assisting player.
     */
    private Long playerAssistid;
    private String playerAssistName;

    public long getid() {
        return id;
    }

    public void setid(long id) {
        this.id = id;
    }

    public String getTeamid() {
        return team_id;
    }

    public void setTeamid(String teamid) {
        this.team_id = teamid;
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

    public void setFixtureid(long fixtureid) {
        this.fixture_id = fixtureid;
    }

    public long getPlayerid() {
        return player_id;
    }

    public void setPlayerid(long playerid) {
        this.player_id = playerid;
    }

    public String getPlayerName() {
        return player_name;
    }

    public void setPlayerName(String name) {
        this.player_name = name;
    }

    public long getMinute() {
        return minute;
    }

    /**
     * Primitive long, so a minute that was never set reads as 0.
     */
    public void setMinute(long minute) { this.minute = minute; }

    public Long getExtraMinute() {return extra_minute;}

    public void setExtraMinute(Long extra_minutes) {this.extra_minute = extra_minutes;}

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) { this.reason = reason; }

    public Long getPlayerAssistid() {
        return playerAssistid;
    }

    public void setPlayerAssistid(Long playerid) {
        this.playerAssistid = playerid;
    }

    public String getPlayerAssistName() {
        return playerAssistName;
    }

    public void setPlayerAssistName(String name) {
        this.playerAssistName = name;
    }


    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
