/*
 * Builds a home screen of swipeable tabs: a fixed first page of TodayFragment2, then one
 * MaternalBigFragment per category, with a location label, search entries and a scan button above
 * them. onCreateView calls initView, which fills the lists list, listTag and list_id either from
 * the request in initHead or, when offline, from preferences. It then wires the header and ends in
 * initDate, which attaches the adapter. The adapter reads all three lists by position, so they
 * must keep the same order, and list_id and listTag must be at least as long as list. Category ids
 * and names are kept between runs under the userid and typename preference keys.
 */
package com.dorrobex.A6970406947389.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrobex.A6970406947389.BD.DWActivity;
import com.dorrobex.A6970406947389.BD.baiduutils.BaiduLocationManager;
import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.FirstHisSearchActivity;
import com.dorrobex.A6970406947389.activity.LoginActivity;
import com.solderio.shop.activity.HomeActivity;
import com.dorrobex.A6970406947389.activity.SearchActivity;
import com.dorrobex.A6970406947389.activity.ToolbarCaptureActivity;
import com.dorrobex.A6970406947389.activity.UITimeReceiver;
import com.dorrobex.A6970406947389.base.BaseFragment;
import com.dorrobex.A6970406947389.bean.DbCity;
import com.dorrobex.A6970406947389.bean.LocBean;
import com.dorrobex.A6970406947389.fragment.Found.DutyFreeFragment;
import com.dorrobex.A6970406947389.fragment.Found.MaternalBigFragment;
import com.dorrobex.A6970406947389.fragment.Found.TodayFragment;
import com.dorrobex.A6970406947389.fragment.Found.TodayFragment2;
import com.dorrobex.A6970406947389.fragment.bd.MbdActivity;
import com.dorrobex.A6970406947389.utils.NetWork;
import com.solderio.shop.utils.ActivityDistributor;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.dorrobex.A6970406947389.utils.UIUtils;
import com.dorrobex.A6970406947389.utils.URL;
import com.google.zxing.integration.android.IntentIntegrator;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *   首页填充内容
 */

