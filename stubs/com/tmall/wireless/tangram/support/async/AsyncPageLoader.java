// Stand-in for Tangram's AsyncPageLoader: loads a paged card ("loadType": 1) one page at a time, from page 1.
package com.tmall.wireless.tangram.support.async;

import android.support.annotation.NonNull;

import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.List;

public interface AsyncPageLoader {

    void loadData(int page, @NonNull Card card, @NonNull LoadedCallback callback);

    interface LoadedCallback {
        void finish(boolean hasMore);

        void finish(List<BaseCell> cells, boolean hasMore);

        /** retry false: no more pages are asked for. */
        void fail(boolean retry);
    }
}
