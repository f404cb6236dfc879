/*
 * Groups a league id, group id, League, Time, date string and an untyped groups value behind plain
 * accessors. Only leagueId can be set at construction.
 */
package com.bradalin.airscore.Model;

public class UniqueGroup {

    private String leagueId;
    private String groupId;
    private League league;
    private Time time;

    /**
     * Typed as Object, so any value can be stored here and callers must check its type and cast it
     * before use.
     */
    private Object groups;
    private String date;

    public UniqueGroup(String leagueId) {
        this.leagueId = leagueId;
    }

    public UniqueGroup() {

    }

    /**
     * The accessor is spelled with a lowercase "id" (getLeagueid), while the field is named
     * leagueId.
     */
    public String getLeagueid() {
        return leagueId;
    }

    public void setLeagueid(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getGroupid() {
        return groupId;
    }

    public void setGroupid(String groupId) {
        this.groupId = groupId;
    }

    public League getLeague() {
        return league;
    }

    public void setLeague(League league) {
        this.league = league;
    }

    public Object getGroups() {
        return groups;
    }

    public void setGroups(Object groups) {
        this.groups = groups;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Time getTime() {
        return time;
    }

    public void setTime(Time time) {
        this.time = time;
    }
}
