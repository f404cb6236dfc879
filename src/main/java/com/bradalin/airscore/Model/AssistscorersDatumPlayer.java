/*
 * One-field wrapper holding the PlayerAssistscorersData for an assist row's player.
 */
package com.bradalin.airscore.Model;

public class AssistscorersDatumPlayer {

    private PlayerAssistscorersData assistscorersData;

    public PlayerAssistscorersData getAssistscorersData() {
        return assistscorersData;
    }

    public void setAssistscorersData(PlayerAssistscorersData assistscorersData) {
        this.assistscorersData = assistscorersData;
    }

}
