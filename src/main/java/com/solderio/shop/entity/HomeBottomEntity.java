package com.solderio.shop.entity;

import com.solderio.shop.model.BaseModel;

import java.util.List;

/**
 * 首页底部栏: the items of the main screen's bottom bar.
 */
public class HomeBottomEntity extends BaseModel {

    /**
     * There is no setter and no default, so this is null until filled; check it before iterating.
     */
    private List<BottomEntity> list;

    public List<BottomEntity> getList() {
        return list;
    }
}
