// Stand-in for Tangram's ColumnStyle: a Style with column weights "cols" and row weights "rows" (percent).
package com.tmall.wireless.tangram.structure.style;

import com.tmall.wireless.tangram.dataparser.concrete.Style;

import org.json.JSONObject;

public class ColumnStyle extends Style {

    public float[] cols;
    public float[] rows;

    @Override
    public void parseWith(JSONObject data) {
        super.parseWith(data);
        if (data != null) {
            cols = readFloats(array(data, "cols"));
            rows = readFloats(array(data, "rows"));
        }
    }
}
