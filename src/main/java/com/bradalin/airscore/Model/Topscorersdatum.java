/*
 * Groups three rankings, for goals, assists and cards, as Goalscorers, Assistscorers and
 * Cardscorers objects. Each can be null on its own, so a caller reading one must not assume the
 * other two are present.
 */
package com.bradalin.airscore.Model;

public class Topscorersdatum {
    private Goalscorers goalscorers;
    private Assistscorers assistscorers;
    private Cardscorers cardscorers;

    public Topscorersdatum() {
    }

    public Goalscorers getGoalscorers() {
        return goalscorers;
    }

    public void setGoalscorers(Goalscorers goalscorers) {
        this.goalscorers = goalscorers;
    }

    public Assistscorers getAssistscorers() {
        return assistscorers;
    }

    public void setAssistscorers(Assistscorers assistscorers) {
        this.assistscorers = assistscorers;
    }

    public Cardscorers getCardscorers() {
        return cardscorers;
    }

    public void setCardscorers(Cardscorers cardscorers) {
        this.cardscorers = cardscorers;
    }
}
