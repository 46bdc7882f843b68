// Stand-in for Tangram's TangramEngine: builds cards and cells from the page JSON, shows them in a RecyclerView through a VirtualLayoutManager, binds the registered cell views and loads "load" cards through the CardLoadSupport.
package com.tmall.wireless.tangram;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.CellRender;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import com.tmall.wireless.tangram.support.async.AsyncLoader;
import com.tmall.wireless.tangram.support.async.AsyncPageLoader;
import com.tmall.wireless.tangram.support.async.CardLoadSupport;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Page JSON: an array of cards {"type": int, "id": string, "load": string, "loadType": 1 for paged,
 * "style": {...}, "items": [{"type": cell type, ...params}]}.
 */
public class TangramEngine {

    private static final String TAG = "TangramEngine";

    private final Map<Integer, Class<? extends Card>> cardTypes;
    private final Map<Integer, Class<? extends BaseCell>> cellTypes;
    private final Map<Integer, Class<? extends View>> viewTypes;
    private final VirtualLayoutManager layoutManager;
    private final CardListAdapter adapter = new CardListAdapter();
    private final List<Card> cards = new ArrayList<>();
    /** The cards that have cells, one list item each. */
    private final List<Card> shown = new ArrayList<>();
    private final Map<Card, CellAdapter> cardAdapters = new HashMap<>();
    private RecyclerView recyclerView;
    private SimpleClickSupport clickSupport;
    private CardLoadSupport cardLoadSupport;
    private boolean autoLoadMore;
    private int preLoadNumber;

    TangramEngine(Context context, Map<Integer, Class<? extends Card>> cardTypes,
                  Map<Integer, Class<? extends BaseCell>> cellTypes, Map<Integer, Class<? extends View>> viewTypes) {
        this.cardTypes = cardTypes;
        this.cellTypes = cellTypes;
        this.viewTypes = viewTypes;
        this.layoutManager = new VirtualLayoutManager(context);
    }

    public void bindView(RecyclerView view) {
        recyclerView = view;
        view.setLayoutManager(layoutManager);
        view.setAdapter(adapter);
    }

    public VirtualLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void enableAutoLoadMore(boolean enable) {
        autoLoadMore = enable;
    }

    /** A paged card asks for its next page when this many of its cells or fewer are below the screen. */
    public void setPreLoadNumber(int preLoadNumber) {
        this.preLoadNumber = preLoadNumber;
    }

    public void addSimpleClickSupport(SimpleClickSupport support) {
        clickSupport = support;
    }

    public SimpleClickSupport getClickSupport() {
        return clickSupport;
    }

    public void addCardLoadSupport(CardLoadSupport support) {
        cardLoadSupport = support;
    }

