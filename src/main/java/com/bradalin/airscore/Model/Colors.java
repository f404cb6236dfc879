/*
 * Pairs two Team objects, one for the local side and one for the visitor side.
 */
package com.bradalin.airscore.Model;

public class Colors {

    private Team localteam;
    private Team visitorteam;

    public Team getLocalteam() {
        return localteam;
    }

    public void setLocalteam(Team localteam) {
        this.localteam = localteam;
    }


    public Team getVisitorteam() {
        return visitorteam;
    }

    public void setVisitorteam(Team visitorteam) {
        this.visitorteam = visitorteam;
    }

}
