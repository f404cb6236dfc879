/*
 * Holds one status string and a list of per-season player records, the nested
 * PlayerstatsbyseasonElement. Each element mixes flat string statistics with nested Fouls,
 * Crosses, Dribbles, Duels, Passes and Penalties objects. All flat counts are strings, while
 * Passes and Penalties keep long counts, so a similar figure may need parsing in one place and not
 * in another. No method computes anything: getters return stored values and setters replace them.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class Playerstatsbyseason {
    private String status;
    /**
     * Stored and returned by reference, and null until set, so an absent list differs from an
     * empty one.
     */
    private List<PlayerstatsbyseasonElement> playerstatsbyseason;

    public Playerstatsbyseason() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PlayerstatsbyseasonElement> getPlayerstatsbyseason() {
        return playerstatsbyseason;
    }

    public void setPlayerstatsbyseason(List<PlayerstatsbyseasonElement> playerstatsbyseason) {
        this.playerstatsbyseason = playerstatsbyseason;
    }

    /**
     * Static, so it is created without an outer instance, as in new
     * Playerstatsbyseason.PlayerstatsbyseasonElement(). Every field is null until set.
     */
    public static class PlayerstatsbyseasonElement {
        private String teamname;
        private String commonname;
        private String playerimage;
        /**
         * Ids are strings here while Player uses a long player_id, so matching the two needs a
         * conversion such as Long.parseLong. That call throws NumberFormatException on text that
         * is not a number.
         */
        private String playerid;
        private String seasonid;
        private String position;
        private String countid;
        /**
         * Counts are text: joining "3" and "2" with + gives "32", so parse each one before
         * summing.
         */
        private String goals;
        private String assists;
        private String redcards;
        private String yellowcards;
        private String yellowred;
        private String minutes;
        private String appearences;
        private String lineups;
        private String substitutein;
        private String substituteout;
        private String substitutesonbench;
        /**
         * This saves is a string and is separate from the long saves inside Penalties; neither is
         * filled from the other.
         */
        private String saves;
        private String insideboxsaves;
        private String dispossesed;
        private String interceptions;
        private String tackles;
        private String blocks;
        /**
         * The field keeps its underscore, while its accessors are getHitPost and setHitPost.
         */
        private String hit_post;
        /**
         * Nested groups start null, so check for null before calling their getters. Crosses holds
         * string counts, whereas Passes and Penalties hold longs.
         */
        private Fouls fouls;
        private Crosses crosses;
        private Dribbles dribbles;
        private Duels duels;
        private Passes passes;
        private Penalties penalties;

        public PlayerstatsbyseasonElement() {
        }

        /**
         * Fills only teamname, goals, assists and yellowcards. The other 27 fields, including all
         * six nested groups, stay null.
         */
        public PlayerstatsbyseasonElement(String teamname, String goals, String assists, String yellowcards) {
            this.teamname = teamname;
            this.goals = goals;
            this.assists = assists;
            this.yellowcards = yellowcards;
        }

        public String getTeamname() {
            return teamname;
        }

        public void setTeamname(String teamname) {
            this.teamname = teamname;
        }

        public String getCommonname() {
            return commonname;
        }

        public void setCommonname(String commonname) {
            this.commonname = commonname;
        }

        public String getPlayerimage() {
            return playerimage;
        }

        public void setPlayerimage(String playerimage) {
            this.playerimage = playerimage;
        }

        public String getPlayerid() {
            return playerid;
        }

        public void setPlayerid(String playerid) {
            this.playerid = playerid;
        }

        public String getSeasonid() {
            return seasonid;
        }

        public void setSeasonid(String seasonid) {
            this.seasonid = seasonid;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getCountid() {
            return countid;
        }

        public void setCountid(String countid) {
            this.countid = countid;
        }

        /**
         * Returns the raw string, or null if never set; Integer.parseInt rejects null with a
         * NumberFormatException.
         */
        public String getGoals() {
            return goals;
        }

        public void setGoals(String goals) {
            this.goals = goals;
        }

        public String getAssists() {
            return assists;
        }

        public void setAssists(String assists) {
            this.assists = assists;
        }

        public String getRedcards() {
            return redcards;
        }

        public void setRedcards(String redcards) {
            this.redcards = redcards;
        }

        public String getYellowcards() {
            return yellowcards;
        }

        public void setYellowcards(String yellowcards) {
            this.yellowcards = yellowcards;
        }

        public String getYellowred() {
            return yellowred;
        }

        public void setYellowred(String yellowred) {
            this.yellowred = yellowred;
        }

        /**
         * Minutes is text like every flat count, so a value such as "90" must be parsed before any
         * per-minute arithmetic.
         */
        public String getMinutes() {
            return minutes;
        }

        public void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public String getAppearences() {
            return appearences;
        }

        public void setAppearences(String appearences) {
            this.appearences = appearences;
        }

        public String getLineups() {
            return lineups;
        }

        public void setLineups(String lineups) {
            this.lineups = lineups;
        }

        public String getSubstitutein() {
            return substitutein;
        }

        public void setSubstitutein(String substitutein) {
            this.substitutein = substitutein;
        }

        public String getSubstituteout() {
            return substituteout;
        }

        public void setSubstituteout(String substituteout) {
            this.substituteout = substituteout;
        }

        public String getSubstitutesonbench() {
            return substitutesonbench;
        }

        public void setSubstitutesonbench(String substitutesonbench) {
            this.substitutesonbench = substitutesonbench;
        }

        public String getSaves() {
            return saves;
        }

        public void setSaves(String saves) {
            this.saves = saves;
        }

        public String getInsideboxsaves() {
            return insideboxsaves;
        }

        public void setInsideboxsaves(String insideboxsaves) {
            this.insideboxsaves = insideboxsaves;
        }

        public String getDispossesed() {
            return dispossesed;
        }

        public void setDispossesed(String dispossesed) {
            this.dispossesed = dispossesed;
        }

        public String getInterceptions() {
            return interceptions;
        }

        public void setInterceptions(String interceptions) {
            this.interceptions = interceptions;
        }

        public String getTackles() {
            return tackles;
        }

        public void setTackles(String tackles) {
            this.tackles = tackles;
        }

        public String getBlocks() {
            return blocks;
        }

        public void setBlocks(String blocks) {
            this.blocks = blocks;
        }

        public String getHitPost() {
            return hit_post;
        }

        public void setHitPost(String hit_post) {
            this.hit_post = hit_post;
        }

        public Fouls getFouls() {
            return fouls;
        }

        public void setFouls(Fouls fouls) {
            this.fouls = fouls;
        }

        public Crosses getCrosses() {
            return crosses;
        }

        public void setCrosses(Crosses crosses) {
            this.crosses = crosses;
        }

        public Dribbles getDribbles() {
            return dribbles;
        }

        public void setDribbles(Dribbles dribbles) {
            this.dribbles = dribbles;
        }

        public Duels getDuels() {
            return duels;
        }

        public void setDuels(Duels duels) {
            this.duels = duels;
        }

        public Passes getPasses() {
            return passes;
        }

        public void setPasses(Passes passes) {
            this.passes = passes;
        }

        public Penalties getPenalties() {
            return penalties;
        }

        public void setPenalties(Penalties penalties) {
            this.penalties = penalties;
        }
    }
}