    public void setData(JSONArray data) {
        cards.clear();
        cardAdapters.clear();
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject cardData = data.optJSONObject(i);
            if (cardData != null) {
                cards.add(createCard(cardData));
            }
        }
        refresh();
        for (Card card : new ArrayList<>(cards)) {
            if (card.load != null && !card.load.isEmpty()) {
                if (card.loadType == Card.LOAD_TYPE_PAGED) {
                    loadPage(card);
                } else {
                    load(card);
                }
            }
        }
    }

    /**
     * To be called after the RecyclerView scrolled: a card whose load failed with retry loads again,
     * and a paged card whose last cells come near the screen loads its next page.
     */
    public void onScrolled() {
        for (Card card : new ArrayList<>(cards)) {
            if (card.load == null || card.load.isEmpty() || card.loading) {
                continue;
            }
            if (card.loadType != Card.LOAD_TYPE_PAGED) {
                if (!card.loaded) {
                    load(card);
                }
            } else if (card.hasMore && card.getCells().isEmpty()) {
                loadPage(card);
            }
        }
        if (!autoLoadMore || recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (!(child instanceof VirtualLayoutManager.RangeView)) {
                continue;
            }
            VirtualLayoutManager.RangeView range = (VirtualLayoutManager.RangeView) child;
            Card card = cardOf(range);
            if (card == null || card.loadType != Card.LOAD_TYPE_PAGED || !card.hasMore || card.loading
                    || range.getItemCount() == 0) {
                continue;
            }
            View trigger = range.getItemView(Math.max(0, range.getItemCount() - 1 - preLoadNumber));
            if (range.getTop() + trigger.getTop() < recyclerView.getScrollY() + recyclerView.getHeight()) {
                loadPage(card);
            }
        }
    }

    private Card createCard(JSONObject data) {
        Class<? extends Card> cardClass = cardTypes.get(data.optInt("type"));
        Card card = cardClass == null ? new Card() : newInstance(cardClass, new Card());
        card.parseWith(data);
        JSONArray items = data.optJSONArray("items");
        List<BaseCell> cardCells = new ArrayList<>();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) {
                cardCells.add(createCell(item));
            }
        }
        addCells(card, cardCells);
        return card;
    }

    private BaseCell createCell(JSONObject item) {
        int type = item.optInt("type");
        Class<? extends BaseCell> cellClass = cellTypes.get(type);
        BaseCell cell = cellClass == null ? new BaseCell(type) : newInstance(cellClass, new BaseCell(type));
        cell.type = type;
        cell.extras = item;
        cell.style = new Style();
        cell.style.parseWith(item.optJSONObject("style"));
        return cell;
    }

    private <T> T newInstance(Class<? extends T> type, T fallback) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return fallback;
        }
    }

    private void addCells(Card card, List<BaseCell> newCells) {
        for (BaseCell cell : newCells) {
            cell.serviceManager = this;
        }
        card.addCells(newCells);
    }

    private void load(final Card card) {
        if (cardLoadSupport == null || cardLoadSupport.getAsyncLoader() == null) {
            return;
        }
        card.loading = true;
        cardLoadSupport.getAsyncLoader().loadData(card, new AsyncLoader.LoadedCallback() {
            @Override
            public void finish(List<BaseCell> loadedCells) {
                card.loading = false;
                card.loaded = true;
                addCells(card, loadedCells);
                refresh();
            }

            @Override
            public void fail(boolean retry) {
                card.loading = false;
                card.loaded = !retry;
            }
        });
    }

    private void loadPage(final Card card) {
        if (cardLoadSupport == null || cardLoadSupport.getAsyncPageLoader() == null) {
            return;
        }
        card.loading = true;
        cardLoadSupport.getAsyncPageLoader().loadData(card.page, card, new AsyncPageLoader.LoadedCallback() {
            @Override
            public void finish(boolean hasMore) {
                card.loading = false;
                card.hasMore = hasMore;
            }

            @Override
            public void finish(List<BaseCell> loadedCells, boolean hasMore) {
                card.loading = false;
                card.hasMore = hasMore;
                card.page++;
                addCells(card, loadedCells);
                refresh();
            }

            @Override
            public void fail(boolean retry) {
                card.loading = false;
                card.hasMore = retry;
            }
        });
    }

    /** Shows each card that has cells as one range of the list, laid out by the card's layout helper. */
    private void refresh() {
        shown.clear();
        for (Card card : cards) {
            if (!card.getCells().isEmpty()) {
                shown.add(card);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private Card cardOf(VirtualLayoutManager.RangeView range) {
        for (Map.Entry<Card, CellAdapter> entry : cardAdapters.entrySet()) {
            if (range.isShowing(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    private static void callRender(View view, String name, BaseCell cell) {
        for (Method method : view.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(CellRender.class)
                    && method.getParameterTypes().length == 1) {
                try {
                    method.invoke(view, cell);
                } catch (Exception e) {
                    Log.e(TAG, name + " of " + view.getClass().getName(), e);
                }
            }
        }
    }

    /** The list's items: one range per shown card. */
    private class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return shown.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new VirtualLayoutManager.RangeView(parent.getContext(), layoutManager)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Card card = shown.get(position);
            CellAdapter cellAdapter = cardAdapters.get(card);
            if (cellAdapter == null) {
                cellAdapter = new CellAdapter(card);
                cardAdapters.put(card, cellAdapter);
            }
            LayoutHelper helper = card.convertLayoutHelper(cellAdapter.helper);
            cellAdapter.helper = helper;
            ((VirtualLayoutManager.RangeView) holder.itemView).bind(cellAdapter, helper, position == 0, position == shown.size() - 1);
        }
    }

    /** The cells of one card: creates the registered view of each cell type and binds the cell to it. */
    private class CellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Card card;
        private final Map<View, BaseCell> bound = new WeakHashMap<>();
        LayoutHelper helper;

        CellAdapter(Card card) {
            this.card = card;
        }

        @Override
        public int getItemCount() {
            return card.getCells().size();
        }

        @Override
        public int getItemViewType(int position) {
            return card.getCells().get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            Class<? extends View> viewClass = viewTypes.get(viewType);
            if (viewClass != null) {
                try {
                    view = viewClass.getConstructor(Context.class).newInstance(parent.getContext());
                } catch (Exception e) {
                    Log.e(TAG, "cannot create " + viewClass.getName(), e);
                }
            }
            if (view == null) {
                // An unregistered cell type shows nothing.
                view = new View(parent.getContext());
            }
            view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseCell cell = card.getCells().get(position);
            View view = holder.itemView;
            // A reused view first lets go of the cell it showed.
            unbind(view);
            if (cell.style != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                int[] margin = cell.style.margin;
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(margin[3], margin[0], margin[1], margin[2]);
            }
            if (view instanceof ITangramViewLifeCycle) {
                ((ITangramViewLifeCycle) view).cellInited(cell);
                cell.bindView(view);
                ((ITangramViewLifeCycle) view).postBindView(cell);
            } else {
                callRender(view, "cellInited", cell);
                cell.bindView(view);
                callRender(view, "postBindView", cell);
            }
            bound.put(view, cell);
        }

        private void unbind(View view) {
            BaseCell cell = bound.remove(view);
            if (cell == null) {
                return;
            }
            if (view instanceof ITangramViewLifeCycle) {
                ((ITangramViewLifeCycle) view).postUnBindView(cell);
            } else {
                callRender(view, "postUnBindView", cell);
            }
        }
    }
}
