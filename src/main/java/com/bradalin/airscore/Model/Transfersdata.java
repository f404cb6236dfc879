/*
 * Pairs a status string with the Transfersdatum list. The list field and its getter share the
 * class name in lower case, and the list is null until set.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class Transfersdata {
    private String status;
    private List<Transfersdatum> transfersdata;

    public Transfersdata() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Transfersdatum> getTransfersdata() {
        return transfersdata;
    }

    public void setTransfersdata(List<Transfersdatum> transfersdata) {
        this.transfersdata = transfersdata;
    }
}
