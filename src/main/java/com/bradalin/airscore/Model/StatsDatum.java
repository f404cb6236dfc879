/*
 * Holds one team's statistics for one fixture: ids that tie the row to a team and a fixture, three
 * nested objects for shots, passes and attacks, and a run of long counters for events such as
 * fouls, corners, cards and saves. Every member is a plain getter and setter pair with no checks,
 * so counters read 0 and nested objects read null until set.
 */
package com.bradalin.airscore.Model;

public class StatsDatum {
    /**
     * The team id is a String while the fixture id is a long, so code that compares or joins on
     * these ids must handle them as different types.
     */
    private String team_id;
    /**
     * Shots, passes and attacks are separate objects whose getters return null until set, so
     * callers must check for null before reading into them.
     */
    private DatumShots shots;

    public String getTeamid() {
        return team_id;
    }

    public void setTeamid(String team_id) {
        this.team_id = team_id;
    }

    private long fixture_id;

    public long getFixtureid() {
        return fixture_id;
    }

    public void setFixtureid(long fixture_id) {
        this.fixture_id = fixture_id;
    }

    public DatumShots getShots() {
        return shots;
    }

    public void setShots(DatumShots shots) {
        this.shots = shots;
    }

    private Passes passes;

    public Passes getPasses() {
        return passes;
    }

    public void setPasses(Passes passes) {
        this.passes = passes;
    }

    private Attacks attacks;

    public Attacks getAttacks() {
        return attacks;
    }

    public void setAttacks(Attacks attacks) {
        this.attacks = attacks;
    }

    private long fouls;

    public long getFouls() {
        return fouls;
    }

    public void setFouls(long fouls) {
        this.fouls = fouls;
    }

    private long corners;

    public long getCorners() {
        return corners;
    }

    public void setCorners(long corners) {
        this.corners = corners;
    }

    private long offsides;

    public long getOffsides() {
        return offsides;
    }

    public void setOffsides(long offsides) {
        this.offsides = offsides;
    }

    /**
     * No unit or range is enforced; any long value is stored as given.
     */
    private long possessiontime;

    public long getPossessiontime() {
        return possessiontime;
    }

    public void setPossessiontime(long possessiontime) {
        this.possessiontime = possessiontime;
    }

    private long yellowcards;

    public long getYellowcards() {
        return yellowcards;
    }

    public void setYellowcards(long yellowcards) {
        this.yellowcards = yellowcards;
    }

    private long redcards;

    public long getRedcards() {
        return redcards;
    }

    public void setRedcards(long redcards) {
        this.redcards = redcards;
    }

    /**
     * Kept apart from yellowcards and redcards; nothing here adds it to either count or keeps the
     * three consistent.
     */
    private long yellowredcards;

    public long getYellowredcards() {
        return yellowredcards;
    }

    public void setYellowredcards(long yellowredcards) {
        this.yellowredcards = yellowredcards;
    }

    private long saves;

    public long getSaves() {
        return saves;
    }

    public void setSaves(long saves) {
        this.saves = saves;
    }

    private long substitutions;

    public long getSubstitutions() {
        return substitutions;
    }

    public void setSubstitutions(long substitutions) {
        this.substitutions = substitutions;
    }

    /**
     * From here on the fields keep underscores while their accessors use camel case, so
     * getGoalKick reads goal_kick. The name seen through the methods therefore differs from the
     * field name.
     */
    private long goal_kick;

    public long getGoalKick() {
        return goal_kick;
    }

    public void setGoalKick(long goal_kick) {
        this.goal_kick = goal_kick;
    }

    /**
     * Stored independently of the nested shots object; nothing checks that the two agree.
     */
    private long goal_attempts;

    public long getGoalAttempts() {
        return goal_attempts;
    }

    public void setGoalAttempts(long goal_attempts) {
        this.goal_attempts = goal_attempts;
    }

    private long free_kick;

    public long getFreeKick() {
        return free_kick;
    }

    public void setFreeKick(long free_kick) {
        this.free_kick = free_kick;
    }

    private long throw_in;

    public long getThrowIn() {
        return throw_in;
    }

    public void setThrowIn(long throw_in) {
        this.throw_in = throw_in;
    }

    private long ball_safe;

    public long getBallSafe() {
        return ball_safe;
    }

    public void setBallSafe(long ball_safe) {
        this.ball_safe = ball_safe;
    }

    private long goals;

    public long getGoals() {
        return goals;
    }

    public void setGoals(long goals) {
        this.goals = goals;
    }

    private long penalties;

    public long getPenalties() {
        return penalties;
    }

    public void setPenalties(long penalties) {
        this.penalties = penalties;
    }

    private long injuries;

    public long getInjuries() {
        return injuries;
    }

    public void setInjuries(long injuries) {
        this.injuries = injuries;
    }
}
