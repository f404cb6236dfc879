/*
 * Wraps a list of Highlightsdatum entries, exposed through getHighlightsdata and setHighlightsdata
 * rather than getData; the list starts null.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class HighlightsModel {

    private List<Highlightsdatum> data = null;

    public List<Highlightsdatum> getHighlightsdata() {
        return data;
    }

    public void setHighlightsdata(List<Highlightsdatum> data) {
        this.data = data;
    }

}
