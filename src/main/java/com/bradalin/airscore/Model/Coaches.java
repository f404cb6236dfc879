/*
 * Holds the coach ids of the local and visitor teams; both are primitive longs that read as 0 when
 * never set.
 */
package com.bradalin.airscore.Model;

public class Coaches {

    private long localteam_coach_id;
    private long visitorteam_coach_id;

    public long getLocalteamCoachid() {
        return localteam_coach_id;
    }

    public void setLocalteamCoachid(long localteamcoachid) {
        this.localteam_coach_id = localteamcoachid;
    }


    public long getVisitorteamCoachid() {
        return visitorteam_coach_id;
    }

    public void setVisitorteamCoachid(long visitorteamcoachid) {
        this.visitorteam_coach_id = visitorteamcoachid;
    }

}
