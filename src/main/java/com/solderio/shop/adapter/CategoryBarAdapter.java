/*
 * Shows a horizontal bar of category names in a `RecyclerView`, with each item one fifth of the
 * screen wide. Tapping a name hands that item and its position to the hosting
 * `SpecialSubjectActivity`. A separate item listener is wired to the whole row if one is set. The
 * list can be edited in place with `add` and `clear`, and each edit sends its own insert or remove
 * notification.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.activity.SpecialSubjectActivity;
import com.solderio.shop.bean.SimpleBean;
import com.solderio.shop.utils.Utils;

import java.util.List;

public class CategoryBarAdapter extends RecyclerView.Adapter<CategoryBarAdapter.ViewHolder>{

    private static final String TAG = "CategoryBarAdapter";

    private final Context context;
    private LayoutInflater mInflater ;
    private List<SimpleBean> mDatas ;
    private OnItemClickLitener mOnItemClickLitener;
    String colorValue;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public CategoryBarAdapter(Context context, List<SimpleBean> datats )
    {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats ;
    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view = mInflater.inflate(R.layout.layout_tab_item_cate, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mFlooName = (TextView) view.findViewById(R.id.cate_name);
        // The item width is a fifth of the screen, so about five tabs fit on screen at once; for
        // example, a 1080 px wide screen gives 216 px per tab.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.getScreenWidth(context) / 5, RelativeLayout.LayoutParams.MATCH_PARENT);
        viewHolder.mFlooName.setLayoutParams(params);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position)
    {
        viewHolder.mFlooName.setText(mDatas.get( position).getName());
        // The context must be a `SpecialSubjectActivity`; any other context makes this click throw
        // a `ClassCastException`.
        viewHolder.mFlooName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, so a tap still reports the right item after
                // earlier inserts or removals; a tap during removal (`NO_POSITION`) is ignored.
                int currentPosition = viewHolder.getLayoutPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                ((SpecialSubjectActivity)context).onClickSendFloorData(mDatas.get(currentPosition), currentPosition);
            }
        });


        // The row listener is attached only if one was set before this row was bound, and it
        // reports the position captured at bind time.
        if(mOnItemClickLitener!=null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });

        }
    }

    public void add(SimpleBean item, int pos) {
        // Inserts a deep copy of the item, so later changes to the caller's object do not reach
        // the list.
        mDatas.add(pos, item.deepClone());
        notifyItemInserted(pos);
    }

    public void clear() {
        // Removes from the front one item at a time, sending one removal notice per item, so the
        // list animates each row out.
        while (mDatas.size() > 0) {
            mDatas.remove(0);
            notifyItemRemoved(0);
        }
    }

    /**
     * Returns the adapter's own list, not a copy; edits made through it need the caller to notify
     * the adapter.
     */
    public List<SimpleBean> getDatas() {
        return mDatas;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView mFlooName;
        View mIndicatorView;

        public ViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    public  interface  OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }
}
