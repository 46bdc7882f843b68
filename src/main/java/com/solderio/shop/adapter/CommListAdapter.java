/*
 * Builds comment list rows showing the commenter's name, the time and the text, plus up to four
 * images. Each image slot is shown only when its URL is non-empty. The image strip is hidden when
 * all four URLs are empty. Row views are reused, and their child views are looked up once and kept
 * in a `ViewHolder` tag.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.entity.ArrEntity;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class CommListAdapter extends BaseGenericAdapter<ArrEntity> {
    public CommListAdapter(List<ArrEntity> list, Context context) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder VH;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.comment_list_item, null);
            VH = new ViewHolder();

            VH.mb_comm_name = (TextView) convertView.findViewById(R.id.mb_comm_name);
            VH.comm_time = (TextView) convertView.findViewById(R.id.comm_time);
            VH.comm_content = (TextView) convertView.findViewById(R.id.comm_content);
            VH.comm_list_img1 = (ImageView) convertView.findViewById(R.id.comm_list_img1);
            VH.comm_list_img2 = (ImageView) convertView.findViewById(R.id.comm_list_img2);
            VH.comm_list_img3 = (ImageView) convertView.findViewById(R.id.comm_list_img3);
            VH.comm_list_img4 = (ImageView) convertView.findViewById(R.id.comm_list_img4);
            VH.layout_comm_img = (LinearLayout) convertView.findViewById(R.id.layout_comm_img);
            VH.rat_pingfen = (RatingBar)convertView.findViewById(R.id.rat_pingfen);
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }
        ArrEntity arr = dataSource.get(position);

        VH.mb_comm_name.setText(arr.getUser_name());
        VH.comm_time.setText(arr.getTime());
        VH.comm_content.setText(arr.getContent());

        // 50 * 1024 * 1024 bytes, the same figure the cart adapter passes.
        BitmapUtils bitmap = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
        // Each slot sets its visibility in both branches because reused rows keep the visibility
        // left over from the item they showed before.
        if (!arr.getImg1().equals("")) {
            Log.e("img", arr.getImg1());
            // Any non-empty slot shows the strip; for example, `img1` "a.jpg" with the others
            // empty shows the strip and slot 1 and hides slots 2 to 4.
            VH.layout_comm_img.setVisibility(View.VISIBLE);
            VH.comm_list_img1.setVisibility(View.VISIBLE);
            bitmap.display(VH.comm_list_img1, arr.getImg1());
        } else {
            VH.comm_list_img1.setVisibility(View.GONE);
        }
        if (!arr.getImg2().equals("")) {
            VH.layout_comm_img.setVisibility(View.VISIBLE);
            VH.comm_list_img2.setVisibility(View.VISIBLE);
            bitmap.display(VH.comm_list_img2, arr.getImg2());
        } else {
            VH.comm_list_img2.setVisibility(View.GONE);
        }
        if (!arr.getImg3().equals("")) {
            VH.layout_comm_img.setVisibility(View.VISIBLE);
            VH.comm_list_img3.setVisibility(View.VISIBLE);
            bitmap.display(VH.comm_list_img3, arr.getImg3());
        } else {
            VH.comm_list_img3.setVisibility(View.GONE);
        }
        if (!arr.getImg4().equals("")) {
            VH.layout_comm_img.setVisibility(View.VISIBLE);
            VH.comm_list_img4.setVisibility(View.VISIBLE);
            bitmap.display(VH.comm_list_img4, arr.getImg4());
        } else {
            VH.comm_list_img4.setVisibility(View.GONE);
        }
        // Only when all four URLs are empty is the strip hidden, undoing any `VISIBLE` left over
        // from a reused row.
        if (arr.getImg1().equals("") && arr.getImg2().equals("") && arr.getImg3().equals("") && arr.getImg4().equals("")) {
            VH.layout_comm_img.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        private TextView mb_comm_name;
        private TextView comm_time;
        private TextView comm_content;
        private RatingBar rat_pingfen;
        private ImageView comm_list_img1;
        private ImageView comm_list_img2;
        private ImageView comm_list_img3;
        private ImageView comm_list_img4;
        private LinearLayout layout_comm_img;
    }
}
