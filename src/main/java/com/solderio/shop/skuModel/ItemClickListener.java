/*
 * Re-marks the attribute values of the SKU sheet after each tap. A tap chooses or releases one
 * value in its group. The chosen values are then collected from every adapter. Each other value is
 * rated by looking up, in the partial-choice table in UiData, the key made of that value plus the
 * choices in the other groups. UiData's result must come from MySku.skuCollection, so that keyWith
 * builds keys in the same sorted ";"-joined form.
 */
package com.solderio.shop.skuModel;

import com.solderio.shop.skuModel.ProductModel.AttributesEntity.AttributeMembersEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a value of one group: chooses it (or lets it go when it was chosen), then marks every
 * value of every group that has no stock together with the values chosen in the other groups.
 */
public class ItemClickListener {

    private final UiData uiData;
    private final SkuAdapter adapter;

    public ItemClickListener(UiData uiData, SkuAdapter adapter) {
        this.uiData = uiData;
        this.adapter = adapter;
    }

    public void onItemClick(AttributeMembersEntity entity) {
        // Taps on greyed values change nothing.
        if (entity.getStatus() == AttributeMembersEntity.STATUS_DISABLED) {
            return;
        }
        // This is decided before the group is reset below, because that reset also clears the
        // tapped value. A second tap on the chosen value therefore leaves the group with nothing
        // chosen.
        boolean choose = entity.getStatus() != AttributeMembersEntity.STATUS_SELECTED;
        // Resets only the tapped value's own group, so each group keeps at most one chosen value.
        for (AttributeMembersEntity member : adapter.getAttributeMembersEntities()) {
            if (member.getStatus() == AttributeMembersEntity.STATUS_SELECTED) {
                member.setStatus(AttributeMembersEntity.STATUS_NORMAL);
            }
        }
        if (choose) {
            entity.setStatus(AttributeMembersEntity.STATUS_SELECTED);
        }

        // Rebuilt from scratch on each tap, in adapter order.
        uiData.getSelectedEntities().clear();
        for (SkuAdapter each : uiData.getAdapters()) {
            if (each.getCurrentSelectedItem() != null) {
                uiData.getSelectedEntities().add(each.getCurrentSelectedItem());
            }
        }
        for (SkuAdapter each : uiData.getAdapters()) {
            for (AttributeMembersEntity member : each.getAttributeMembersEntities()) {
                // Chosen values stay chosen and are not rated.
                if (member.getStatus() == AttributeMembersEntity.STATUS_SELECTED) {
                    continue;
                }
                // Example: Colour {1, 2} and Size {4, 5}, with SKUs "1;4" stock 3 and "2;5" stock
                // 0. After tapping 1, size 4 looks up "1;4" and gets 3, so it stays normal. Size 5
                // looks up "1;5", which is absent, so it is disabled. Colour 2 looks up "2", gets
                // 0, and is disabled.
                BaseSkuModel stock = uiData.getResult().get(keyWith(each, member));
                member.setStatus(stock == null || stock.getStock() <= 0
                        ? AttributeMembersEntity.STATUS_DISABLED : AttributeMembersEntity.STATUS_NORMAL);
            }
            each.notifyDataSetChanged();
        }
    }

    /** The key of the values chosen in the other groups together with member. */
    private String keyWith(SkuAdapter group, AttributeMembersEntity member) {
        List<String> ids = new ArrayList<>();
        for (SkuAdapter each : uiData.getAdapters()) {
            AttributeMembersEntity selected = each.getCurrentSelectedItem();
            if (each != group && selected != null) {
                ids.add(String.valueOf(selected.getAttributeMemberId()));
            }
        }
        ids.add(String.valueOf(member.getAttributeMemberId()));
        // Sorting by number makes the key match the form MySku built it in, whatever the adapter
        // order.
        MySku.sortIds(ids);
        StringBuilder key = new StringBuilder();
        for (String id : ids) {
            key.append(key.length() == 0 ? "" : ";").append(id);
        }
        return key.toString();
    }
}
