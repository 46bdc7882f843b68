/*
 * Lists red packet records in one of two modes held in recordType, which starts at 1. In mode 1
 * the name column describes a packet sent, by its kind and count; any other value shows the
 * taker's nickname. Every mode shows the money with 元 and the add time. setType and setRecordType
 * set the same field, and the list must be redrawn, for example through notifyDataSetChanged,
 * before a change shows.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.model.UserRedPacket;

import java.util.List;

/**
 * 红包记录的列表: record type 1 lists the packets sent (type, count, total), 2 the shares taken
 * (who, how much).
 */
public class UserRedPacketRecordAdapter extends BaseAdapter {

    private final Context context;
    private final List<UserRedPacket> records;
    private int recordType = 1;

    public UserRedPacketRecordAdapter(Context context, List<UserRedPacket> records) {
        this.context = context;
        this.records = records;
    }

    public void setType(int type) {
        setRecordType(type);
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public UserRedPacket getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_red_packet_record, parent, false);
        }
        UserRedPacket record = records.get(position);
        // With red_type "2" and red_count 10 the name is 拼手气红包 10个. Any other red_type, null
        // included, gives 普通红包 10个, since "2".equals(...) is false for it.
        String name = recordType == 1
                ? ("2".equals(record.getRed_type()) ? "拼手气红包" : "普通红包") + " " + record.getRed_count() + "个"
                : record.getNickname();
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_money)).setText(record.getRed_money() + "元");
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(record.getAdd_time());
        return convertView;
    }
}
