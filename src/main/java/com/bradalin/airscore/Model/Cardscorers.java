/*
 * Holds the list of card-ranking rows.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class Cardscorers {

    private List<CardscorersDatum> cardscorersData;

    public List<CardscorersDatum> getCardscorersData() {
        return cardscorersData;
    }

    public void setCardscorersData(List<CardscorersDatum> cardscorersData) {
        this.cardscorersData = cardscorersData;
    }

}
