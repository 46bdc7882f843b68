// Stand-in for vlayout's DelegateAdapter: shows several adapters one below the other, each one's items laid out by the LayoutHelper it creates.
package com.alibaba.android.vlayout;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final VirtualLayoutManager layoutManager;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<LayoutHelper> helpers = new ArrayList<>();

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void addAdapter(Adapter adapter) {
        adapters.add(adapter);
        helpers.add(adapter.onCreateLayoutHelper());
        notifyDataSetChanged();
    }

    /** One list item (a range) per adapter. */
    @Override
    public int getItemCount() {
        return adapters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike vlayout, where positions and view types come from the sub-adapters' own items,
        // each position here is one whole adapter and its view type is that position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new VirtualLayoutManager.RangeView(parent.getContext(), layoutManager)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VirtualLayoutManager.RangeView) holder.itemView).bind(adapters.get(position), helpers.get(position),
                position == 0, position == adapters.size() - 1);
    }

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
