/*
 * Holds one league entry: identifiers, logo path, name, season, round and stage ids, country
 * details and a favourite flag. Nearly every field, flags such as active and iscup included, is a
 * String, so callers compare or parse text instead of testing booleans or numbers. favourite is
 * the one primitive boolean and is toggled on its own through setFavourite.
 */
package com.bradalin.airscore.Model;

public class Leaugesjsondatum {

    /**
     * active, iscup and livestandings are kept as text; each holds whatever was assigned and is
     * null when never set.
     */
    private String active;
    private String type;
    private String legacyid;
    private String countryid;
    private String logopath;
    private String name;
    private String iscup;
    private String currentseasonid;
    private String currentroundid;
    private String currentstageid;
    private String livestandings;
    /**
     * coverage and country hold nested objects beside the flat countryname, continent and
     * countryflag strings; nothing here keeps the two in step.
     */
    private Coverage coverage;
    private Country country;
    private String countryname;
    private String continent;
    private String countryflag;
    private String leaugeid;
    private String noofleauges;
    /**
     * Package-private and primitive, so it starts false and other classes in this package can read
     * it without the accessors.
     */
    boolean favourite;
    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    /**
     * Sets only the name; every other String and object field stays null and favourite stays
     * false, so code using this constructor must not assume ids or country data.
     */
    public Leaugesjsondatum(String name) {
        this.name = name;
    }

    /**
     * Leaves every field at its default: null for Strings and objects, false for favourite.
     */
    public Leaugesjsondatum() {
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLegacyid() {
        return legacyid;
    }

    public void setLegacyid(String legacyid) {
        this.legacyid = legacyid;
    }

    public String getCountryid() {
        return countryid;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public String getLogopath() {
        return logopath;
    }

    public void setLogopath(String logopath) {
        this.logopath = logopath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIscup() {
        return iscup;
    }

    public void setIscup(String iscup) {
        this.iscup = iscup;
    }

    public String getCurrentseasonid() {
        return currentseasonid;
    }

    public void setCurrentseasonid(String currentseasonid) {
        this.currentseasonid = currentseasonid;
    }

    public String getCurrentroundid() {
        return currentroundid;
    }

    public void setCurrentroundid(String currentroundid) {
        this.currentroundid = currentroundid;
    }

    public String getCurrentstageid() {
        return currentstageid;
    }

    public void setCurrentstageid(String currentstageid) {
        this.currentstageid = currentstageid;
    }

    public String getLivestandings() {
        return livestandings;
    }

    public void setLivestandings(String livestandings) {
        this.livestandings = livestandings;
    }

    public Coverage getCoverage() {
        return coverage;
    }

    public void setCoverage(Coverage coverage) {
        this.coverage = coverage;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public String getContinent() {
        return continent;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public String getCountryflag() {
        return countryflag;
    }

    public void setCountryflag(String countryflag) {
        this.countryflag = countryflag;
    }

    public String getLeaugeid() {
        return leaugeid;
    }

    public void setLeaugeid(String leaugeid) {
        this.leaugeid = leaugeid;
    }

    public String getNoofleauges() {
        return noofleauges;
    }

    public void setNoofleauges(String noofleauges) {
        this.noofleauges = noofleauges;
    }

}
