/*
 * Wraps one PlayerAssistscorersData, so a referee's common name and image path are reached through
 * getData().
 */
package com.bradalin.airscore.Model;

public class Referee {
    private PlayerAssistscorersData data;

    public Referee() {
    }

    public PlayerAssistscorersData getData() {
        return data;
    }

    public void setData(PlayerAssistscorersData data) {
        this.data = data;
    }
}
