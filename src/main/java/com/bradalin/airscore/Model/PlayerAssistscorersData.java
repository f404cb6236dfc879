/*
 * Holds a common name and an image path as strings behind camel-case accessors. Referee wraps one
 * of these as its data, so referees are described with this same shape.
 */
package com.bradalin.airscore.Model;

public class PlayerAssistscorersData {
    private String common_name;
    private String image_path;

    public PlayerAssistscorersData() {
    }

    public String getCommonName() {
        return common_name;
    }

    public void setCommonName(String common_name) {
        this.common_name = common_name;
    }

    public String getImagePath() {
        return image_path;
    }

    public void setImagePath(String image_path) {
        this.image_path = image_path;
    }
}
