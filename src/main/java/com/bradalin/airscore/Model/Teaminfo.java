/*
 * Bundles a status string and message with a team's details, its coach and two fixture lists, one
 * for next matches and one for previous ones. The details sit in TeaminfoElement entries that keep
 * every value, numbers included, as Strings. All members are plain getters and setters, so each
 * list and object reads null until set. No method checks the status before other fields are read.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class Teaminfo {
    /**
     * Status and message are free text; nothing here ties the presence of the other fields to
     * their values.
     */
    private String status;
    private String message;
    private CoachData coachinfo;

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
     * Held as a list even though each element describes one team, so callers must pick an element
     * themselves and handle a null or empty list.
     */
    private List<TeaminfoElement> teaminfo;

    public List<TeaminfoElement> getTeaminfo() {
        return teaminfo;
    }

    public void setTeaminfo(List<TeaminfoElement> teaminfo) {
        this.teaminfo = teaminfo;
    }

    /**
     * An inner, non-static class, so creating one needs an enclosing Teaminfo instance, as in
     * outer.new TeaminfoElement().
     */
    public class TeaminfoElement {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String id;

        public String getid() {
            return id;
        }

        public void setid(String id) {
            this.id = id;
        }

        private String shortCode;

        public String getShortCode() {
            return shortCode;
        }

        public void setShortCode(String shortCode) {
            this.shortCode = shortCode;
        }

        private String logoPath;

        public String getLogoPath() {
            return logoPath;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }

        /**
         * Founded, legacyid, countryid, nationalTeam and venuecapacity are Strings here, unlike
         * the long and boolean fields of TeamAssistscorersData, so callers must parse them before
         * doing arithmetic or numeric comparison.
         */
        private String founded;

        public String getFounded() {
            return founded;
        }

        public void setFounded(String founded) {
            this.founded = founded;
        }

        private String legacyid;

        public String getLegacyid() {
            return legacyid;
        }

        public void setLegacyid(String legacyid) {
            this.legacyid = legacyid;
        }

        private String twitter;

        public String getTwitter() {
            return twitter;
        }

        public void setTwitter(String twitter) {
            this.twitter = twitter;
        }

        private String countryid;

        public String getCountryid() {
            return countryid;
        }

        public void setCountryid(String countryid) {
            this.countryid = countryid;
        }

        private String nationalTeam;

        public String getNationalTeam() {
            return nationalTeam;
        }

        public void setNationalTeam(String nationalTeam) {
            this.nationalTeam = nationalTeam;
        }

        private String venuename;

        public String getVenuename() {
            return venuename;
        }

        public void setVenuename(String venuename) {
            this.venuename = venuename;
        }

        private String venuecity;

        public String getVenuecity() {
            return venuecity;
        }

        public void setVenuecity(String venuecity) {
            this.venuecity = venuecity;
        }

        private String venuecapacity;

        public String getVenuecapacity() {
            return venuecapacity;
        }

        public void setVenuecapacity(String venuecapacity) {
            this.venuecapacity = venuecapacity;
        }

        private String venuesurface;

        public String getVenuesurface() {
            return venuesurface;
        }

        public void setVenuesurface(String venuesurface) {
            this.venuesurface = venuesurface;
        }

        private String venueaddress;

        public String getVenueaddress() {
            return venueaddress;
        }

        public void setVenueaddress(String venueaddress) {
            this.venueaddress = venueaddress;
        }
    }

    /**
     * The next and previous fixture lists are separate fields; their accessors are interleaved out
     * of order, but each setter writes only its own field.
     */
    private List<Fixture> nextmatch;

    public List<Fixture> getPreviousmatch() {
        return previousmatch;
    }

    public void setPreviousmatch(List<Fixture> previousmatch) {
        this.previousmatch = previousmatch;
    }

    public void setNextmatch(List<Fixture> nextmatch) {
        this.nextmatch = nextmatch;
    }

    private List<Fixture> previousmatch;

    public List<Fixture> getNextmatch() {
        return nextmatch;
    }

    /**
     * Returns the coach object declared at the top of the class, which is null until setCoachinfo
     * runs.
     */
    public CoachData getCoachinfo() {
        return coachinfo;
    }

    public void setCoachinfo(CoachData coachinfo) {
        this.coachinfo = coachinfo;
    }
}
