/*
 * Wraps a list of SubstitutionsDatum entries; because of the explicit null start, getData returns
 * null until setData runs.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class Substitutions {

    public List<SubstitutionsDatum> getData() {
        return data;
    }

    public void setData(List<SubstitutionsDatum> data) {
        this.data = data;
    }

    private List<SubstitutionsDatum> data = null;

}
