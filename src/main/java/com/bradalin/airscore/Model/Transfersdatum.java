/*
 * Carries one transfer record: player and team ids, season id, type, date and amount as strings,
 * plus Player and SeasonData objects and both teams' names and logo paths. Every accessor passes
 * its value through unchanged except the two team-name getters, which substitute "-" for null.
 * Only playerid can be set by a constructor; every other field starts null until its setter runs.
 */
package com.bradalin.airscore.Model;

public class Transfersdatum {

    private String playerid;
    private String fromteamid;
    private String toteamid;
    private String seasonid;
    private String transfer;
    private Player player;
    private SeasonData season;
    private String fromlogopath;
    private String tologopath;
    private String fromteamname;
    private String toteamname;
    private String type;
    private String date;
    private String amount;

    public Transfersdatum(String playerid) {
        this.playerid = playerid;
    }

    /**
     * Leaves every field null, so getFromteamname and getToteamname return "-" and every other
     * getter returns null.
     */
    public Transfersdatum() {

    }

    public String getPlayerid() {
        return playerid;
    }

    public void setPlayerid(String playerid) {
        this.playerid = playerid;
    }

    public String getFromteamid() {
        return fromteamid;
    }

    public void setFromteamid(String fromteamid) {
        this.fromteamid = fromteamid;
    }

    public String getToteamid() {
        return toteamid;
    }

    public void setToteamid(String toteamid) {
        this.toteamid = toteamid;
    }

    public String getSeasonid() {
        return seasonid;
    }

    public void setSeasonid(String seasonid) {
        this.seasonid = seasonid;
    }

    public String getTransfer() {
        return transfer;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public SeasonData getSeason() {
        return season;
    }

    public void setSeason(SeasonData season) {
        this.season = season;
    }

    /**
     * Only null is replaced. After setFromteamname(null) the field still holds null, but this
     * method returns "-", so callers cannot tell a missing name from a real one spelled "-".
     */
    public String getFromteamname() {
        return (fromteamname!=null)?fromteamname:"-";
    }

    public void setFromteamname(String fromteamname) {
        this.fromteamname = fromteamname;
    }


    public String getTologopath() {
        return tologopath;
    }

    public void setTologopath(String tologopath) {
        this.tologopath = tologopath;
    }

    /**
     * Uses the same null-to-"-" substitution as the from side. The two logo path getters have no
     * such default and can return null.
     */
    public String getToteamname() {
        return (toteamname!=null)?toteamname:"-";
    }

    public void setToteamname(String toteamname) {
        this.toteamname = toteamname;
    }

    public String getFromlogopath() {
        return fromlogopath;
    }

    public void setFromlogopath(String fromlogopath) {
        this.fromlogopath = fromlogopath;
    }
}
