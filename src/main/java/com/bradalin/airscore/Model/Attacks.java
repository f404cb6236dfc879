/*
 * Holds two counts, attacks and dangerous attacks, as primitive longs that read as 0 when never
 * set.
 */
package com.bradalin.airscore.Model;

public class Attacks {

    private long attacks;
    private long dangerous_attacks;

    public long getAttacks() {
        return attacks;
    }

    public void setAttacks(long attacks) {
        this.attacks = attacks;
    }

    public long getDangerousAttacks() {
        return dangerous_attacks;
    }

    public void setDangerousAttacks(long dangerousattacks) {
        this.dangerous_attacks = dangerousattacks;
    }

}
