/*
 * Shows a banner and a paged list of special-sales products, with four sort tabs (combined, price,
 * sales, in stock). onCreate sets up the views and then requests a list of ids from
 * URL.getUrlOne(), keeping the last id in oneID. jsonIDSeek then loads page 1 and the banner, and
 * each pull-up from the end calls loadMoreListData to append the next page. Both requests send
 * vid, page and, for any tab other than combined, one sort parameter, and both parse items with
 * getJsonOneBean into the shared list that backs OneMoneyAdapter. The page, state and list fields
 * are shared by both paths, so switching tabs resets page to 1 and replaces the list.
 */
package com.solderio.shop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.R;
import com.solderio.shop.adapter.OneMoneyAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.OneBean;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneMoneyActivity extends PubActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
    public static final int MESSAGE_URL=10;
    /**
     * The same endpoint serves the first page (jsonIDSeek) and every later page
     * (loadMoreListData).
     */
    private final String ZHUAN_URL= URL.getZONG() + "index/specialSalesInfo" +URL.getANQUAN2();
    private TextView jiage;
    private TextView xiaoliang;
    private TextView youhuo;
    private TextView zonghe;
    private PullToRefreshListView pullToRefreshListView;
    OneMoneyAdapter adapter;
    public HttpUtils httpUtils=new HttpUtils();
    private RelativeLayout ivFan;
    private String oneID;
    DisplayImageOptions build;
    private BitmapUtils bitmapUtils;
    int item;
    private ImageView iv;
    private int count=1;
    ArrayList<OneBean> list=new ArrayList<>();
    /**
     * The 1-based number of the last page requested; jsonIDSeek resets it to 1 and
     * loadMoreListData advances it.
     */
    private int page=1;
    private String url= URL.getZONG() + "index/specialSalesInfo" + URL.getANQUAN2()+"vid=";
    /**
     * Tab indexes. state holds the active one, and setTopState and both requests branch on it.
     */
    private final int ZONGHE=0;
    private final int JIAGE=1;
    private final int XIAOLIANG=2;
    private final int YOUHUO=3;
    private int state=ZONGHE;
    /**
     * This field is never reassigned, so every sort request sends "1" as the value of its sort
     * parameter.
     */
    private String state_details="1";
    /**
     * Created on the main thread, so posted runnables run on the UI thread.
     */
    Handler handler=new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, because Android rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_onemoney);

        // init and initview must run before initeopre, because its callbacks use bitmapUtils, iv,
        // list and adapter.
        init();
        initview();
        initeopre();
    }

    private void init() {
        // The cache size works out to 50*1024*1024 = 52,428,800 bytes.
        bitmapUtils=new BitmapUtils(this, FileUtils.GetBitmapCachePath(),50*1024*1024);
    }

    private void initview() {
        ivFan= (RelativeLayout) findViewById(R.id.act_onemoney_fan);
        ivFan.setOnClickListener(this);
        // Inflated with no parent so it can be added as a list header that holds the banner image.
        View v=getLayoutInflater().inflate(R.layout.activity_onemoney_iv,null);
        iv= (ImageView) v.findViewById(R.id.act_onemoney_iv_aaa_www_ttt);
        pullToRefreshListView= (PullToRefreshListView) findViewById(R.id.act_onemoney_pulllistview);
        // With false, the header cannot be selected, but it still takes a list position; that is
        // why onItemClick subtracts an offset.
        pullToRefreshListView.getRefreshableView().addHeaderView(v,null,false);
        adapter=new OneMoneyAdapter(this,list);
        pullToRefreshListView.setAdapter(adapter);
        // Only pull-up from the end is enabled, so onPullDownToRefresh is never triggered and
        // loadMoreListData is the only refresh path.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
        pullToRefreshListView.setOnItemClickListener(this);
        zonghe= (TextView) findViewById(R.id.text1);
        jiage= (TextView) findViewById(R.id.text2);
        xiaoliang= (TextView) findViewById(R.id.text3);
        youhuo= (TextView) findViewById(R.id.text4);
        zonghe.setOnClickListener(this);
        jiage.setOnClickListener(this);
        xiaoliang.setOnClickListener(this);
        youhuo.setOnClickListener(this);
        setTopState(state);
    }
    /**
     * Colours the tab matching state blue and the other three black.
     */
    private void setTopState(int state) {
        zonghe.setTextColor(state==ZONGHE?getResources().getColor(R.color.msd_blue):getResources().getColor(R.color.msd_black));
        jiage.setTextColor(state==JIAGE?getResources().getColor(R.color.msd_blue):getResources().getColor(R.color.msd_black));
        xiaoliang.setTextColor(state==XIAOLIANG?getResources().getColor(R.color.msd_blue):getResources().getColor(R.color.msd_black));
        youhuo.setTextColor(state==YOUHUO?getResources().getColor(R.color.msd_blue):getResources().getColor(R.color.msd_black));
    }

    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener2{

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {


        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            loadMoreListData();
        }
    }
    /**
     * Fetches more only when the list size is a multiple of 20; a full page suggests more may
     * exist, while a short page means the last page was reached. For example, 40 items means page
     * 2 was full, so page 3 is requested; 37 items shows a toast instead. An empty list (0 % 20 ==
     * 0) also sends a request.
     */
    private void loadMoreListData() {
        if(list.size()%20==0){
            // The page is advanced before the request and rolled back on a failed or non-200
            // reply, so the same page is asked for on the next pull.
            page++;
            RequestParams params = new RequestParams();
            params.addBodyParameter("vid",oneID);
            params.addBodyParameter("page",page+"");
            // Sends the same sort parameter as jsonIDSeek, so later pages follow the order of the
            // first one.
            if(state!=ZONGHE){
                if(state==JIAGE){
                    params.addBodyParameter("price", state_details);
                }else if(state==XIAOLIANG){
                    params.addBodyParameter("snum", state_details);
                }else if(state==YOUHUO){
                    params.addBodyParameter("total", state_details);
                }
            }
            httpUtils.send(HttpRequest.HttpMethod.POST,
                    ZHUAN_URL, params,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String result = responseInfo.result;
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    // Items are read from data.arr.result, the same path
                                    // jsonIDSeek reads.
                                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONObject("arr").getJSONArray("result");
                                    // Items are parsed into tempList before being added, so a
                                    // JSONException partway through leaves list unchanged.
                                    List<OneBean> tempList = new ArrayList<OneBean>();
                                    for(int i=0;i<jsonArray.length();i++){
                                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                        OneBean oneBean = getJsonOneBean(jsonObject2);
                                        tempList.add(oneBean);
                                    }
                                    list.addAll(tempList);
                                    adapter.notifyDataSetChanged();
                                    // onRefreshComplete is called on every branch so the footer
                                    // spinner goes away whatever the reply.
                                    pullToRefreshListView.onRefreshComplete();
                                }else{
                                    toast(msg);
                                    page--;
                                    pullToRefreshListView.onRefreshComplete();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pullToRefreshListView.onRefreshComplete();
                            }
                        }
                        @Override
                        public void onFailure(HttpException e, String s) {
                            page--;
                            pullToRefreshListView.onRefreshComplete();
                        }
                    });
        }else{
            // Tells the user there is no more data.
            toast("没有更多数据了");
            // Posted rather than called directly, so the reset runs after the pull-to-refresh
            // widget has finished entering the refreshing state that triggered this listener.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pullToRefreshListView.onRefreshComplete();
                }
            });

        }
    }

    /**
     * 解析json填充数据
     */
    private OneBean getJsonOneBean(JSONObject jsonObject){
        OneBean one = new OneBean();
        try {
        one.setApp_price(jsonObject.getString("app_price"));
        one.setIs_app_price(jsonObject.getString("is_app_price"));
        one.setTotal(jsonObject.getInt("total"));
        one.setVip_price(jsonObject.getString("vip_price"));
        // getString converts a non-string mastermap instead of failing on it.
        one.setMastermap(jsonObject.getString("mastermap"));
        one.setProduct_name(jsonObject.getString("product_name"));
        one.setMarket_price(jsonObject.getString("market_price"));
        one.setSale_per(jsonObject.getDouble("sale_per"));
        one.setProduct_id(jsonObject.getString("product_id"));
        one.setOversea(jsonObject.getString("oversea"));
        one.setIs_flag(jsonObject.getString("is_flag"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return one;
    }
    public void toast(String str){
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
    private void initeopre(){
        initId();

    }

    /**
     * Each element of data overwrites oneID, so the id of the last element is the one used.
     * jsonIDSeek is called only after the whole loop, with the active tab's state.
     */
    private void initId() {
        httpUtils.send(HttpRequest.HttpMethod.GET, URL.getUrlOne(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String str=responseInfo.result;
                        JSONObject json=null;
                        try {
                            json = new JSONObject(str);
                            JSONArray optJSONArray = json.optJSONArray("data");
                            for (int i=0;i<optJSONArray.length();i++){
                                JSONObject jsonObject=optJSONArray.optJSONObject(i);
                                oneID = jsonObject.getString("id");

                            }
                            jsonIDSeek(oneID,state,state_details);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                    }
                });
    }
    /**
     * 根据一元专区ID加载数据
     */
    public void jsonIDSeek(String id,int state,String state_details){
        showProgress();
        // Resets page to 1 so that loadMoreListData continues from page 2 for this tab.
        page=1;
        RequestParams params = new RequestParams();
        params.addBodyParameter("vid",id);
        params.addBodyParameter("page",page+"");
        if(state!=ZONGHE){
            if(state==JIAGE){
                params.addBodyParameter("price", state_details);
            }else if(state==XIAOLIANG){
                params.addBodyParameter("snum", state_details);
            }else if(state==YOUHUO){
                params.addBodyParameter("total", state_details);
            }
        }
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ZHUAN_URL,params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The progress spinner is hidden before parsing, so it clears even when
                        // the JSON is bad.
                        hideProgress();
                        String jsonString = responseInfo.result;
                        JSONObject str = null;
                        try {
                            str = new JSONObject(jsonString);
                            JSONObject data = str.getJSONObject("data");
                            JSONObject arr = data.getJSONObject("arr");

                            JSONObject banner = arr.getJSONObject("banner");
                            String str2 = banner.getString("vip_banner");
                            Log.d("OneMoney","banner str == "+str2);
                            // The banner is displayed before the list is parsed, so a JSON error
                            // in the result array still leaves the banner image shown.
                            bitmapUtils.display(iv, str2);
                            bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);
                            bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);

                            JSONArray result = arr.optJSONArray("result");
                            // Clears the list so a tab switch replaces the items instead of
                            // appending to them.
                            list.clear();
                            for (int i=0;i<result.length();i++){
                                JSONObject jsonObject = result.getJSONObject(i);
                                OneBean one = getJsonOneBean(jsonObject);
                                list.add(one);
                            }
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        hideProgress();
                    }
                });
    }

    public void poss(Integer postion) {
        this.item=postion;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Two header rows come before the products: the pull-to-refresh widget's own header frame
        // and the banner added in initview. So position 2 maps to list index 0.
        int atim = position-2;
        // product_id is stored as a string and turned into an Integer here; a non-numeric id
        // throws NumberFormatException.
        ActivityDistributor.products(list.get(atim).getIs_flag(),list.get(atim).getOversea(), Integer.valueOf(list.get(atim).getProduct_id()),this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The back area closes the screen.
            case R.id.act_onemoney_fan:
                finish();
                break;
            case R.id.text1://综合
                //在当前状态为综合的情况下不允许再次加载
                // 不是当前状态
                //切换状态并重新加载
                if(state!=ZONGHE){
                    state=ZONGHE;
                    setTopState(state);
                    // Combined sends no sort parameter, so null is passed as the detail value.
                    jsonIDSeek(oneID,state,null);
                }
                break;
            case R.id.text2://价格
                //当前状态为价格的情况下不允许再次加载
                //不是当前状态
                //切换状态并重新加载

                if(state!=JIAGE){
                    state=JIAGE;
                    setTopState(state);
                    jsonIDSeek(oneID,state,state_details);
                }
                break;
            case R.id.text3://销量
                //如果当前状态已经是销量,则不允许再次加载
                //不是当前状态
                //切换状态并重新加载
                if(state!=XIAOLIANG){
                    state=XIAOLIANG;
                    setTopState(state);
                    jsonIDSeek(oneID,state,state_details);
                }
                break;
            case R.id.text4://有货
                //如果当前状态是有货则不允许再次加载
                //不是当前状态
                //切换状态并重新加载
                if(state!=YOUHUO){
                    state=YOUHUO;
                    setTopState(state);
                    jsonIDSeek(oneID,state,state_details);
                }

                break;
        }
    }
}
