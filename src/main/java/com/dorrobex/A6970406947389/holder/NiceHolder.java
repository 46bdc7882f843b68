/*
 * Shows one activity card with a cover image, round avatar, name, like count, rec text and a row
 * of sign labels. Tapping the heart area posts a like toggle to the NICE_ZAN URL. Tapping the
 * cover hands the activity id to an optional DataChangeListener. The like state lives in isPrice
 * and num and is written back into the bean after a successful reply, so a later refreshView of
 * the same bean keeps the new count.
 */
package com.dorrobex.A6970406947389.holder;
import com.solderio.shop.holder.BaseHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.bean.NiceBean;
import com.dorrobex.A6970406947389.bean.Sign;
import com.solderio.shop.utils.ImageLoad;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.CircleImageView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NiceHolder extends BaseHolder<NiceBean> implements View.OnClickListener {

    private NiceBean niceBean;
    private CircleImageView head_img;
    private ImageView back;
    private TextView name;
    private LinearLayout content;
    private TextView nums;
    private TextView rec;
    private String url;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private List<Sign> signList;
    private LinearLayout dianzan;
    /**
     * True when the current user has liked this activity; it selects the dianzanhou icon, and the
     * dianzan icon otherwise.
     */
    private boolean isPrice;
    private HttpUtils httpUtils;
    private String id;
    /**
     * Displayed like count, kept in step with the bean's price field.
     */
    private int num;
    private ImageView zan_iamge;
    private DisplayImageOptions options1;

    @Override
    public View initView() {
        httpUtils = new HttpUtils();
        url = new URL().NICE_ZAN;
        imageLoader = ImageLoader.getInstance();
        // options is used for the round avatar and options1 for the cover image.
        options = ImageLoad.getInstance3();
        options1 = ImageLoad.getInstance();
        View view = View.inflate(UIUtils.getContext(), R.layout.nice_holder, null);
        back = (ImageView) view.findViewById(R.id.image);
        back.setOnClickListener(this);
        head_img = (CircleImageView) view.findViewById(R.id.head_img);
        name = (TextView) view.findViewById(R.id.name);
        content = (LinearLayout) view.findViewById(R.id.content);
        nums = (TextView) view.findViewById(R.id.nums);
        rec = (TextView) view.findViewById(R.id.rec);

        dianzan = (LinearLayout) view.findViewById(R.id.dianzan);
        dianzan.setOnClickListener(this);
        zan_iamge = (ImageView) view.findViewById(R.id.zan_iamge);
        return view;
    }

    @Override
    public void refreshView() {
        niceBean = getData();
        imageLoader.displayImage(niceBean.getA_url(), back, options1);
        imageLoader.displayImage(niceBean.getImg(), head_img, options);
        id = niceBean.getA_id();
        name.setText(niceBean.getName());
        // The price string must be a plain decimal integer, for example "12" becomes 12; anything
        // else makes parseInt throw NumberFormatException.
        num = Integer.parseInt(niceBean.getPrice());
        nums.setText(num + "");
        rec.setText(niceBean.getM_rec());
        // Only the value 1 counts as liked; 0 or any other value shows the un-liked icon.
        isPrice = niceBean.getIsPrice() == 1 ? true : false;
        if (isPrice == false) {
            zan_iamge.setImageResource(R.mipmap.dianzan);
        } else {
            zan_iamge.setImageResource(R.mipmap.dianzanhou);
        }
        signList = niceBean.getSignList();
        // refreshView can run again on the same holder, and without clearing first each run would
        // append another set of labels.
        content.removeAllViews();
        for (int i = 0; i < signList.size(); i++) {
            View view = View.inflate(UIUtils.getContext(), R.layout.nice_holder_text, null);
            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setText(signList.get(i).getName());
            content.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                // The activity id goes through notifyData as its message; nothing happens if no
                // listener is set.
                notifyData(id);
                break;
            case R.id.dianzan:
                inits();
                break;
        }
    }

    /**
     * Sends the activity id and the user id from PrefsConfig.u_id. The client flips its own state
     * only when the reply has code 1. For example, with num 5 and not liked, success makes isPrice
     * true, num 6 and the icon dianzanhou, and a second successful tap goes back to 5.
     */
    private void inits() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("activity_id", id);
        params.addBodyParameter("uid", PrefsConfig.u_id);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 1) {
                        // Inverts the local state rather than reading it from the reply, so it
                        // relies on the server toggling the like.
                        isPrice = isPrice ? false : true;
                        num = isPrice ? num + 1 : num - 1;
                        nums.setText(num + "");
                        zan_iamge.setImageResource(isPrice ? R.mipmap.dianzanhou : R.mipmap.dianzan);
                        // Written back to the bean so that rebinding this item shows the updated
                        // state instead of the original values.
                        niceBean.setIsPrice(isPrice ? 1 : 0);
                        niceBean.setPrice(num + "");
                    } else {
                        // On any other code the server's msg is shown and the count and icon stay
                        // as they were.
                        Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged, and the like state is left
                    // unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Network or HTTP failure shows the library's error message and leaves the state
                // untouched.
                Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private DataChangeListener dataChangeListener;

    /**
     * Callback for cover taps; onDataChange receives the activity id as its argument.
     */
    public interface DataChangeListener {
        void onDataChange(String msg);
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    private void notifyData(String msg) {
        if (dataChangeListener != null) {
            dataChangeListener.onDataChange(msg);
        }
    }
}
