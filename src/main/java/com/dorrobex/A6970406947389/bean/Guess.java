package com.dorrobex.A6970406947389.bean;

import com.solderio.shop.model.Autoviewpager;

import java.util.List;

/**
 * 猜你喜欢's pictures of the older home page (URL_GUESS_LOVE's reply): each with the page a tap opens.
 */
public class Guess {

    /**
     * Each entry carries both its picture and the page a tap opens.
     */
    private List<Autoviewpager> data;

    public List<Autoviewpager> getData() {
        return data;
    }

    public void setData(List<Autoviewpager> data) {
        this.data = data;
    }
}
