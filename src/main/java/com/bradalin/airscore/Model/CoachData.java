/*
 * Carries a status string plus six profile strings for a coach. Every value, birthdate included,
 * is plain text that passes through the accessors unchanged, so any date parsing or formatting
 * falls to the caller. All fields start null. LocalCoachData holds the same profile without
 * status, and uses underscored field names.
 */
package com.bradalin.airscore.Model;

public class CoachData {
    private String status;
    private String imagepath;
    private String fullname;
    private String nationality;
    private String commonname;
    /**
     * No format is checked, so a date in any layout, or an empty string, is kept as given.
     */
    private String birthdate;
    private String birthplace;

    public CoachData() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getCommonname() {
        return commonname;
    }

    public void setCommonname(String commonname) {
        this.commonname = commonname;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }
}
