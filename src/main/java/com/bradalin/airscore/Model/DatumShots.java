/*
 * Holds shot counts: total, on goal, off goal, blocked, inside the box and outside the box. All of
 * them are primitive longs that read as 0 when never set. Each value is stored exactly as given,
 * and nothing here checks how the parts relate to the total.
 */
package com.bradalin.airscore.Model;

public class DatumShots {

    private long total;
    private long ongoal;
    private long offgoal;
    private long blocked;
    private long insidebox;
    private long outsidebox;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getOngoal() {
        return ongoal;
    }

    public void setOngoal(long ongoal) {
        this.ongoal = ongoal;
    }


    public long getOffgoal() {
        return offgoal;
    }

    public void setOffgoal(long offgoal) {
        this.offgoal = offgoal;
    }


    public long getBlocked() {
        return blocked;
    }

    public void setBlocked(long blocked) {
        this.blocked = blocked;
    }


    public long getInsidebox() {
        return insidebox;
    }

    public void setInsidebox(long insidebox) {
        this.insidebox = insidebox;
    }


    public long getOutsidebox() {
        return outsidebox;
    }

    public void setOutsidebox(long outsidebox) {
        this.outsidebox = outsidebox;
    }

}
