/*
 * Holds three numeric ids for a match's first assistant, second assistant and fourth official,
 * read and written through plain getters and setters. The fields are primitive longs, so an id
 * that was never set reads as 0.
 */
package com.bradalin.airscore.Model;

public class Assistants {

    private long first_assistant_id;
    private long second_assistant_id;
    private long fourth_official_id;

    public long getFirstAssistantid() {
        return first_assistant_id;
    }

    public void setFirstAssistantid(long firstassistantid) {
        this.first_assistant_id = firstassistantid;
    }


    public long getSecondAssistantid() {
        return second_assistant_id;
    }

    public void setSecondAssistantid(long secondassistantid) {
        this.second_assistant_id = secondassistantid;
    }


    public long getFourthOfficialid() {
        return fourth_official_id;
    }

    public void setFourthOfficialid(long fourthofficialid) {
        this.fourth_official_id = fourthofficialid;
    }

}
