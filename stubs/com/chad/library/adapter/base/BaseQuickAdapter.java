// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: binds each item of its list through convert(helper, item), shows an empty view for an empty list and a load-more footer that asks its listener for the next page.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Covers only part of the library: there are no header or footer views and no item click listener
 * of its own, there is one fade-in animation, and the empty view comes only from a layout id.
 * Holders are always plain BaseViewHolder instances cast to K, whereas the library builds K's own
 * subclass by reflection.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int ALPHAIN = 0x00000001;

    private static final int LOADING_VIEW = 0x00000222;
    private static final int EMPTY_VIEW = 0x00000555;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    protected int mLayoutResId;
    protected List<T> mData;
    private RecyclerView recyclerView;
    private int emptyLayoutResId;
    private FrameLayout emptyLayout;
    private final Map<View, BaseViewHolder> holders = new WeakHashMap<>();
    private RequestLoadMoreListener loadMoreListener;
    private OnItemChildClickListener onItemChildClickListener;
    private boolean loadMoreEnable;
    private int loadMoreStatus = STATUS_DEFAULT;
    private TextView footer;
    private int animationType;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadMoreStatus = STATUS_DEFAULT;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(List<T> newData) {
        // Rebinds every row with notifyDataSetChanged, where the library notifies only the
        // inserted range.
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    /** Shows the layout in place of the list while the list is empty. */
    public void setEmptyView(@LayoutRes int layoutResId) {
        emptyLayoutResId = layoutResId;
        if (emptyLayout != null) {
            emptyLayout.removeAllViews();
            LayoutInflater.from(emptyLayout.getContext()).inflate(layoutResId, emptyLayout, true);
        }
        notifyDataSetChanged();
    }

    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        this.loadMoreListener = requestLoadMoreListener;
        this.recyclerView = recyclerView;
        this.loadMoreEnable = true;
        this.loadMoreStatus = STATUS_DEFAULT;
        // A page is requested when the footer is laid out or scrolled within the list's height
        // (loadMoreIfFooterShown), unlike the library, which asks from onBindViewHolder as the
        // last rows are bound.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                loadMoreIfFooterShown();
            }
        });
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        notifyDataSetChanged();
    }

    /** The page asked for has come; the footer may ask for the next one (after "no more", only new data does). */
    public void loadMoreComplete() {
        if (loadMoreStatus != STATUS_END) {
            loadMoreStatus = STATUS_DEFAULT;
            notifyDataSetChanged();
        }
    }

    /** There are no more pages: the footer says so and asks no more. */
    public void loadMoreEnd() {
        loadMoreStatus = STATUS_END;
        notifyDataSetChanged();
    }

    /** The page asked for failed: the footer offers a retry on click. */
    public void loadMoreFail() {
        loadMoreStatus = STATUS_FAIL;
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    private boolean showsEmptyView() {
        return emptyLayoutResId != 0 && mData.isEmpty();
    }

    private int getLoadMoreViewCount() {
        return loadMoreListener != null && loadMoreEnable && !mData.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        return position < mData.size() ? 0 : LOADING_VIEW;
    }

    /** The data position of an item view this adapter created, or -1 for its footer, empty view or another view. */
    public int getPositionOf(View itemView) {
        BaseViewHolder holder = holders.get(itemView);
        return holder == null || getItemViewType(holder.position) != 0 ? -1 : holder.position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == EMPTY_VIEW) {
            if (emptyLayout == null) {
                emptyLayout = new FrameLayout(parent.getContext());
                emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                LayoutInflater.from(parent.getContext()).inflate(emptyLayoutResId, emptyLayout, true);
            }
            if (emptyLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyLayout.getParent()).removeView(emptyLayout);
            }
            view = emptyLayout;
        } else if (viewType == LOADING_VIEW) {
            // The footer is a plain TextView with fixed Chinese texts, not the library's
            // replaceable load-more view.
            final TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 30, 0, 30);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    footer.post(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreIfFooterShown();
                        }
                    });
                }
            });
            view = footer;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        }
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.setAdapter(this);
        holders.put(view, holder);
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        holder.position = position;
        int viewType = getItemViewType(position);
        if (viewType == LOADING_VIEW) {
            footer = (TextView) holder.itemView;
            bindLoadMore(footer);
        } else if (viewType != EMPTY_VIEW) {
            convert(holder, getItem(position));
            animate(holder.itemView, position);
        }
    }

    private void bindLoadMore(TextView footer) {
        switch (loadMoreStatus) {
            case STATUS_END:
                footer.setText("没有更多了");
                footer.setOnClickListener(null);
                break;
            case STATUS_FAIL:
                footer.setText("加载失败，点击重试");
                footer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestLoadMore();
                    }
                });
                break;
            default:
                footer.setText("正在加载...");
                footer.setOnClickListener(null);
        }
    }

    /** The footer coming into view asks for the next page. */
    private void loadMoreIfFooterShown() {
        if (footer != null && recyclerView != null && footer.getParent() == recyclerView
                && getLoadMoreViewCount() > 0 && loadMoreStatus == STATUS_DEFAULT
                && footer.getTop() < recyclerView.getScrollY() + recyclerView.getHeight()) {
            requestLoadMore();
        }
    }

    private void requestLoadMore() {
        if (loadMoreListener != null && loadMoreEnable && loadMoreStatus != STATUS_LOADING && loadMoreStatus != STATUS_END) {
            loadMoreStatus = STATUS_LOADING;
            loadMoreListener.onLoadMoreRequested();
        }
    }

    private void animate(View view, int position) {
        if (animationType == 0 || position <= lastAnimatedPosition) {
            return;
        }
        lastAnimatedPosition = position;
        // ALPHAIN: an item shown for the first time fades in.
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(300).start();
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
