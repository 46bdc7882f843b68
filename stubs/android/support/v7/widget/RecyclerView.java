// Stand-in for android.support.v7.widget.RecyclerView: a scrolling list that gets a holder for each of its adapter's items (reusing recycled holders of the same view type), binds it and lays the items out through its LayoutManager.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = 0;
        int[] mBounds;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        /** The stand-in applies adapter changes at once, so the adapter position is the laid-out one. */
        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> mObservers = new ArrayList<AdapterDataObserver>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public long getItemId(int position) {
            return NO_ID;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewRecycled(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            onBindViewHolder(holder, position);
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<AdapterDataObserver>(mObservers)) {
                observer.onChanged();
            }
        }

        /**
         * Every fine-grained notification in this stub rebinds the whole list without item
         * animations; the library updates only the positions affected and animates them.
         */
        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }
    }

    public static class RecycledViewPool {
        private final SparseArray<List<ViewHolder>> mScrap = new SparseArray<List<ViewHolder>>();
        private final SparseIntArray mMaxScrap = new SparseIntArray();

        public void setMaxRecycledViews(int viewType, int max) {
            mMaxScrap.put(viewType, max);
            List<ViewHolder> scrap = mScrap.get(viewType);
            while (scrap != null && scrap.size() > max) {
                scrap.remove(scrap.size() - 1);
            }
        }

        ViewHolder getRecycledView(int viewType) {
            List<ViewHolder> scrap = mScrap.get(viewType);
            return scrap == null || scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
        }

        void putRecycledView(ViewHolder holder) {
            int viewType = holder.mItemViewType;
            List<ViewHolder> scrap = mScrap.get(viewType);
            if (scrap == null) {
                scrap = new ArrayList<ViewHolder>();
                mScrap.put(viewType, scrap);
            }
            if (scrap.size() < mMaxScrap.get(viewType, 5)) {
                holder.mPosition = NO_POSITION;
                scrap.add(holder);
            }
        }

        void clear() {
            mScrap.clear();
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Places the item views: a line, a grid of spans, or staggered spans, vertical or horizontal. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        int mOrientation = VERTICAL;
        int mSpanCount = 1;
        boolean mStaggered;

        public int getItemCount() {
            Adapter adapter = mRecyclerView == null ? null : mRecyclerView.getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }

        /** Measures the holders' views and sets their bounds in content coordinates; returns the content size along the scrolling axis. */
        int layoutItems(List<ViewHolder> holders, int crossSize, int mainLimit, boolean mainExact) {
            boolean vertical = mOrientation == VERTICAL;
            int spans = Math.max(1, mSpanCount);
            int cellCross = crossSize < 0 ? 0 : crossSize / spans;
            int[] spanEnds = new int[spans];
            int rowStart = 0;
            int rowEnd = 0;
            for (int i = 0; i < holders.size(); i++) {
                View view = holders.get(i).itemView;
                LayoutParams params = view.getLayoutParams();
                MarginLayoutParams lp = params instanceof MarginLayoutParams ? (MarginLayoutParams) params
                        : new MarginLayoutParams(params);
                int crossMargins = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
                int mainMargins = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
                int crossSpec = getChildMeasureSpec(crossSize < 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(cellCross, MeasureSpec.EXACTLY),
                        crossMargins, vertical ? lp.width : lp.height);
                int mainDimension = vertical ? lp.height : lp.width;
                int mainSpec = mainDimension >= 0
                        ? MeasureSpec.makeMeasureSpec(mainDimension, MeasureSpec.EXACTLY)
                        : mainDimension == LayoutParams.MATCH_PARENT && mainExact
                        ? MeasureSpec.makeMeasureSpec(Math.max(0, mainLimit - mainMargins), MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                if (vertical) {
                    view.measure(crossSpec, mainSpec);
                } else {
                    view.measure(mainSpec, crossSpec);
                }
                int mainExtent = (vertical ? view.getMeasuredHeight() : view.getMeasuredWidth()) + mainMargins;
                int span;
                int mainStart;
                if (mStaggered) {
                    span = 0;
                    for (int s = 1; s < spans; s++) {
                        if (spanEnds[s] < spanEnds[span]) {
                            span = s;
                        }
                    }
                    mainStart = spanEnds[span];
                    spanEnds[span] = mainStart + mainExtent;
                } else {
                    span = i % spans;
                    if (span == 0) {
                        rowStart = rowEnd;
                    }
                    mainStart = rowStart;
                    rowEnd = Math.max(rowEnd, rowStart + mainExtent);
                    spanEnds[span] = rowEnd;
                }
                int crossStart = span * cellCross;
                if (vertical) {
                    int left = crossStart + lp.leftMargin;
                    int top = mainStart + lp.topMargin;
                    holders.get(i).mBounds = new int[] {left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight()};
                } else {
                    int left = mainStart + lp.leftMargin;
                    int top = crossStart + lp.topMargin;
                    holders.get(i).mBounds = new int[] {left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight()};
                }
            }
            int size = rowEnd;
            for (int end : spanEnds) {
                size = Math.max(size, end);
            }
            return size;
        }

        int findPosition(boolean first, boolean completely) {
            RecyclerView rv = mRecyclerView;
            if (rv == null) {
                return NO_POSITION;
            }
            boolean vertical = mOrientation == VERTICAL;
            int start = vertical ? rv.getScrollY() : rv.getScrollX();
            int end = start + (vertical ? rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom()
                    : rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight());
            int found = NO_POSITION;
            for (ViewHolder holder : rv.mAttached) {
                int[] bounds = holder.mBounds;
                if (bounds == null) {
                    continue;
                }
                int itemStart = vertical ? bounds[1] : bounds[0];
                int itemEnd = vertical ? bounds[3] : bounds[2];
                boolean visible = completely ? itemStart >= start && itemEnd <= end : itemEnd > start && itemStart < end;
                if (visible) {
                    if (found == NO_POSITION || (first ? holder.mPosition < found : holder.mPosition > found)) {
                        found = holder.mPosition;
                    }
                }
            }
            return found;
        }
    }

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private RecycledViewPool mRecyclerPool;
    final List<ViewHolder> mAttached = new ArrayList<ViewHolder>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<OnScrollListener>();
    private final List<OnItemTouchListener> mItemTouchListeners = new ArrayList<OnItemTouchListener>();
    private OnScrollListener mScrollListener;
    private boolean mDataChanged;
    private int mContentSize;
    private int mScrollState = SCROLL_STATE_IDLE;
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }
    };
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mScroller = new OverScroller(context);
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            // The old adapter gets no detach callback here; the library calls its
            // onDetachedFromRecyclerView.
            mAdapter.unregisterAdapterDataObserver(mObserver);
            recycleAll();
            getRecycledViewPool().clear();
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        // This stub scrolls through the view's own scroll offset, so scrollTo works and getScrollX
        // and getScrollY change; the library keeps both at 0, ignores scrollTo with a warning and
        // moves the children instead.
        scrollTo(0, 0);
        mObserver.onChanged();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            if (layout.mRecyclerView != null) {
                throw new IllegalArgumentException("LayoutManager " + layout + " is already attached to a RecyclerView");
            }
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Every item is measured on each layout pass, so this hint changes nothing here.
    }

    public void setRecycledViewPool(RecycledViewPool pool) {
        recycleAll();
        mRecyclerPool = pool;
        mDataChanged = true;
        requestLayout();
    }

    private RecycledViewPool getRecycledViewPool() {
        if (mRecyclerPool == null) {
            mRecyclerPool = new RecycledViewPool();
        }
        return mRecyclerPool;
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mItemTouchListeners.add(listener);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    @Deprecated
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : mAttached) {
            if (holder.itemView == child) {
                return holder.mPosition;
            }
        }
        return NO_POSITION;
    }

    private boolean isVertical() {
        return mLayout == null || mLayout.mOrientation == VERTICAL;
    }

    private void recycleAll() {
        for (ViewHolder holder : mAttached) {
            removeView(holder.itemView);
            mAdapter.onViewRecycled(holder);
            getRecycledViewPool().putRecycledView(holder);
        }
        mAttached.clear();
    }

    /** Gets a holder for each adapter position: the one already showing an item of that type, else a recycled one, else a new one. */
    @SuppressWarnings("unchecked")
    private void fill() {
        if (!mDataChanged) {
            return;
        }
        mDataChanged = false;
        SparseArray<List<ViewHolder>> scrap = new SparseArray<List<ViewHolder>>();
        for (ViewHolder holder : mAttached) {
            List<ViewHolder> list = scrap.get(holder.mItemViewType);
            if (list == null) {
                list = new ArrayList<ViewHolder>();
                scrap.put(holder.mItemViewType, list);
            }
            list.add(holder);
        }
        List<ViewHolder> previous = new ArrayList<ViewHolder>(mAttached);
        mAttached.clear();
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        // Every adapter position gets a bound, attached view here, not only the visible ones, so
        // onBindViewHolder runs for the whole list on each data change; the library creates and
        // binds views only for what is on screen.
        for (int position = 0; position < count; position++) {
            int type = mAdapter.getItemViewType(position);
            List<ViewHolder> list = scrap.get(type);
            ViewHolder holder = list != null && !list.isEmpty() ? list.remove(0) : null;
            if (holder == null) {
                holder = getRecycledViewPool().getRecycledView(type);
            }
            if (holder == null) {
                holder = mAdapter.createViewHolder(this, type);
            }
            mAdapter.bindViewHolder(holder, position);
            mAttached.add(holder);
        }
        for (ViewHolder holder : previous) {
            if (!mAttached.contains(holder)) {
                removeViewInLayout(holder.itemView);
                mAdapter.onViewRecycled(holder);
                getRecycledViewPool().putRecycledView(holder);
            }
        }
        for (int i = 0; i < mAttached.size(); i++) {
            View view = mAttached.get(i).itemView;
            if (view.getParent() != this) {
                if (view.getParent() != null) {
                    throw new IllegalStateException("The item view of a ViewHolder already has a parent");
                }
                LayoutParams lp = view.getLayoutParams();
                addViewInLayout(view, -1, lp == null ? generateDefaultLayoutParams()
                        : checkLayoutParams(lp) ? lp : generateLayoutParams(lp), true);
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Views without layout params get MATCH_PARENT across the scroll axis in this stub; the
        // library asks the LayoutManager, and LinearLayoutManager gives WRAP_CONTENT both ways.
        return isVertical() ? new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        fill();
        boolean vertical = isVertical();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossSize = MeasureSpec.getMode(crossSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(crossSpec);
        boolean mainExact = MeasureSpec.getMode(mainSpec) == MeasureSpec.EXACTLY;
        mContentSize = mLayout.layoutItems(mAttached, MeasureSpec.getMode(crossSpec) == MeasureSpec.UNSPECIFIED
                        ? -1 : Math.max(0, crossSize - crossPadding),
                MeasureSpec.getSize(mainSpec) - mainPadding, mainExact);
        if (MeasureSpec.getMode(crossSpec) != MeasureSpec.EXACTLY) {
            int widest = 0;
            for (ViewHolder holder : mAttached) {
                int[] bounds = holder.mBounds;
                widest = Math.max(widest, vertical ? bounds[2] : bounds[3]);
            }
            crossSize = MeasureSpec.getMode(crossSpec) == MeasureSpec.AT_MOST
                    ? Math.min(crossSize, widest + crossPadding) : widest + crossPadding;
        }
        int mainSize = resolveSize(mContentSize + mainPadding, mainSpec);
        if (vertical) {
            setMeasuredDimension(crossSize, mainSize);
        } else {
            setMeasuredDimension(mainSize, crossSize);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (ViewHolder holder : mAttached) {
            int[] bounds = holder.mBounds;
            if (bounds != null) {
                holder.itemView.layout(getPaddingLeft() + bounds[0], getPaddingTop() + bounds[1],
                        getPaddingLeft() + bounds[2], getPaddingTop() + bounds[3]);
            }
        }
        scrollToOffset(isVertical() ? getScrollY() : getScrollX());
    }

    private int maxScroll() {
        int viewport = isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, mContentSize - viewport);
    }

    private void scrollToOffset(int offset) {
        offset = Math.max(0, Math.min(offset, maxScroll()));
        int oldX = getScrollX();
        int oldY = getScrollY();
        if (isVertical()) {
            scrollTo(0, offset);
        } else {
            scrollTo(offset, 0);
        }
        int dx = getScrollX() - oldX;
        int dy = getScrollY() - oldY;
        // Listeners hear onScrolled only when the offset really moved; the library also calls it
        // with dx and dy of 0 after a layout changes the visible range.
        if (dx != 0 || dy != 0) {
            if (mScrollListener != null) {
                mScrollListener.onScrolled(this, dx, dy);
            }
            for (OnScrollListener listener : new ArrayList<OnScrollListener>(mScrollListeners)) {
                listener.onScrolled(this, dx, dy);
            }
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollToOffset(isVertical() ? getScrollY() + y : getScrollX() + x);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return isVertical() ? mContentSize : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return isVertical() ? super.computeHorizontalScrollRange() : mContentSize;
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(this, state);
        }
        for (OnScrollListener listener : new ArrayList<OnScrollListener>(mScrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // requestDisallowInterceptTouchEvent is not overridden in this stub, so the listeners'
        // onRequestDisallowInterceptTouchEvent is never called; the library passes that call on to
        // each listener.
        for (OnItemTouchListener listener : mItemTouchListeners) {
            if (listener.onInterceptTouchEvent(this, e)) {
                return true;
            }
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                if (mScrollState == SCROLL_STATE_SETTLING) {
                    mScroller.abortAnimation();
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moved = isVertical() ? e.getY() - mDownY : e.getX() - mDownX;
                if (Math.abs(moved) > mTouchSlop && maxScroll() > 0) {
                    startDrag(e);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
            default:
                break;
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    private void startDrag(MotionEvent e) {
        mLastX = e.getX();
        mLastY = e.getY();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The item touch listeners saw the down in onInterceptTouchEvent; the rest of the gesture
        // comes here when no child took it.
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN) {
            // Item touch listeners are asked onInterceptTouchEvent again for each later event, and
            // their onTouchEvent is never called; once a listener has intercepted, the library
            // sends the rest of the gesture to that listener's onTouchEvent.
            for (OnItemTouchListener listener : mItemTouchListeners) {
                if (listener.onInterceptTouchEvent(this, e)) {
                    return true;
                }
            }
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                mScroller.abortAnimation();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    float moved = isVertical() ? e.getY() - mDownY : e.getX() - mDownX;
                    if (Math.abs(moved) > mTouchSlop) {
                        startDrag(e);
                    }
                } else {
                    scrollBy((int) (mLastX - e.getX()), (int) (mLastY - e.getY()));
                    mLastX = e.getX();
                    mLastY = e.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = (int) -(isVertical() ? mVelocityTracker.getYVelocity() : mVelocityTracker.getXVelocity());
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        int start = isVertical() ? getScrollY() : getScrollX();
                        mScroller.fling(start, 0, velocity, 0, 0, maxScroll(), 0, 0);
                        setScrollState(SCROLL_STATE_SETTLING);
                        postInvalidateOnAnimation();
                    } else {
                        setScrollState(SCROLL_STATE_IDLE);
                    }
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (mScrollState != SCROLL_STATE_SETTLING) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            scrollToOffset(mScroller.getCurrX());
            postInvalidateOnAnimation();
        } else {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }
}
