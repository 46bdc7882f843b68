package com.solderio.shop.skuModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stock of every partial choice of values: for each SKU key ("1;4;7") each of its non-empty
 * subsets of ids ("1", "4", "1;4", ...) gets the summed stock of the SKUs that hold it.
 */
public class MySku {

    public static Map<String, BaseSkuModel> skuCollection(Map<String, BaseSkuModel> productStocks) {
        Map<String, BaseSkuModel> result = new HashMap<>();
        for (Map.Entry<String, BaseSkuModel> entry : productStocks.entrySet()) {
            // "" would split into one empty id and make the numeric sort throw, so it is skipped.
            if (entry.getKey().length() == 0) {
                continue;
            }
            List<String> ids = new ArrayList<>(Arrays.asList(entry.getKey().split(";")));
            sortIds(ids);
            BaseSkuModel sku = entry.getValue();
            // Each mask from 1 to 2^n-1 picks one non-empty subset. For "1;4", masks 1, 2 and 3
            // give "1", "4" and "1;4".
            for (int mask = 1; mask < (1 << ids.size()); mask++) {
                StringBuilder key = new StringBuilder();
                for (int i = 0; i < ids.size(); i++) {
                    if ((mask & (1 << i)) != 0) {
                        key.append(key.length() == 0 ? "" : ";").append(ids.get(i));
                    }
                }
                BaseSkuModel sum = result.get(key.toString());
                if (sum == null) {
                    // A copy, so adding stock later never changes the caller's SKU; price and
                    // skuId come from the first SKU met.
                    result.put(key.toString(), new BaseSkuModel(sku.getPrice(), sku.getStock(), sku.getSkuId()));
                } else {
                    sum.setStock(sum.getStock() + sku.getStock());
                }
            }
        }
        return result;
    }

    /** Orders value ids by number, the order in which keys are made and looked up. */
    static void sortIds(List<String> ids) {
        java.util.Collections.sort(ids, new java.util.Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Every id must be an integer; anything else throws NumberFormatException.
                return Integer.valueOf(a).compareTo(Integer.valueOf(b));
            }
        });
    }
}
