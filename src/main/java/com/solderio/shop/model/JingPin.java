/*
 * Holds the 精品馆 data as two parallel lists: top categories by name, and groups of sub categories,
 * each with an id, name and icon. Every class here has getters only, so values come from whatever
 * fills the fields.
 */
package com.solderio.shop.model;

import java.util.List;

/**
 * 精品馆: the top categories (type1) and, for the chosen one, its groups (typelist), each a list of
 * sub categories with their icons.
 */
public class JingPin {

    private List<Type1Bean> type1;
    /**
     * Nothing in these classes links a group in typelist to an entry in type1. Which top category
     * the groups belong to is known only from the request that produced them.
     */
    private List<TypelistBean> typelist;

    public List<Type1Bean> getType1() {
        return type1;
    }

    public List<TypelistBean> getTypelist() {
        return typelist;
    }

    public static class Type1Bean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class TypelistBean {
        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One sub category entry. Its id is a string, not a number.
         */
        public static class ListBean {
            private String id;
            private String name;
            private String icon;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
