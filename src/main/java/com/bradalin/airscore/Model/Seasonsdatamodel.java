/*
 * Holds a status string and a list of Seasonsdatum, the static nested record of four strings:
 * season id, league id, season name and league name. Each season carries its league's id and name
 * itself, so one flat list can hold seasons from several leagues and be grouped by leagueid.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class Seasonsdatamodel {
    private String status;
    private List<Seasonsdatum> seasonsdata;

    public Seasonsdatamodel() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Seasonsdatum> getSeasonsdata() {
        return seasonsdata;
    }

    public void setSeasonsdata(List<Seasonsdatum> seasonsdata) {
        this.seasonsdata = seasonsdata;
    }

    /**
     * Static, so instances are made without an outer object. Ids are strings, so compare them with
     * equals: == on two separately built strings such as "12" can be false.
     */
    public static class Seasonsdatum {
        private String seasonid;
        private String leagueid;
        private String name;
        private String leaguename;

        public Seasonsdatum() {
        }

        public String getSeasonid() {
            return seasonid;
        }

        public void setSeasonid(String seasonid) {
            this.seasonid = seasonid;
        }

        public String getLeagueid() {
            return leagueid;
        }

        public void setLeagueid(String leagueid) {
            this.leagueid = leagueid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLeaguename() {
            return leaguename;
        }

        public void setLeaguename(String leaguename) {
            this.leaguename = leaguename;
        }
    }
}
