/*
 * Carries six profile strings for a coach: the CoachData fields without status. Underscored field
 * names (image_path, common_name) sit behind camel-case accessors (getImagePath, getCommonName).
 * Values pass through unchanged and start null.
 */
package com.bradalin.airscore.Model;

public class LocalCoachData {
    /**
     * Renaming this field changes the name that field-based reflection sees, but leaves
     * getImagePath and setImagePath as they are.
     */
    private String image_path;
    private String fullname;
    private String common_name;
    private String nationality;
    private String birthdate;
    private String birthplace;

    public LocalCoachData() {
    }

    public String getImagePath() {
        return image_path;
    }

    public void setImagePath(String image_path) {
        this.image_path = image_path;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getCommonName() {
        return common_name;
    }

    public void setCommonName(String common_name) {
        this.common_name = common_name;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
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
