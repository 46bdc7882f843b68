// Stand-in for Tangram's AsyncLoader: loads the cells of a card whose JSON names a "load".
package com.tmall.wireless.tangram.support.async;

import android.support.annotation.NonNull;

import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.List;

public interface AsyncLoader {

    void loadData(Card card, @NonNull LoadedCallback callback);

    interface LoadedCallback {
        void finish(List<BaseCell> cells);

        /** retry false: the card is not asked for again. */
        void fail(boolean retry);
    }
}
