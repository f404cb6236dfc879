/*
 * Wraps the card row's player data using PlayerAssistscorersData, the same type the assist ranking
 * uses.
 */
package com.bradalin.airscore.Model;

public class CardscorersDatumPlayer {

    private PlayerAssistscorersData cardscorersData;

    public PlayerAssistscorersData getCardscorersData() {
        return cardscorersData;
    }

    public void setCardscorersData(PlayerAssistscorersData cardscorersData) {
        this.cardscorersData = cardscorersData;
    }

}
