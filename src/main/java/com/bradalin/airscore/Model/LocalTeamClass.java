/*
 * Wraps one LocalTeamData object, reached through getLocalTeamData and null until setLocalTeamData
 * stores it.
 */
package com.bradalin.airscore.Model;

public class LocalTeamClass {

    private LocalTeamData LocalTeamData;

    public LocalTeamData getLocalTeamData() {
        return LocalTeamData;
    }

    public void setLocalTeamData(LocalTeamData LocalTeamData) {
        this.LocalTeamData = LocalTeamData;
    }

}
