/*
 * Carries two table positions as longs, one for the local team and one for the visitor team, each
 * reading 0 until set.
 */
package com.bradalin.airscore.Model;

public class Standings {
    /**
     * A stored 0 cannot be told apart from a position that was never set.
     */
    private long localteam_position;

    public long getLocalteamPosition() {
        return localteam_position;
    }

    public void setLocalteamPosition(long localteam_position) {
        this.localteam_position = localteam_position;
    }

    private long visitorteam_position;

    public long getVisitorteamPosition() {
        return visitorteam_position;
    }

    public void setVisitorteamPosition(long visitorteam_position) {
        this.visitorteam_position = visitorteam_position;
    }
}
