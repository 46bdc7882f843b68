// Stand-in for Tangram's Style: a card's or cell's margin, padding (top, right, bottom, left), background and aspect ratio from its JSON "style".
package com.tmall.wireless.tangram.dataparser.concrete;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Style {

    public int bgColor;
    /** top, right, bottom, left */
    public int[] margin = new int[4];
    /** top, right, bottom, left */
    public int[] padding = new int[4];
    public float aspectRatio = Float.NaN;

    public Style() {
    }

    public Style(int[] margin) {
        this.margin = margin;
    }

    /** Reads "margin", "padding" (arrays of four), "bgColor" ("#rrggbb") and "aspectRatio". */
    public void parseWith(JSONObject data) {
        if (data == null) {
            return;
        }
        readSides(array(data, "margin"), margin);
        readSides(array(data, "padding"), padding);
        String color = data.optString("bgColor", null);
        if (color != null && !color.isEmpty()) {
            try {
                bgColor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                bgColor = 0;
            }
        }
        if (data.has("aspectRatio")) {
            aspectRatio = (float) data.optDouble("aspectRatio", Double.NaN);
        }
    }

    /** An array given as a JSON array or as a string such as "[0,10,0,10]". */
    protected static JSONArray array(JSONObject data, String key) {
        JSONArray array = data.optJSONArray(key);
        String text = data.optString(key, "");
        if (array == null && text.startsWith("[")) {
            try {
                array = new JSONArray(text);
            } catch (JSONException e) {
                array = null;
            }
        }
        return array;
    }

    private static void readSides(JSONArray array, int[] sides) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < sides.length && i < array.length(); i++) {
            sides[i] = array.optInt(i);
        }
    }

    protected static float[] readFloats(JSONArray array) {
        if (array == null) {
            return null;
        }
        float[] values = new float[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) array.optDouble(i, 0);
        }
        return values;
    }
}
