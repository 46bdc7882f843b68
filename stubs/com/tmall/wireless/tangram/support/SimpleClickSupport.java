// Stand-in for Tangram's SimpleClickSupport: receives the clicks of the engine's cells.
package com.tmall.wireless.tangram.support;

import android.view.View;

import com.tmall.wireless.tangram.structure.BaseCell;

public class SimpleClickSupport {

    public void onClick(View targetView, BaseCell cell, int type) {
        defaultClick(targetView, cell, type);
    }

    public void defaultClick(View targetView, BaseCell cell, int type) {
    }
}
