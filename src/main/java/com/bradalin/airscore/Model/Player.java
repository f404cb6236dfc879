/*
 * Holds a long id plus fullname and image path strings. The accessors keep the underscore style,
 * as in getPlayer_id and getImage_Path. A player_id of 0 may just mean it was never set.
 */
package com.bradalin.airscore.Model;

public class Player {
    private long player_id;
    private String fullname;
    private String image_path;

    public Player() {
    }

    public long getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(long player_id) {
        this.player_id = player_id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getImage_Path() {
        return image_path;
    }

    public void setImage_Path(String image_path) {
        this.image_path = image_path;
    }
}
