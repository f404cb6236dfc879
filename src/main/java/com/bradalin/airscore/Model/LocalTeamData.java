/*
 * Describes one team: id, name, short code, country, founded, logo path, venue and current season,
 * plus a list of Seasonsdatamodel.Seasonsdatum entries. Numeric ids and founded are primitive
 * longs that read 0 when unset, while the season list, name, short code and logo path read null.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class LocalTeamData {

    private long id;
    private String name;
    private String short_code;
    /**
     * twitter is typed Object, so it can hold any value or null and must be type-checked before
     * use.
     */
    private Object twitter;
    private long country_id;
    private boolean national_team;
    private long founded;
    private String logo_path;
    private long venue_id;
    private long current_season_id;

    /**
     * The seasonsdata accessors sit above the field they use; Java resolves fields regardless of
     * declaration order, so moving the field changes nothing.
     */
    public List<Seasonsdatamodel.Seasonsdatum> getSeasonsdata() {
        return seasonsdata;
    }

    public void setSeasonsdata(List<Seasonsdatamodel.Seasonsdatum> seasonsdata) {
        this.seasonsdata = seasonsdata;
    }

    /**
     * Stays null until setSeasonsdata is called; the list passed in is stored by reference, so
     * later changes to it show through getSeasonsdata.
     */
    private List<Seasonsdatamodel.Seasonsdatum> seasonsdata;

    public long getid() {
        return id;
    }

    public void setid(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortCode() {
        return short_code;
    }

    public void setShortCode(String short_code) {
        this.short_code = short_code;
    }

    public Object getTwitter() {
        return twitter;
    }

    public void setTwitter(Object twitter) {
        this.twitter = twitter;
    }

    public long getCountryid() {
        return country_id;
    }

    public void setCountryid(long country_id) {
        this.country_id = country_id;
    }

    public boolean getNationalTeam() {
        return national_team;
    }

    public void setNationalTeam(boolean national_team) {
        this.national_team = national_team;
    }

    public long getFounded() {
        return founded;
    }

    public void setFounded(long founded) {
        this.founded = founded;
    }

    public String getLogoPath() {
        return logo_path;
    }

    public void setLogoPath(String logo_path) {
        this.logo_path = logo_path;
    }

    public long getVenueid() {
        return venue_id;
    }

    public void setVenueid(long venue_id) {
        this.venue_id = venue_id;
    }

    public long getCurrentSeasonid() {
        return current_season_id;
    }

    public void setCurrentSeasonid(long current_season_id) {
        this.current_season_id = current_season_id;
    }

}
