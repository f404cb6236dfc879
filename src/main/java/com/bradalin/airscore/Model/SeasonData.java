/*
 * Holds one season's id, name, league id and current-season flag, with round and stage ids typed
 * Object.
 */
package com.bradalin.airscore.Model;

public class SeasonData {

    private long id;
    private String name;
    private long league_id;
    /**
     * Primitive boolean, so an unset flag reads false and cannot be told apart from an explicit
     * false.
     */
    private boolean is_current_season;
    /**
     * Typed Object, so the round and stage ids may be null or of any type; cast only after
     * checking, for example with instanceof.
     */
    private Object current_round_id;
    private Object current_stage_id;

    public long getid() {
        return id;
    }

    public void setid(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLeagueid() {
        return league_id;
    }

    public void setLeagueid(long league_id) {
        this.league_id = league_id;
    }

    public boolean getIsCurrentSeason() {
        return is_current_season;
    }

    public void setIsCurrentSeason(boolean is_current_season) {
        this.is_current_season = is_current_season;
    }

    public Object getCurrentRoundid() {
        return current_round_id;
    }

    public void setCurrentRoundid(Object current_round_id) {
        this.current_round_id = current_round_id;
    }

    public Object getCurrentStageid() {
        return current_stage_id;
    }

    public void setCurrentStageid(Object current_stage_id) {
        this.current_stage_id = current_stage_id;
    }

}
