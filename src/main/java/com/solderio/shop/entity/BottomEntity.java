/*
 * One bottom-bar item: its title and url, with getters and setters, on top of what BaseModel adds;
 * HomeBottomEntity keeps a list of these.
 */
package com.solderio.shop.entity;

import com.solderio.shop.model.BaseModel;

public class BottomEntity extends BaseModel {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
