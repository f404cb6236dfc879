/*
 * Holds a status string, a list of Fixture and a list of UniqueGroup. Both lists are stored and
 * returned by reference, so changes made through a getter's list show up in this object. Both stay
 * null until set.
 */
package com.bradalin.airscore.Model;

import java.util.List;

public class FixtureModel {
    private String status;
    private List<Fixture> fixtures;
    private List<UniqueGroup> uniqueGroups;

    public FixtureModel() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Fixture> getFixtures() {
        return fixtures;
    }

    public void setFixtures(List<Fixture> fixtures) {
        this.fixtures = fixtures;
    }

    public List<UniqueGroup> getUniqueGroups() {
        return uniqueGroups;
    }

    public void setUniqueGroups(List<UniqueGroup> uniqueGroups) {
        this.uniqueGroups = uniqueGroups;
    }
}
