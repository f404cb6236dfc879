/*
 * Stores a favourite as a Realm object with a unique id, a name and optional type and value
 * strings.
 */
package com.bradalin.airscore.Model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class RealmFavourite  extends RealmObject{

    @PrimaryKey
    @Required
    private String id;

    @Required
    private String name;
    private String type;
    private String value;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public RealmFavourite() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
