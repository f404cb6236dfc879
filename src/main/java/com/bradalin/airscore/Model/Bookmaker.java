/*
 * Holds the list of BookmakerDatum entries.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class Bookmaker {

    private List<BookmakerDatum> data;

    public List<BookmakerDatum> getData() {
        return data;
    }

    public void setData(List<BookmakerDatum> data) {
        this.data = data;
    }


}
