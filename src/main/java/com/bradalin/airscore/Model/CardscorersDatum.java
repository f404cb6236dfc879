/*
 * One row of a card ranking: position, season, player, team and stage ids, yellow and red card
 * counts, a type string, and wrapped player and team data. Its natural ordering puts rows with
 * more yellow cards first.
 */
package com.bradalin.airscore.Model;

public class CardscorersDatum implements Comparable<CardscorersDatum> {

    private long position;
    private long season_id;
    private long player_id;
    private long team_id;
    private long stage_id;
    private long yellowcards;
    /**
     * Red cards take no part in compareTo, so two rows with equal yellow cards compare as equal
     * whatever their red cards.
     */
    private long redcards;
    private String type;
    private CardscorersDatumPlayer player;
    private CardscorersDatumTeam team;

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }


    public long getSeasonid() {
        return season_id;
    }

    public void setSeasonid(long seasonid) {
        this.season_id = seasonid;
    }


    public long getPlayerid() {
        return player_id;
    }

    public void setPlayerid(long playerid) {
        this.player_id = playerid;
    }


    public long getTeamid() {
        return team_id;
    }

    public void setTeamid(long teamid) {
        this.team_id = teamid;
    }


    public long getStageid() {
        return stage_id;
    }

    public void setStageid(long stageid) {
        this.stage_id = stageid;
    }


    public long getYellowcards() {
        return yellowcards;
    }

    public void setYellowcards(long yellowcards) {
        this.yellowcards = yellowcards;
    }


    public long getRedcards() {
        return redcards;
    }

    public void setRedcards(long redcards) {
        this.redcards = redcards;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CardscorersDatumPlayer getPlayer() {
        return player;
    }

    public void setPlayer(CardscorersDatumPlayer player) {
        this.player = player;
    }


    public CardscorersDatumTeam getTeam() {
        return team;
    }

    public void setTeam(CardscorersDatumTeam team) {
        this.team = team;
    }

    @Override
    public int compareTo(CardscorersDatum o) {
        // Descending by yellow cards: with 4 and 2, compare(2, 4) is negative, so the row with 4
        // sorts first.
        return Long.compare(o.yellowcards, this.yellowcards);
    }
}
