/*
 * Holds two formation strings for a match, one for the local team and one for the visitor; each is
 * null until its setter is called, and neither is parsed here.
 */
package com.bradalin.airscore.Model;

public class Formations {

    private String localteam_formation;
    private String visitorteam_formation;

    public String getLocalteamFormation() {
        return localteam_formation;
    }

    public void setLocalteamFormation(String localteam_formation) {
        this.localteam_formation = localteam_formation;
    }

    public String getVisitorteamFormation() {
        return visitorteam_formation;
    }

    public void setVisitorteamFormation(String visitorteam_formation) {
        this.visitorteam_formation = visitorteam_formation;
    }

}
