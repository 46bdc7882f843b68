/*
 * Groups a BrandEntity list and a TypeEntity list. Setters keep the caller's list reference and
 * getters return that same reference, so changes to a list show everywhere; both lists start null.
 */
package com.solderio.shop.entity;

import java.util.List;

public class TypesEntity {
    private	List<BrandEntity> brand;
    private	List<TypeEntity> type;

    public void setBrand(List<BrandEntity> brand) {
        this.brand = brand;
    }

    public void setType(List<TypeEntity> type) {
        this.type = type;
    }

    public List<BrandEntity> getBrand() {
        return brand;
    }

    public List<TypeEntity> getType() {
        return type;
    }
}
