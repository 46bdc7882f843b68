// Stand-in for Tangram's Card: one card of the page JSON (type, id, "load" for cells loaded later, style) holding its cells; a plain card lays them out in columns.
package com.tmall.wireless.tangram.dataparser.concrete;

import android.support.annotation.Nullable;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.DefaultLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Card {

    /** Loaded once by the AsyncLoader, or page by page by the AsyncPageLoader ("loadType": 1). */
    public static final int LOAD_TYPE_PAGED = 1;

    public String id;
    public int type;
    public Style style;
    /** Non-empty when the card's cells come from the CardLoadSupport. */
    public String load;
    public int loadType;
    public boolean loading;
    /** A one-shot card that finished, or failed with no retry. */
    public boolean loaded;
    public boolean hasMore = true;
    public int page = 1;
    protected List<BaseCell> mCells = new ArrayList<>();

    /** Reads "type", "id", "load", "loadType" and "style" of the card's JSON. */
    public void parseWith(JSONObject data) {
        type = data.optInt("type");
        id = data.optString("id", null);
        load = data.optString("load", null);
        loadType = data.optInt("loadType");
        style = createStyle();
        style.parseWith(data.optJSONObject("style"));
    }

    protected Style createStyle() {
        return new Style();
    }

    public List<BaseCell> getCells() {
        return mCells;
    }

    public void addCells(List<BaseCell> cells) {
        for (BaseCell cell : cells) {
            cell.parent = this;
            cell.pos = mCells.size();
            mCells.add(cell);
        }
    }

    /** Columns of a plain card by its type: 2, 3 and 4 columns for types 2-4, five for type 9, else one. */
    private int columns() {
        switch (type) {
            case 2:
            case 3:
            case 4:
                return type;
            case 9:
                return 5;
            default:
                return 1;
        }
    }

    @Nullable
    public LayoutHelper convertLayoutHelper(@Nullable LayoutHelper helper) {
        int columns = columns();
        LayoutHelper layoutHelper = columns == 1 ? new DefaultLayoutHelper() : new GridLayoutHelper(columns);
        if (style != null) {
            layoutHelper.setBgColor(style.bgColor);
            layoutHelper.setMargin(style.margin[3], style.margin[0], style.margin[1], style.margin[2]);
            layoutHelper.setPadding(style.padding[3], style.padding[0], style.padding[1], style.padding[2]);
        }
        return layoutHelper;
    }
}
