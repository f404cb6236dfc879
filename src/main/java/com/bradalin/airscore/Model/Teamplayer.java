/*
 * Player record with an id, biography strings and a favourite flag, plus three nested groups:
 * absence spells (Sidelined), trophies and statistics rows (Playerstatsfromplayer). Each nested
 * group wraps a single list, so reaching one item takes two getters, e.g.
 * getSidelined().getSidelineddata().get(0), and either step can be null. Only Java's own defaults
 * apply: references start null, isfavourite false and the long statistics 0. The seasonsdata field
 * reuses the Seasonsdatamodel.Seasonsdatum list type that TeamsFavouriteModel also holds.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class Teamplayer {
    private String playerid;
    private String commonname;
    private String fullname;
    private String imagepath;
    private String teamname;
    private String position;
    private String nationality;
    private String birthdate;
    private String birthcountry;
    /**
     * Height, weight and number are Strings, not numbers, so any arithmetic or numeric sort needs
     * parsing first and must cope with null or non-numeric text.
     */
    private String height;
    private String weight;
    private String number;
    /**
     * No constructor sets this flag; it stays false until setIsfavourite is called. Its getter is
     * named isIsfavourite, the boolean "is" prefix plus the field name.
     */
    private boolean isfavourite;
    private List<Seasonsdatamodel.Seasonsdatum> seasonsdata;
    private Sidelined sidelined;
    private Trophies trophies;
    private Playerstatsfromplayer playerstatsfromplayer;

    public Teamplayer() {
    }

    /**
     * Only the id is filled here; every other field, the nested groups included, stays null until
     * its setter runs.
     */
    public Teamplayer(String playerid) {
        this.playerid = playerid;
    }

    public String getPlayerid() {
        return playerid;
    }

    public void setPlayerid(String playerid) {
        this.playerid = playerid;
    }

    public String getCommonname() {
        return commonname;
    }

    public void setCommonname(String commonname) {
        this.commonname = commonname;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getBirthcountry() {
        return birthcountry;
    }

    public void setBirthcountry(String birthcountry) {
        this.birthcountry = birthcountry;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isIsfavourite() {
        return isfavourite;
    }

    public void setIsfavourite(boolean isfavourite) {
        this.isfavourite = isfavourite;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes to it show up in
     * this player.
     */
    public List<Seasonsdatamodel.Seasonsdatum> getSeasonsdata() {
        return seasonsdata;
    }

    public void setSeasonsdata(List<Seasonsdatamodel.Seasonsdatum> seasonsdata) {
        this.seasonsdata = seasonsdata;
    }

    public Sidelined getSidelined() {
        return sidelined;
    }

    public void setSidelined(Sidelined sidelined) {
        this.sidelined = sidelined;
    }

    public Trophies getTrophies() {
        return trophies;
    }

    public void setTrophies(Trophies trophies) {
        this.trophies = trophies;
    }

    public Playerstatsfromplayer getPlayerstatsfromplayer() {
        return playerstatsfromplayer;
    }

    public void setPlayerstatsfromplayer(Playerstatsfromplayer playerstatsfromplayer) {
        this.playerstatsfromplayer = playerstatsfromplayer;
    }

    /**
     * Wraps the list of absence spells. The list is null until setSidelineddata is called, so
     * callers must check both the wrapper and the list.
     */
    public static class Sidelined {
        private List<Sidelineddatum> sidelineddata;

        public Sidelined() {
        }

        public List<Sidelineddatum> getSidelineddata() {
            return sidelineddata;
        }

        public void setSidelineddata(List<Sidelineddatum> sidelineddata) {
            this.sidelineddata = sidelineddata;
        }

        /**
         * One absence spell: start date, end date and description, all kept as raw Strings.
         * Nothing parses the dates or checks that the start comes before the end.
         */
        public static class Sidelineddatum {
            /**
             * These fields use underscores while their accessors are getStartDate and getEndDate.
             * A reader that maps by field name, as Gson does, therefore expects the keys
             * start_date and end_date.
             */
            private String start_date;
            private String end_date;
            private String description;

            public Sidelineddatum() {
            }

            public String getStartDate() {
                return start_date;
            }

            public void setStartDate(String start_date) {
                this.start_date = start_date;
            }

            public String getEndDate() {
                return end_date;
            }

            public void setEndDate(String end_date) {
                this.end_date = end_date;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }

    /**
     * Wraps the trophy list; as with Sidelined, both the wrapper and its list can be null.
     */
    public static class Trophies {
        private List<Trophiesdatum> trophiesdata;

        public Trophies() {
        }

        public List<Trophiesdatum> getTrophiesdata() {
            return trophiesdata;
        }

        public void setTrophiesdata(List<Trophiesdatum> trophiesdata) {
            this.trophiesdata = trophiesdata;
        }

        /**
         * One trophy entry: a league and a status, both free text stored as given.
         */
        public static class Trophiesdatum {
            private String league;
            private String status;

            public Trophiesdatum() {
            }

            public String getLeague() {
                return league;
            }

            public void setLeague(String league) {
                this.league = league;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }

    /**
     * Wraps a list of statistics rows. A player can have several Datum rows, and nothing here adds
     * them up.
     */
    public static class Playerstatsfromplayer {
        private List<Datum> data;

        public Playerstatsfromplayer() {
        }

        public List<Datum> getData() {
            return data;
        }

        public void setData(List<Datum> data) {
            this.data = data;
        }

        /**
         * One statistics row. The counts are primitive longs, so a row that was never filled reads
         * as zero rather than null, and a real zero can't be told apart from a missing value.
         */
        public static class Datum {
            private long minutes;
            private long goals;
            private long assists;
            private long redcards;

            public Datum() {
            }

            public long getMinutes() {
                return minutes;
            }

            public void setMinutes(long minutes) {
                this.minutes = minutes;
            }

            public long getGoals() {
                return goals;
            }

            public void setGoals(long goals) {
                this.goals = goals;
            }

            public long getAssists() {
                return assists;
            }

            public void setAssists(long assists) {
                this.assists = assists;
            }

            public long getRedcards() {
                return redcards;
            }

            public void setRedcards(long redcards) {
                this.redcards = redcards;
            }
        }
    }
}
