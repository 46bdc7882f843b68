package com.solderio.shop.skuModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A product's SKUs: the stock of each combination, keyed by its value ids joined with ";" (e.g.
 * "1;4"), and the attribute groups with their values.
 */
public class ProductModel {
    /**
     * Keys list value ids sorted by number and joined with ";", as MySku expects. Both collections
     * are final, so fill them in place.
     */
    private final Map<String, BaseSkuModel> productStocks = new HashMap<>();
    private final List<AttributesEntity> attributes = new ArrayList<>();

    public Map<String, BaseSkuModel> getProductStocks() {
        return productStocks;
    }

    public List<AttributesEntity> getAttributes() {
        return attributes;
    }

    /** One attribute group: its name and values. */
    public static class AttributesEntity {
        private String name;
        private final List<AttributeMembersEntity> attributeMembers = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AttributeMembersEntity> getAttributeMembers() {
            return attributeMembers;
        }

        /**
         * One value of a group; status 0 can be chosen, 1 is chosen, 2 has no stock with the
         * values chosen in the other groups.
         */
        public static class AttributeMembersEntity {
            public static final int STATUS_NORMAL = 0;
            public static final int STATUS_SELECTED = 1;
            public static final int STATUS_DISABLED = 2;

            /**
             * Keys are matched against String.valueOf of the member id, so stock keys must use the
             * same digits: "07" in a key never matches id 7.
             */
            private final int attributeGroupId;
            private final int attributeMemberId;
            private final String name;
            /**
             * Starts at 0, which is STATUS_NORMAL, since an int field defaults to 0.
             */
            private int status;

            public AttributeMembersEntity(int attributeGroupId, int attributeMemberId, String name) {
                this.attributeGroupId = attributeGroupId;
                this.attributeMemberId = attributeMemberId;
                this.name = name;
            }

            public int getAttributeGroupId() {
                return attributeGroupId;
            }

            public int getAttributeMemberId() {
                return attributeMemberId;
            }

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
