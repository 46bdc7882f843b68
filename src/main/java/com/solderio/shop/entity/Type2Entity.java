/*
 * Stores id, typename, img and pid as strings behind plain accessors; because the ids are strings,
 * comparing id or pid values must use equals rather than ==.
 */
package com.solderio.shop.entity;

public class Type2Entity {

    private	String id;
    private	String typename;
    private	String img;
    private	String pid;

    public void setId(String id) {
        this.id = id;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getId() {
        return id;
    }

    public String getTypename() {
        return typename;
    }

    public String getImg() {
        return img;
    }

    public String getPid() {
        return pid;
    }
}
