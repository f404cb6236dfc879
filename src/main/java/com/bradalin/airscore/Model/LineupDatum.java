/*
 * Describes one player's slot in a match lineup: team, fixture and player ids, number, position,
 * formation position, posx and posy, captaincy and a nested stats object. getPosition is the only
 * accessor with logic, turning a missing position into an empty string so text handling never
 * meets null.
 */
package com.bradalin.airscore.Model;

public class LineupDatum {

    private long team_id;
    private long fixture_id;
    private long player_id;
    private String player_name;
    private long number;
    private String position;
    /**
     * additional_position, posx and posy are typed Object, so they can hold any value or null and
     * need a type check before casting.
     */
    private Object additional_position;
    private long formation_position;
    private Object posx;
    private Object posy;
    private boolean captain;
    private DatumStats stats;

    /**
     * Sets only player_name; ids, number and formation_position stay 0, captain stays false, and
     * the object fields stay null.
     */
    public LineupDatum(String name) {
        this.player_name = name;
    }

    public LineupDatum() {

    }

    public long getTeamid() {
        return team_id;
    }

    public void setTeamid(long team_id) {
        this.team_id = team_id;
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

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    /**
     * Returns "" instead of null, so callers can use isEmpty or equals without a null check; a
     * stored value is returned unchanged.
     */
    public String getPosition() {
        if (this.position == null)
            return "";
        else
            return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Object getAdditionalPosition() {
        return additional_position;
    }

    public void setAdditionalPosition(Object additional_position) {
        this.additional_position = additional_position;
    }

    public long getFormationPosition() {
        return formation_position;
    }

    public void setFormationPosition(long formation_position) {
        this.formation_position = formation_position;
    }

    public Object getPosx() {
        return posx;
    }

    public void setPosx(Object posx) {
        this.posx = posx;
    }

    public Object getPosy() {
        return posy;
    }

    public void setPosy(Object posy) {
        this.posy = posy;
    }

    public boolean getCaptain() {
        return captain;
    }

    public void setCaptain(boolean captain) {
        this.captain = captain;
    }

    public DatumStats getStats() {
        return stats;

    }

    public void setStats(DatumStats stats) {
        this.stats = stats;
    }

}
