/*
 * Holds a status string, a message string and a list of per-team statistic records, using plain
 * getters and setters with no logic of their own. Each Teamstatedatum record keeps string
 * identifiers, many counts stored as strings, and grouped figures held in three nested classes.
 * Avggoalspergameconceded holds total, home and away as doubles, Avgfirstgoal holds the same three
 * names as strings, and Scoringminute wraps a list of Period entries. No getter copies or checks
 * anything, so callers share the stored objects and lists and must handle null for anything never
 * set.
 */
package com.bradalin.airscore.Model;

import java.util.List;

/**
 * All three fields start null, so a freshly built instance returns null from every getter until
 * the matching setter runs.
 */
public class Teamstatedata {

    private String status;
    private String message;
    /**
     * The explicit null is the same as the default. An absent list stays null rather than empty,
     * so callers must check it before iterating.
     */
    private List<Teamstatedatum> teamstatedata = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list reference itself, so adding or removing elements through it changes
     * this object's list.
     */
    public List<Teamstatedatum> getTeamstatedata() {
        return teamstatedata;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are seen
     * here too.
     */
    public void setTeamstatedata(List<Teamstatedatum> teamstatedata) {
        this.teamstatedata = teamstatedata;
    }

    /**
     * Declared static, so a record can be built with new Teamstatedata.Teamstatedatum() without an
     * outer Teamstatedata instance. The classes declared inside it are not static and do need an
     * enclosing object.
     */
    public static class Teamstatedatum {

        /**
         * Identifiers are kept as strings. Only the one-argument constructor sets teamid at
         * creation; seasonid and stageid come only from their setters.
         */
        private String teamid;
        private String seasonid;
        private String stageid;
        /**
         * The win, draw, loss, goals-for, goals-against, clean-sheet and failed-to-score figures
         * all reuse the double holder, so each is either null as a whole or three doubles named
         * total, home and away.
         */
        private Avggoalspergameconceded win;
        private Avggoalspergameconceded draw;
        private Avggoalspergameconceded lost;
        private Avggoalspergameconceded goalsfor;
        private Avggoalspergameconceded goalsagainst;
        private Avggoalspergameconceded cleansheet;
        private Avggoalspergameconceded failedtoscore;
        /**
         * Null until set. Each element carries its own Period list, which can itself be null.
         */
        private List<Scoringminute> scoringminutes = null;
        /**
         * The two per-game goal averages use the same double holder as the counts above, so they
         * read the same way.
         */
        private Avggoalspergameconceded avggoalspergamescored;
        private Avggoalspergameconceded avggoalspergameconceded;
        /**
         * These two first-goal figures use the string-valued Avgfirstgoal rather than the double
         * holder, so callers must parse them to get numbers.
         */
        private Avgfirstgoal avgfirstgoalscored;
        private Avgfirstgoal avgfirstgoalconceded;
        /**
         * From here to teamlogo every value is stored as an unparsed string, including averages
         * and the possession percentage. Numeric use therefore needs a null check and a
         * conversion.
         */
        private String attacks;
        private String dangerousattacks;
        private String avgballpossessionpercentage;
        private String fouls;
        private String avgfoulspergame;
        private String offsides;
        private String redcards;
        private String yellowcards;
        private String shotsblocked;
        private String shotsofftarget;
        private String avgshotsofftargetpergame;
        private String shotsontarget;
        private String avgshotsontargetpergame;
        private String btts;
        private String teamname;
        private String teamlogo;

        /**
         * Sets only teamid; every other field stays null, or empty in the sense of unset, until a
         * setter fills it.
         */
        public Teamstatedatum(String teamid) {
            this.teamid = teamid;
        }

        /**
         * Leaves every field null so that the setters can populate the record afterwards.
         */
        public Teamstatedatum() {

        }

        public String getTeamid() {
            return teamid;
        }

        public void setTeamid(String teamid) {
            this.teamid = teamid;
        }

        public String getSeasonid() {
            return seasonid;
        }

        public void setSeasonid(String seasonid) {
            this.seasonid = seasonid;
        }

        public String getStageid() {
            return stageid;
        }

        public void setStageid(String stageid) {
            this.stageid = stageid;
        }

        /**
         * Returns the stored holder object, not a copy, so calling setTotal on the result changes
         * this record's win figure.
         */
        public Avggoalspergameconceded getWin() {
            return win;
        }

        public void setWin(Avggoalspergameconceded win) {
            this.win = win;
        }

        public Avggoalspergameconceded getDraw() {
            return draw;
        }

        public void setDraw(Avggoalspergameconceded draw) {
            this.draw = draw;
        }

        public Avggoalspergameconceded getLost() {
            return lost;
        }

        public void setLost(Avggoalspergameconceded lost) {
            this.lost = lost;
        }

        public Avggoalspergameconceded getGoalsfor() {
            return goalsfor;
        }

        public void setGoalsfor(Avggoalspergameconceded goalsfor) {
            this.goalsfor = goalsfor;
        }

        public Avggoalspergameconceded getGoalsagainst() {
            return goalsagainst;
        }

        public void setGoalsagainst(Avggoalspergameconceded goalsagainst) {
            this.goalsagainst = goalsagainst;
        }

        public Avggoalspergameconceded getCleansheet() {
            return cleansheet;
        }

        public void setCleansheet(Avggoalspergameconceded cleansheet) {
            this.cleansheet = cleansheet;
        }

        public Avggoalspergameconceded getFailedtoscore() {
            return failedtoscore;
        }

        public void setFailedtoscore(Avggoalspergameconceded failedtoscore) {
            this.failedtoscore = failedtoscore;
        }

        /**
         * Returns the stored list reference; it is null when setScoringminutes was never called or
         * was given null.
         */
        public List<Scoringminute> getScoringminutes() {
            return scoringminutes;
        }

        public void setScoringminutes(List<Scoringminute> scoringminutes) {
            this.scoringminutes = scoringminutes;
        }

        public Avggoalspergameconceded getAvggoalspergamescored() {
            return avggoalspergamescored;
        }

        public void setAvggoalspergamescored(Avggoalspergameconceded avggoalspergamescored) {
            this.avggoalspergamescored = avggoalspergamescored;
        }

        public Avggoalspergameconceded getAvggoalspergameconceded() {
            return avggoalspergameconceded;
        }

        public void setAvggoalspergameconceded(Avggoalspergameconceded avggoalspergameconceded) {
            this.avggoalspergameconceded = avggoalspergameconceded;
        }

        public Avgfirstgoal getAvgfirstgoalscored() {
            return avgfirstgoalscored;
        }

        public void setAvgfirstgoalscored(Avgfirstgoal avgfirstgoalscored) {
            this.avgfirstgoalscored = avgfirstgoalscored;
        }

        public Avgfirstgoal getAvgfirstgoalconceded() {
            return avgfirstgoalconceded;
        }

        public void setAvgfirstgoalconceded(Avgfirstgoal avgfirstgoalconceded) {
            this.avgfirstgoalconceded = avgfirstgoalconceded;
        }

        public String getAttacks() {
            return attacks;
        }

        public void setAttacks(String attacks) {
            this.attacks = attacks;
        }

        public String getDangerousattacks() {
            return dangerousattacks;
        }

        public void setDangerousattacks(String dangerousattacks) {
            this.dangerousattacks = dangerousattacks;
        }

        public String getAvgballpossessionpercentage() {
            return avgballpossessionpercentage;
        }

        public void setAvgballpossessionpercentage(String avgballpossessionpercentage) {
            this.avgballpossessionpercentage = avgballpossessionpercentage;
        }

        public String getFouls() {
            return fouls;
        }

        public void setFouls(String fouls) {
            this.fouls = fouls;
        }

        public String getAvgfoulspergame() {
            return avgfoulspergame;
        }

        public void setAvgfoulspergame(String avgfoulspergame) {
            this.avgfoulspergame = avgfoulspergame;
        }

        public String getOffsides() {
            return offsides;
        }

        public void setOffsides(String offsides) {
            this.offsides = offsides;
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

        public String getShotsblocked() {
            return shotsblocked;
        }

        public void setShotsblocked(String shotsblocked) {
            this.shotsblocked = shotsblocked;
        }

        public String getShotsofftarget() {
            return shotsofftarget;
        }

        public void setShotsofftarget(String shotsofftarget) {
            this.shotsofftarget = shotsofftarget;
        }

        public String getAvgshotsofftargetpergame() {
            return avgshotsofftargetpergame;
        }

        public void setAvgshotsofftargetpergame(String avgshotsofftargetpergame) {
            this.avgshotsofftargetpergame = avgshotsofftargetpergame;
        }

        public String getShotsontarget() {
            return shotsontarget;
        }

        public void setShotsontarget(String shotsontarget) {
            this.shotsontarget = shotsontarget;
        }

        public String getAvgshotsontargetpergame() {
            return avgshotsontargetpergame;
        }

        public void setAvgshotsontargetpergame(String avgshotsontargetpergame) {
            this.avgshotsontargetpergame = avgshotsontargetpergame;
        }

        public String getBtts() {
            return btts;
        }

        public void setBtts(String btts) {
            this.btts = btts;
        }

        public String getTeamname() {
            return teamname;
        }

        public void setTeamname(String teamname) {
            this.teamname = teamname;
        }

        public String getTeamlogo() {
            return teamlogo;
        }

        public void setTeamlogo(String teamlogo) {
            this.teamlogo = teamlogo;
        }

        /**
         * An inner, non-static class: an instance must be created from an existing record, for
         * example datum.new Avgfirstgoal(), and keeps a hidden reference to that record. Its three
         * values are strings and are null until set.
         */
        public class Avgfirstgoal {

            private String total;
            private String home;
            private String away;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getHome() {
                return home;
            }

            public void setHome(String home) {
                this.home = home;
            }

            public String getAway() {
                return away;
            }

            public void setAway(String away) {
                this.away = away;
            }

        }

        /**
         * An inner class whose only content is a Period list. That list is null until setPeriod
         * runs.
         */
        public class Scoringminute {

            private List<Period> period = null;

            public List<Period> getPeriod() {
                return period;
            }

            public void setPeriod(List<Period> period) {
                this.period = period;
            }

            /**
             * Inner to Scoringminute, so building one takes two steps from a record: first m =
             * datum.new Scoringminute(), then m.new Period().
             */
            public class Period {

                private String minute;
                /**
                 * count is a primitive long, so an unset Period reports 0 rather than null, while
                 * minute and percentage stay null.
                 */
                private long count;
                private String percentage;

                public String getMinute() {
                    return minute;
                }

                public void setMinute(String minute) {
                    this.minute = minute;
                }

                public long getCount() {
                    return count;
                }

                public void setCount(long count) {
                    this.count = count;
                }

                public String getPercentage() {
                    return percentage;
                }

                public void setPercentage(String percentage) {
                    this.percentage = percentage;
                }

            }

        }

        /**
         * An inner class used for most of the grouped figures. Its doubles default to 0.0, so an
         * instance whose setters never ran reads as total 0.0, home 0.0 and away 0.0, which cannot
         * be told apart from real zeros.
         */
        public class Avggoalspergameconceded {

            private double total;
            private double home;
            private double away;

            public double getTotal() {
                return total;
            }

            public void setTotal(double total) {
                this.total = total;
            }

            public double getHome() {
                return home;
            }

            public void setHome(double home) {
                this.home = home;
            }

            public double getAway() {
                return away;
            }

            public void setAway(double away) {
                this.away = away;
            }

        }

    }
}
