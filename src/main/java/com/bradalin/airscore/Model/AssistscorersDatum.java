/*
 * One row of an assist ranking: position, season, player, team and stage ids, an assist count, a
 * type string, and wrapped player and team data. Its natural ordering puts rows with more assists
 * first.
 */
package com.bradalin.airscore.Model;

public class AssistscorersDatum implements Comparable<AssistscorersDatum> {

    private long position;
    private long season_id;
    private long player_id;
    private long team_id;
    private long stage_id;
    /**
     * The only field that compareTo reads.
     */
    private long assists;
    private String type;
    private AssistscorersDatumPlayer player;
    private AssistscorersDatumTeam team;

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


    public long getAssists() {
        return assists;
    }

    public void setAssists(long assists) {
        this.assists = assists;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AssistscorersDatumPlayer getPlayer() {
        return player;
    }

    public void setPlayer(AssistscorersDatumPlayer player) {
        this.player = player;
    }


    public AssistscorersDatumTeam getTeam() {
        return team;
    }

    public void setTeam(AssistscorersDatumTeam team) {
        this.team = team;
    }

    @Override
    public int compareTo(AssistscorersDatum o) {
        // The arguments are reversed to sort in descending order. With 5 and 3 assists, compare(3,
        // 5) is negative, so the row with 5 assists sorts first. Equal counts return 0, and the
        // other fields never break the tie.
        return Long.compare(o.assists, this.assists);
    }
}
