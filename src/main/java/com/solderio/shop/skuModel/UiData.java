/*
 * Shared state of one SKU sheet, read and written by ItemClickListener. It holds the dialog, the
 * group adapters in display order, the values chosen last, and the stock table that the keys are
 * looked up in.
 */
package com.solderio.shop.skuModel;

import android.support.design.widget.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the SKU sheet shows: its dialog, one adapter per attribute group, the values chosen and the
 * stock of each partial choice.
 */
public class UiData {
    private BottomSheetDialog bottomSheetDialog;
    /**
     * One adapter per attribute group. Lookups and the chosen-value list follow this order.
     */
    private final ArrayList<SkuAdapter> adapters = new ArrayList<>();
    private final List<ProductModel.AttributesEntity.AttributeMembersEntity> selectedEntities = new ArrayList<>();
    /**
     * Starts empty until setResult is called. With an empty table, every unchosen value turns
     * disabled on the first tap, because each lookup gives null.
     */
    private Map<String, BaseSkuModel> result = new HashMap<>();

    public BottomSheetDialog getBottomSheetDialog() {
        return bottomSheetDialog;
    }

    public void setBottomSheetDialog(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    public ArrayList<SkuAdapter> getAdapters() {
        return adapters;
    }

    public List<ProductModel.AttributesEntity.AttributeMembersEntity> getSelectedEntities() {
        return selectedEntities;
    }

    public Map<String, BaseSkuModel> getResult() {
        return result;
    }

    public void setResult(Map<String, BaseSkuModel> result) {
        this.result = result;
    }
}
