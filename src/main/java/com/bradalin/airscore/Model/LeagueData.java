/*
 * Adds no members; everything comes from its superclass, TeamAssistscorersData.
 */
package com.bradalin.airscore.Model;

public class LeagueData extends TeamAssistscorersData {
    public LeagueData() {
    }
}
