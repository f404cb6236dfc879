/*
 * Holds scored, assists and conceded totals as primitive longs, which read 0 when never set, so an
 * unset count cannot be told apart from a real zero.
 */
package com.bradalin.airscore.Model;

public class Goals {

    private long scored;
    private long assists;
    private long conceded;

    public long getScored() {
        return scored;
    }

    public void setScored(long scored) {
        this.scored = scored;
    }

    public long getAssists() {
        return assists;
    }

    public void setAssists(long assists) {
        this.assists = assists;
    }

    public long getConceded() {
        return conceded;
    }

    public void setConceded(long conceded) {
        this.conceded = conceded;
    }

}
