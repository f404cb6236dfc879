/*
 * Describes one entry in a scorer table: season, player, team and stage ids, goal and penalty-goal
 * counts, and nested player and team wrappers. Its natural order ranks entries by goals, most
 * first, so sorting a list puts top scorers at the front.
 */
package com.bradalin.airscore.Model;

public class GoalscorersDatum implements Comparable<GoalscorersDatum>{

    private long position;
    private long season_id;
    private long player_id;
    private long team_id;
    private long stage_id;
    /**
     * goals is the only field compareTo reads; position is stored as given and never recomputed
     * from it.
     */
    private long goals;
    private long penalty_goals;
    private String type;
    private GoalscorersDatumPlayer player;
    private GoalscorersDatumTeam team;

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getSeasonid() {
        return season_id;
    }

    public void setSeasonid(long season_id) {
        this.season_id = season_id;
    }

    public long getPlayerid() {
        return player_id;
    }

    public void setPlayerid(long player_id) {
        this.player_id = player_id;
    }

    public long getTeamid() {
        return team_id;
    }

    public void setTeamid(long team_id) {
        this.team_id = team_id;
    }

    public long getStageid() {
        return stage_id;
    }

    public void setStageid(long stage_id) {
        this.stage_id = stage_id;
    }

    public long getGoals() {
        return goals;
    }

    public void setGoals(long goals) {
        this.goals = goals;
    }

    public long getPenaltyGoals() {
        return penalty_goals;
    }

    public void setPenaltyGoals(long penalty_goals) {
        this.penalty_goals = penalty_goals;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public GoalscorersDatumPlayer getPlayer() {
        return player;
    }

    public void setPlayer(GoalscorersDatumPlayer player) {
        this.player = player;
    }

    public GoalscorersDatumTeam getTeam() {
        return team;
    }

    public void setTeam(GoalscorersDatumTeam team) {
        this.team = team;
    }

    /**
     * Swaps the usual argument order to sort descending: with this.goals 5 and o.goals 3,
     * Long.compare(3, 5) is negative, so this entry comes first. Equal goal counts compare as 0
     * whoever the players are, and Long.compare avoids the overflow a subtraction could hit.
     */
    @Override
    public int compareTo(GoalscorersDatum o) {
        return Long.compare(o.getGoals(), this.getGoals()); // descending
    }

}
