package com.solderio.shop.adapter;

import android.content.Context;

import java.util.List;

/**
 * A list of plain text rows (e.g. the delivery ways of the near-shop settlement): the rows of
 * MyTextViewAdapter, under the name and argument order its caller uses.
 */
public class OnlyTextViewAdapter extends MyTextViewAdapter {

    public OnlyTextViewAdapter(Context context, List<String> texts) {
        // Only the argument order differs; the rows are MyTextViewAdapter's.
        super(texts, context);
    }
}
