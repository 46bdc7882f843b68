package com.solderio.shop.entity;

/**
 * 类说明:推荐分类 (a tab of the recommendations: its id and name)
 */
public class RecommendTop {

    /**
     * It has the same shape as NavbarEntity, but its setters let it be filled field by field.
     */
    private int id;
    private String typename;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
