/*
 * Holds a long player id, a full name and an image path. It has the same shape as Player, but its
 * accessors are named getPlayerid and getImagePath instead of getPlayer_id and getImage_Path.
 */
package com.bradalin.airscore.Model;

public class Mostcleansheetsgoalkeeper {
    private long player_id;
    private String fullname;
    private String image_path;

    public Mostcleansheetsgoalkeeper() {
    }

    public long getPlayerid() {
        return player_id;
    }

    public void setPlayerid(long player_id) {
        this.player_id = player_id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getImagePath() {
        return image_path;
    }

    public void setImagePath(String image_path) {
        this.image_path = image_path;
    }
}
