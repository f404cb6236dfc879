/*
 * Wraps the card row's team data using TeamAssistscorersData, the same type the assist ranking
 * uses.
 */
package com.bradalin.airscore.Model;

public class CardscorersDatumTeam {

    private TeamAssistscorersData cardscorersData;

    public TeamAssistscorersData getCardscorersData() {
        return cardscorersData;
    }

    public void setCardscorersData(TeamAssistscorersData cardscorersData) {
        this.cardscorersData = cardscorersData;
    }

}