public class SaleFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "SaleFragment";

    private String mParam1;
    TextView tv;
    Fragment fragment;
    /**
     * Pages shown by the pager, in tab order; getCount uses only this list's size, and listTag and
     * list_id give the title and id for the same index.
     */
    public List<Fragment> list = new ArrayList<Fragment>();
    public MainActivity act;
    PopupWindow popupWindow;
    View inflate;
    LinearLayout layout;
    int width;
    WindowManager wm;
    public static Boolean isBollean = true;
    SharedPreferences spInstance;
    SharedPreferences spInstance1;
    DbUtils dbUtils;
    ImageView saomiao;
    /**
     * Handlers built by getInstance and getdw; each call to those methods replaces the stored
     * handler with a new one.
     */
    Handler hanler;
    Handler hanler1;
    private TabPageIndicator indicator;
    ViewPager pager;
    /**
     * Static, so it outlives a single view; onCreateView only reassigns it when the baidudw
     * preference is true, and otherwise keeps the label from an earlier view.
     */
    static TextView text;
    String city;
    public List<String> listTag = new ArrayList<String>();
    ImageView img;
    TodayFragment2 todayFragment = null;
    public FragmentPagerAdapter adapter;
    /**
     * Per-page category id passed to each page as its "id" argument; index 0 is the empty string
     * for the fixed first page.
     */
    List<String> list_id = new ArrayList<String>();
    ImageView img_liebiao;
    /**
     * Tab index chosen in initView and applied by initDate; it is never reset, so each pass of the
     * loop in initView adds to it.
     */
    public int vipID01 = 0;
    private LinearLayout img_search;
    @Override
    public void onAttach(Activity activity) {
        act = (MainActivity) activity;
        super.onAttach(activity);
    }

    /**
     * Returns a handler that reads "city" from the message bundle and shows it without its last
     * character, so "北京市" is shown as "北京"; a non-null city must have at least one character.
     */
    public Handler getdw() {
        hanler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data = msg.getData();
                 String city = (String) data.get("city");
                if (city != null){
                    char[] chars = city.toCharArray();                               //把字符串转换成字符数组
                    int i = chars.length;                                             //得到字符数组长度
                    DbUtils dbUtils = DbUtils.create(getActivity());
                    try {
                        // The list returned by findAll is cleared and given one new DbCity in
                        // memory; nothing in this method writes it back through dbUtils.
                        List<DbCity> all = dbUtils.findAll(DbCity.class);
                        if (all.size() > 0){
                            all.clear();
                        }
                        DbCity dbCity = new DbCity();
                        dbCity.setCity(city);
                        all.add(dbCity);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    String substring = city.substring(0, i - 1);
                    text.setText(substring);
                }
            }
        };
        return hanler1;
    }

    /**
     * Returns a handler that stores the full received city under the "city" preference and shows
     * it unchanged in the location label.
     */
    public Handler getInstance() {
        hanler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data = msg.getData();
                 String city = (String) data.get("city");
                if (city != null){
                    char[] chars = city.toCharArray();                               //把字符串转换成字符数组
                    int i = chars.length;                                             //得到字符数组长度
                    String substring = city.substring(0, i - 1);                       //去掉字符串最后一位
                    spInstance1 = DWActivity.getSPInstance(getActivity());
                    SharedPreferences.Editor edit = spInstance1.edit();
                    edit.putString("city", city);
                    edit.commit();
                    text.setText(city);
                }

            }
        };
        return hanler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void initDate(View inflater) {
        // The adapter is created here, after initView has filled the lists; initHead's success
        // callback calls adapter.notifyDataSetChanged, so it depends on this method having run
        // first.
        adapter = new TabPageIndicatorAdapter(getFragmentManager());
        pager = (ViewPager) inflater.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // Keeps up to seven pages on each side of the current one alive, which covers the first
        // page plus the seven category slots read offline.
        pager.setOffscreenPageLimit(7);
        indicator = (TabPageIndicator) inflater.findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // Opens on the index worked out in initView, so a category passed in act.budle is shown
        // first.
        indicator.setCurrentItem(vipID01);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {


            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Fills the page lists before initDate builds the adapter; the online branch starts initHead,
     * which later replaces all three lists with the server's categories.
     */
    private void initView() {
        Bundle bundle = new Bundle();
        if (act.budle != null) {
            bundle.putSerializable("vip", act.budle);
        }
        if (todayFragment == null) {
            todayFragment = new TodayFragment2();
        }
        List<String> list_name = UITimeReceiver.list_name;
        if (NetWork.isOpenNetwork(getActivity())) {
            // Assigning keeps a reference, so list_id and UITimeReceiver.list_id become the same
            // list object and the clear and add calls in initHead change both.
            list_id = UITimeReceiver.list_id;
            hideProgress();
            showProgress();
            initHead();
        } else {
            // Offline, the fixed first page is added first so that category i in the preferences
            // becomes page i + 1.
            listTag.add("首页");
            list_id.add("");
            TodayFragment2 todayFragment = new TodayFragment2();
            list.add(todayFragment);
            spInstance = DWActivity.getSPInstance(getActivity());
            String userid0 = spInstance.getString("userid0", "");
            // A stored userid0 means a previous successful load saved categories; all seven userid
            // and typename slots are then read, empty ones included.
            if(!userid0.equals("")){
                for (int i = 0; i < 7; i++) {
                    String typename = spInstance.getString("typename" + i, "");
                    String userid0_01 = spInstance.getString("userid" + i, "");
                    list_id.add(userid0_01);
                    listTag.add(typename);
                    MaternalBigFragment todayFragment2 = new MaternalBigFragment();
                    list.add(todayFragment2);
                }
            }else {
                // This branch adds names to listTag only; list still holds just the first page, so
                // getCount returns 1 and a single tab is shown.
                listTag.add("服饰");
                listTag.add("美妆");
                listTag.add("母婴");
                listTag.add("美食");
                listTag.add("居家");
                listTag.add("亲亲国际");
            }
            hideProgress();
        }

        // The category ids are read from the preferences written by a previous successful load.
        if (act.budle != null) {
            spInstance = DWActivity.getSPInstance(getActivity());
            String vipID = String.valueOf(act.budle.getId());
            // vipID01 is increased before the match test, so an id found at userid2 gives 3, the
            // index of that category's page behind the fixed first page; with no match, 7 is
            // added.
            for (int i = 0 ; i < 7 ; i++){
                String userid0 = spInstance.getString("userid" + i, "");
                vipID01++;
                if(vipID.equals(userid0))
                {
                    break;
                }
            }
        }

        initTitle();
    }

    private void initTitle() {

    }

    /**
     * Puts the given value under the "city" argument; nothing in this class reads that argument
     * back.
     */
    public static SaleFragment newInstance(String param1) {
        SaleFragment fragment = new SaleFragment();
        Bundle args = new Bundle();
        args.putString("city", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The registered listener jumps to tab 1; it calls switchFragments, which needs indicator,
        // so it must not fire before initDate has run.
        ActivityDistributor.registerListener(new ActivityDistributor.FragmentChangeListener() {
            @Override
            public void switchFragment() {
                switchFragments(1);
            }
        });
        // Inflating through a themed clone of the inflater applies the StyledIndicators2 style to
        // the views in sale_fragment, including the tab indicator.
        Context context = new ContextThemeWrapper(getActivity(), R.style.StyledIndicators2);
        inflate = inflater.cloneInContext(context).inflate(R.layout.sale_fragment, null);
        showProgress();
        // initView runs before the rest of the header is wired, so vipID01 and the page lists are
        // ready when initDate runs at the end of initDW or initBaiduDW.
        initView();
        img_liebiao = (ImageView) inflate.findViewById(R.id.liebiao);
        LinearLayout tu = (LinearLayout) inflate.findViewById(R.id.tu);
        tu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        img = (ImageView) inflate.findViewById(R.id.head_image1);
        // Each page type registers through a static setter; for every one, 1 shows the search bar
        // and hides the head image and search button, and 2 does the reverse.
        TodayFragment.setOnMyScrollListener(new TodayFragment.OnMyScroll() {
            @Override
            public void scroll(int num) {
                // layout is assigned further down and img_search only in initBaiduDW, so these
                // callbacks depend on being called after onCreateView has returned.
                if (num == 1) {
                    layout.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                    img_search.setVisibility(View.GONE);
                } else if (num == 2) {
                    layout.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                    img_search.setVisibility(View.VISIBLE);
                }
            }
        });
        TodayFragment2.setOnMyScrollListener(new TodayFragment2.OnMyScroll() {
            @Override
            public void scroll(int num) {
                if (num == 1) {
                    layout.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                    img_search.setVisibility(View.GONE);
                } else if (num == 2) {
                    layout.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                    img_search.setVisibility(View.VISIBLE);
                }
            }
        });
        DutyFreeFragment.setOnMyScrollListener2(new DutyFreeFragment.OnMyScroll2() {
            @Override
            public void scroll(int num) {
                if (num == 1) {
                    layout.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                    img_search.setVisibility(View.GONE);
                } else if (num == 2) {
                    layout.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                    img_search.setVisibility(View.VISIBLE);
                }
            }
        });

        TodayFragment2.setOnMiScrollListener(new TodayFragment2.OnScroll() {
            @Override
            public void onInter(Boolean aBoolean) {
            }
        });

        MaternalBigFragment.setOnMyScrollListener3(new MaternalBigFragment.OnMyScroll3() {

            @Override
            public void scroll(int num) {
                if (num == 1) {
                    layout.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                    img_search.setVisibility(View.GONE);
                } else if (num == 2) {
                    layout.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                    img_search.setVisibility(View.VISIBLE);
                }
            }
        });
        img_liebiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        layout = (LinearLayout) inflate.findViewById(R.id.sousuo);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FirstHisSearchActivity.class);
                startActivity(intent);
            }
        });

        spInstance1 = DWActivity.getSPInstance(getActivity());
        dbUtils = DbUtils.create(getActivity());
        // Saves a LocBean with fixed values for Beijing through its own DbUtils instance; a
        // DbException is only printed and does not stop the view from being built.
        try {
            DbUtils db = DbUtils.create(getActivity());
            LocBean bean = new LocBean();
            bean.setProvince("北京");
            bean.setCity("北京");
            bean.setDistrict("");
            bean.setAddrStr("");
            bean.setLatitude(116.0);
            bean.setLongitude(40.0);
            db.save(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
        boolean dw = DWActivity.getSPInstance(getActivity()).getBoolean("baidudw", true);
        if (dw) {
            text = (TextView) inflate.findViewById(R.id.head_text1);
        }
        // Shows the last stored city at once; initDW later overwrites it when a location result
        // arrives.
        String city = spInstance1.getString("city", "");
        text.setText(city);
        // dw2 is true on the first creation and again after each onDestroy; it is set to false
        // before initDW so that later creations only call initBaiduDW and do not request a
        // location.
        boolean dw2 = spInstance1.getBoolean("dw2", true);
        if (dw2) {
            SharedPreferences.Editor edit2 = spInstance1.edit();
            edit2.putBoolean("dw2", false);
            edit2.commit();
            initDW(inflate);
        } else {
            initBaiduDW(inflate);
        }
        saomiao = (ImageView) inflate.findViewById(R.id.saomiao);
        saomiao.setOnClickListener(this);

        return inflate;
    }

    /**
     * Registers a callback that saves the city and coordinates to preferences and stops location
     * after the first result, then builds the header and pager before it starts locating.
     */
    private void initDW(final View inflate) {
        BaiduLocationManager.init(getActivity());
        final BaiduLocationManager manager = BaiduLocationManager.getInstance(); // 获取实例
        manager.setLocationAddCallBack(new BaiduLocationManager.LocationStrAddCallBack() {

            @Override
            public void locationStrAdd(String province, String city, String district, String address, double lo, double la) {
                SharedPreferences.Editor edit = spInstance1.edit();
                edit.putString("city", city);
                text.setText(city);
                // Coordinates are kept as floats, so the doubles from the callback lose precision
                // when stored.
                edit.putFloat("longitude", (float) lo);
                edit.putFloat("latitude", (float) la);
                edit.commit();
                text.setText(city);
                SaleFragment saleFragment = new SaleFragment();
                manager.stopLocation();
            }
        });
        // Called before startLocation so img_search, the label click and the pager are set up
        // whether or not a location result ever arrives.
        initBaiduDW(inflate);
        manager.startLocation();
    }

    /**
     * Shared last step of both location paths: it wires the search button and the location label,
     * then builds the pager through initDate.
     */
    private void initBaiduDW(View inflate) {
        img_search = (LinearLayout) inflate.findViewById(R.id.sale_img_search);
        img_search.setOnClickListener(searchListener);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MbdActivity.class);
                startActivity(intent);
            }
        });
        initDate(inflate);
    }

    private View.OnClickListener searchListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity() , FirstHisSearchActivity.class);
            startActivity(intent);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saomiao:
                // Scanning needs a login; IntentIntegrator is built on the activity, so the scan
                // result goes to the activity's onActivityResult and not to this fragment.
                if (PrefsConfig.login_status) {
                    IntentIntegrator integrator = new IntentIntegrator(getActivity());
                    integrator.setCaptureActivity(ToolbarCaptureActivity.class);
                    integrator.initiateScan();
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Fetches the category list with a GET; each element of "data" needs "id" and "typename", and
     * element i becomes page i + 1 and preference slots userid<i> and typename<i>.
     */
    public void initHead() {
        HttpUtils httpUtils1 = new HttpUtils();
        httpUtils1.send(HttpRequest.HttpMethod.GET, new URL().USE_FENLEI, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // If the response has no "data", or parsing throws a JSONException, the lists
                    // stay as initView left them and hideProgress is not called.
                    boolean data1 = jsonObject.has("data");

                    if (data1) {
                        // The pages are rebuilt from scratch, so list, listTag and list_id stay
                        // aligned if this callback runs more than once.
                        list.clear();
                        listTag.clear();
                        TodayFragment2 todayFragment = new TodayFragment2();
                        list.add(todayFragment);
                        listTag.add("首页");
                        JSONArray data = jsonObject.optJSONArray("data");
                        SharedPreferences spInstance = DWActivity.getSPInstance(UIUtils.getContext());
                        SharedPreferences.Editor edit = spInstance.edit();
                        list_id.clear();
                        list_id.add("");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject o = (JSONObject) data.get(i);
                            // Only slots 0 to n - 1 are written for n categories; slots left from
                            // an earlier, longer response keep their old values, and the offline
                            // path reads all seven.
                            edit.putString("userid" + i, o.getString("id"));
                            edit.putString("typename" + i, o.getString("typename"));
                            listTag.add(o.getString("typename"));
                            list_id.add(o.getString("id"));
                            Log.w(TAG, "id=" + o.getString("id") + "  ,typename=" + o.getString("typename"));
                            MaternalBigFragment todayFragment2 = new MaternalBigFragment();
                            list.add(todayFragment2);
                        }

                        // The adapter and indicator are told to refresh only after all three lists
                        // are rebuilt, so they never see lists of different lengths.
                        adapter.notifyDataSetChanged();
                        indicator.notifyDataSetChanged();
                        hideProgress();
                        // The preference edits are committed only after the loop ends, so a
                        // JSONException on any element means none of this response's ids or names
                        // are saved.
                        edit.commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // On failure the progress indicator is hidden and no pages are added.
            @Override
            public void onFailure(HttpException e, String s) {
                hideProgress();
            }
        });
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions it has not created yet, so each page
     * receives its "id" argument once.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {


        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // When list is empty, the previous page held in the fragment field is returned
            // unchanged.
            if (list.size() > 0) {
                fragment = list.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", list_id.get(position));
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Requires listTag to hold at least getCount entries, one title per page in the same
            // order.
            return listTag.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting dw2 back to true makes the next onCreateView request a location again through
        // initDW.
        SharedPreferences.Editor edit = spInstance1.edit().putBoolean("dw2", true);
        edit.commit();
        boolean dw2 = spInstance1.getBoolean("dw2", true);
        // dbUtils is created in onCreateView, so closing it here assumes the view was created at
        // least once.
        dbUtils.close();
    }

    /**
     * Selects the tab at the given index through the indicator, which also moves the pager;
     * indicator is only set once initDate has run.
     */
    public void switchFragments(int index) {
        indicator.setCurrentItem(index);
    }
}
