/*
 * Shows one slot of a topic page as a pull-to-refresh product list. It reads the slot's rows from
 * the JSONArray held in TopicPanicActivity.content, at the index passed in the "ID" argument.
 * onCreateView binds the list and calls init, which turns the slot's "ids" array into TopicEntity
 * rows and hands them, with the slot's start and end times, to a new TopicMyPagerAdapter. A pull
 * gesture either reruns init or only stops the refresh indicator, depending on whether the row
 * count is a multiple of 15. A row click opens one of three product detail screens, chosen from
 * that row's is_app and is_flag values.
 */
package com.solderio.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.solderio.shop.R;
import com.solderio.shop.activity.TopicPanicActivity;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.activity.shop.ShopDetailOfMotherBabyActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.adapter.TopicMyPagerAdapter;
import com.solderio.shop.bean.TopicEntity;
import com.solderio.shop.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener{
    private View view;
    /**
     * Index of this fragment's slot in TopicPanicActivity.content, read from the "ID" argument;
     * Bundle.getInt gives 0 when the key is absent.
     */
    int id;
    Boolean isFirstVisible=true;
    private PullToRefreshListView lv_good;
    TopicEntity topicEntity;
    /**
     * Rows the adapter shows; init clears and refills this same list, and the click handler maps
     * list positions into it.
     */
    public List<TopicEntity> myList=new ArrayList<>();
    public TopicMyPagerAdapter adapter;
    String product_id,is_flag,is_app;
    /**
     * Decides whether init clears myList before parsing; the code here only ever sets it to false,
     * so each init call rebuilds the list from empty.
     */
    private boolean isPullUp=false;
    private int ORDER_PAGE=1;
    private final int pageNum=15;
    public String flag;
    int title;
    int pageBase=1;
    private int oneIndex=0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.item_acto_topic,container,false);
        //父Fragment传到子的值
        id=getArguments().getInt("ID");
        Log.d("小小炮娘", "onCreateView: "+id);
        findViewByID(view);
        // Parsing runs each time the view is built, so a recreated view rereads its slot from
        // TopicPanicActivity.content.
        init(ORDER_PAGE);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void findViewByID(View view){
        lv_good = (PullToRefreshListView) view.findViewById(R.id.all_order_list);
        lv_good.setOnRefreshListener(this);
        lv_good.setMode(PullToRefreshBase.Mode.BOTH);  //上拉下拉都监听
        lv_good.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its header row in position, so position 1 is
                // myList index 0. is_app "N" is checked first, so such a row opens
                // NewShopxqActivity even when is_flag is "Y"; only rows whose is_app is not "N"
                // are then split on is_flag.
                if (myList.get(position-1).getIs_app().equals("N")){
                    Intent intent = new Intent(getActivity(), NewShopxqActivity.class);
                    intent.putExtra("productId", myList.get(position-1).getProduct_id());
                    startActivity(intent);
                }else if (myList.get(position-1).getIs_flag().equals("Y")){
                    Intent intent = new Intent(getActivity(), ShopDetailOfMotherBabyActivity.class);
                    intent.putExtra("productId", myList.get(position-1).getProduct_id());
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(getActivity(), ShopxqActivity.class);
                    Log.d("长枪依在", "onItemClick: " + product_id);
                    intent.putExtra("productId",myList.get(position-1).getProduct_id());
                    startActivity(intent);
                }
            }
        });

    }

    private void init(int ORDER_PAGE) {
        try {
            // opt(id) picks this fragment's slot object out of the array that TopicPanicActivity
            // holds.
            JSONArray json_onenum=TopicPanicActivity.content;
            Log.d("我的大刀", "initNav: "+json_onenum.toString());
            JSONObject opt = (JSONObject) json_onenum.opt(id);
            Log.d("抢出如龙", "initNav: "+opt.toString());
            //尝试取得开始和结束时间
            long timeStart=opt.getLong("start");
            long timeEnd=opt.getLong("end");

            JSONArray json_ids=opt.optJSONArray("ids");

            if (!isPullUp){
                myList.clear();
            }

            if (json_ids.length() != 0) {
                // Each row must carry all ten string keys read below; a missing one throws
                // JSONException, which ends the loop with only the earlier rows added and skips
                // the adapter update.
                for (int j = 0; j < json_ids.length(); j++) {
                    JSONObject jsonObject2 = json_ids.getJSONObject(j);
                    is_flag = jsonObject2.getString("is_flag");
                    product_id = jsonObject2.getString("product_id");

                    topicEntity = new TopicEntity();
                    topicEntity.setIs_app_price(jsonObject2.getString("is_app_price"));
                    topicEntity.setApp_price(jsonObject2.getString("app_price"));
                    topicEntity.setProduct_id(jsonObject2.getString("product_id"));
                    topicEntity.setMarket_price(jsonObject2.getString("market_price"));
                    topicEntity.setVip_price(jsonObject2.getString("vip_price"));
                    topicEntity.setTotal(jsonObject2.getString("total"));
                    topicEntity.setMastermap(jsonObject2.getString("mastermap"));
                    topicEntity.setProduct_name(jsonObject2.getString("product_name"));
                    topicEntity.setIs_flag(jsonObject2.getString("is_flag"));
                    topicEntity.setIs_app(jsonObject2.getString("is_app"));

                    myList.add(topicEntity);
                }

            }
            adapter=new TopicMyPagerAdapter(myList,getActivity(),timeStart,timeEnd);
            lv_good.setAdapter(adapter);
            // Ends any refresh indicator started by a pull, so init also serves as the finish step
            // of a pull down.
            lv_good.onRefreshComplete();
            isPullUp=false;

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clicks go to the anonymous listener set in findViewByID; the fragment is not registered as
     * the list's item listener, so the list does not call this method.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A size that is a whole multiple of 15 reloads the first page, while 22 rows shows
        // "no more". An empty list also passes, because 0 % 15 is 0.
        if (myList.size()%15==0){
            ORDER_PAGE=1;
            isPullUp=false;
            // Posting lets the refresh callback return before init rebuilds the list and calls
            // onRefreshComplete.
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    init(ORDER_PAGE);
                }
            });
        }else {
            Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
            // Even with no reload the indicator must be reset, or the list would stay in its
            // refreshing state.
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    lv_good.onRefreshComplete();//加载完成
                }
            });
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Same rule as a pull down. init shows all of the slot's rows at once, so a full page has
        // no next page to load and only the indicator is reset.
        if (myList.size()%15==0){
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    lv_good.onRefreshComplete();//加载完成
                }
            });
        }else {
            Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    lv_good.onRefreshComplete();//加载完成
                }
            });
        }

    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isFirstVisible is cleared the first time the page becomes visible to the user and is not
        // set back to true here.
        if (isVisibleToUser && isFirstVisible) {
            isFirstVisible = false;
        }
    }
}
