/*
 * Wraps the category search reply in two levels: the outer code and message, and a nested Data
 * holding three lists.
 */
package com.solderio.shop.bean;

import com.solderio.shop.entity.Brand;
import com.solderio.shop.entity.Type1Entity;
import com.solderio.shop.entity.Type2Entity;

import java.util.List;

/**
 * 搜索分类 reply: code 200 found, msg the server's text, data the categories (type1, type2) and brands.
 */
public class Search {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * Data is static, so it can be built without a Search instance. With only getters, its private
     * fields can be filled only by reflection.
     */
    public static class Data {

        private List<Type1Entity> type1;
        private List<Type2Entity> type2;
        private List<Brand> brand;

        public List<Type1Entity> getType1() {
            return type1;
        }

        public List<Type2Entity> getType2() {
            return type2;
        }

        public List<Brand> getBrand() {
            return brand;
        }
    }
}
