/*
 * Team summary with id, name, logo path, country, founded text, a season list and a favourite
 * flag; TeamsModel keeps a list of these.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class TeamsFavouriteModel {
    /**
     * The field is named id but its accessors are getTeamid and setTeamid. Readers that map by
     * field name, as Gson does, therefore use the key "id".
     */
    private String id;
    private String name;
    private String logo_path;
    private String country;
    private String founded;
    private List<Seasonsdatamodel.Seasonsdatum> seasonsdata;
    private boolean isfavourite;

    public TeamsFavouriteModel() {
    }

    /**
     * Only name is set here; the other references stay null and isfavourite stays false until
     * their setters run.
     */
    public TeamsFavouriteModel(String name) {
        this.name = name;
    }

    public String getTeamid() {
        return id;
    }

    public void setTeamid(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo_path() {
        return logo_path;
    }

    public void setLogo_path(String logo_path) {
        this.logo_path = logo_path;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFounded() {
        return founded;
    }

    public void setFounded(String founded) {
        this.founded = founded;
    }

    public List<Seasonsdatamodel.Seasonsdatum> getSeasonsdata() {
        return seasonsdata;
    }

    public void setSeasonsdata(List<Seasonsdatamodel.Seasonsdatum> seasonsdata) {
        this.seasonsdata = seasonsdata;
    }

    public boolean isIsfavourite() {
        return isfavourite;
    }

    public void setIsfavourite(boolean isfavourite) {
        this.isfavourite = isfavourite;
    }
}
