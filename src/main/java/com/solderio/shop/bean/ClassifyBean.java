/*
 * Holds one category of nearby services. Every field is a String with a plain getter and setter,
 * kept as set and never checked or converted here, so ids such as id and pid compare as text, not
 * as numbers.
 */
package com.solderio.shop.bean;

/**
 * 服务分类: a category of the nearby services (id, pid: its parent, name, typename, img, path, store).
 */
public class ClassifyBean {

    private String id;
    private String pid;
    private String name;
    /**
     * ShenBianAllGridAdapter displays typename, not name, in each grid cell.
     */
    private String typename;
    private String img;
    private String path;
    private String store;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }
}
