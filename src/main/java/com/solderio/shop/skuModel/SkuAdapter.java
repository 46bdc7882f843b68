/*
 * Shows one attribute group's values as centred text cells. The text colour and background follow
 * each value's status. A tap is passed to the ItemClickListener, which changes statuses across
 * every group and then calls notifyDataSetChanged on each adapter. The adapter holds the list it
 * was given, so status changes made on those objects show on the next bind.
 */
package com.solderio.shop.skuModel;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.skuModel.ProductModel.AttributesEntity.AttributeMembersEntity;

import java.util.List;

/**
 * The values of one attribute group in the SKU sheet: the chosen one red, one without stock grey
 * (not tappable); a tap hands the value to the click listener.
 */
public class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.ViewHolder> {

    private final List<AttributeMembersEntity> attributeMembersEntities;
    /**
     * May be null. Taps then do nothing.
     */
    private ItemClickListener onClickListener;

    public SkuAdapter(List<AttributeMembersEntity> attributeMembersEntities) {
        this.attributeMembersEntities = attributeMembersEntities;
    }

    public void setOnClickListener(ItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public List<AttributeMembersEntity> getAttributeMembersEntities() {
        return attributeMembersEntities;
    }

    /** The chosen value, or null when none is chosen. */
    public AttributeMembersEntity getCurrentSelectedItem() {
        // Returns the first selected value found. ItemClickListener keeps at most one per group.
        for (AttributeMembersEntity entity : attributeMembersEntities) {
            if (entity.getStatus() == AttributeMembersEntity.STATUS_SELECTED) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        // Converts 8 dp to pixels. For example, a density of 2.0 gives 16 px on each side.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AttributeMembersEntity entity = attributeMembersEntities.get(position);
        TextView textView = (TextView) holder.itemView;
        textView.setText(entity.getName());
        int status = entity.getStatus();
        // Selected values are red, disabled values use the label colour, and all others use
        // gblack.
        int color = status == AttributeMembersEntity.STATUS_SELECTED ? R.color.red
                : status == AttributeMembersEntity.STATUS_DISABLED ? R.color.label : R.color.gblack;
        textView.setTextColor(textView.getResources().getColor(color));
        // A resource id of 0 removes the background. This way a reused view does not keep the
        // selected label drawable.
        textView.setBackgroundResource(status == AttributeMembersEntity.STATUS_SELECTED ? R.drawable.label_bg : 0);
        // A disabled view does not fire its click listener. onItemClick also ignores disabled
        // values.
        textView.setEnabled(status != AttributeMembersEntity.STATUS_DISABLED);
        // The listener is set again on every bind because a holder can be reused for another
        // position. The captured entity must be the one just bound.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return attributeMembersEntities.size();
    }

    /**
     * Only wraps the TextView; it keeps no view references of its own.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
