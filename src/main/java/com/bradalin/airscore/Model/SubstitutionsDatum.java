/*
 * Describes one substitution in a fixture: which team made it, which player came on and which went
 * off, by id and by name, and at what minute. All members are plain getter and setter pairs, so
 * numeric fields read 0 and reference fields read null until set.
 */
package com.bradalin.airscore.Model;

public class SubstitutionsDatum {
    private long id;

    public long getid() {
        return id;
    }

    public void setid(long id) {
        this.id = id;
    }

    private String team_id;

    public String getTeamid() {
        return team_id;
    }

    public void setTeamid(String team_id) {
        this.team_id = team_id;
    }

    /**
     * Held as free text; no set of allowed values is checked here.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private long fixture_id;

    public long getFixtureid() {
        return fixture_id;
    }

    public void setFixtureid(long fixture_id) {
        this.fixture_id = fixture_id;
    }

    private long player_in_id;

    public long getPlayerInid() {
        return player_in_id;
    }

    public void setPlayerInid(long player_in_id) {
        this.player_in_id = player_in_id;
    }

    private String player_in_name;

    public String getPlayerInName() {
        return player_in_name;
    }

    public void setPlayerInName(String player_in_name) {
        this.player_in_name = player_in_name;
    }

    private long player_out_id;

    public long getPlayerOutid() {
        return player_out_id;
    }

    public void setPlayerOutid(long player_out_id) {
        this.player_out_id = player_out_id;
    }

    private String player_out_name;

    public String getPlayerOutName() {
        return player_out_name;
    }

    public void setPlayerOutName(String player_out_name) {
        this.player_out_name = player_out_name;
    }

    /**
     * A whole-minute count; extra_minute below is kept in a separate field and is never added to
     * it here.
     */
    private long minute;

    public long getMinute() {
        return minute;
    }

    public void setMinute(long minute) {
        this.minute = minute;
    }

    /**
     * Typed as Object, so any value or null can be stored, and callers must check its runtime type
     * before use; the same holds for injuried.
     */
    private Object extra_minute;

    public Object getExtraMinute() {
        return extra_minute;
    }

    public void setExtraMinute(Object extra_minute) {
        this.extra_minute = extra_minute;
    }

    private Object injuried;

    public Object getInjuried() {
        return injuried;
    }

    public void setInjuried(Object injuried) {
        this.injuried = injuried;
    }
}
