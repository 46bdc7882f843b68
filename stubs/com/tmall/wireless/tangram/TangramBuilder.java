// Stand-in for Tangram's TangramBuilder: the app-wide image loader and the registry of card and cell types an engine is built with.
package com.tmall.wireless.tangram;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.util.IInnerImageSetter;

import java.util.HashMap;
import java.util.Map;

public class TangramBuilder {

    private static IInnerImageSetter imageSetter;

    /** The image loader every cell view's ImageUtils.doLoadImageUrl goes through; the cell views are the app's own. */
    public static void init(Context context, IInnerImageSetter innerImageSetter, Class<? extends ImageView> imageClazz) {
        // Tangram's init checks its arguments for null; this stub keeps only the image setter.
        imageSetter = innerImageSetter;
    }

    public static IInnerImageSetter getImageSetter() {
        return imageSetter;
    }

    /**
     * Tangram throws here before init and preloads built-in card types; this stub does neither.
     */
    public static InnerBuilder newInnerBuilder(Context context) {
        return new InnerBuilder(context);
    }

    public static class InnerBuilder {

        private final Context context;
        private final Map<Integer, Class<? extends Card>> cards = new HashMap<>();
        private final Map<Integer, Class<? extends BaseCell>> cells = new HashMap<>();
        private final Map<Integer, Class<? extends View>> views = new HashMap<>();

        InnerBuilder(Context context) {
            this.context = context;
        }

        public void registerCard(int type, Class<? extends Card> cardClass) {
            cards.put(type, cardClass);
        }

        public void registerCell(int type, Class<? extends View> viewClass) {
            views.put(type, viewClass);
        }

        public void registerCell(int type, Class<? extends BaseCell> cellClass, Class<? extends View> viewClass) {
            cells.put(type, cellClass);
            views.put(type, viewClass);
        }

        public TangramEngine build() {
            return new TangramEngine(context, cards, cells, views);
        }
    }
}
