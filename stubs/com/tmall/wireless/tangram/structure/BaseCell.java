// Stand-in for Tangram's BaseCell: one item of a card, with its JSON params and style; a click goes to the engine's SimpleClickSupport.
package com.tmall.wireless.tangram.structure;

import android.support.annotation.NonNull;
import android.view.View;

import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import org.json.JSONObject;

public class BaseCell<V extends View> implements View.OnClickListener {

    public int type;
    /** Position within the parent card. */
    public int pos;
    public Card parent;
    public Style style;
    /** The cell's JSON item. */
    public JSONObject extras = new JSONObject();
    public TangramEngine serviceManager;

    public BaseCell() {
    }

    public BaseCell(int type) {
        this.type = type;
    }

    /** A param of the cell's JSON item as a string, "" when missing. */
    public String optStringParam(String key) {
        return extras.optString(key);
    }

    /** Called by the engine between the view's cellInited and postBindView. */
    public void bindView(@NonNull V view) {
    }

    @Override
    public void onClick(View view) {
        if (serviceManager != null && serviceManager.getClickSupport() != null) {
            serviceManager.getClickSupport().onClick(view, this, type);
        }
    }
}
