/*
 * Lets the user type or pick a search term and, on the keyboard's search key, hands it to a static
 * callback that other code registers through setOnClickListener, then closes the screen. Past
 * terms are stored as HisSbSearch rows in a local database table and listed with the highest id
 * first. A network request fills both a flow layout and a tag cloud with hot labels. Tapping a
 * label, a tag or a history row only copies its text into the search box, so every search still
 * goes through the search key. onCreate must run initData before setHisData, because setHisData
 * fills list2.
 */
package com.solderio.shop.activity.shop;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.adapter.HistroySeaAdapter2;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.HisSbSearch;
import com.solderio.shop.bean.SearchLabel;
import com.solderio.shop.bean.SearchRec;
import com.solderio.shop.bean.SearchReult;
import com.solderio.shop.entity.LabelEntity;
import com.solderio.shop.entity.ProductsEntity;
import com.solderio.shop.entity.RecEntity;
import com.solderio.shop.entity.ResEntity;
import com.solderio.shop.utils.JsonParser;
import com.solderio.shop.utils.TagCloudView3;
import com.solderio.shop.view.AutoMeasureHeightListView;
import com.solderio.shop.view.XCFlowLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchOfNearbyServiceActivity extends PubActivity implements View.OnClickListener, TagCloudView3.OnTagClickListener {
    private EditText search_shop;
    HistroySeaAdapter2 histroyAdapter;
    /**
     * hisList holds whatever the last database query returned and may be null; list2 is the list
     * the adapter actually shows, so clearing or refilling list2 is what changes the screen.
     */
    private List<HisSbSearch> hisList, list2;//历史记录
    private RelativeLayout his_layout;
    private ImageView img_delete;
    private AutoMeasureHeightListView seach_his_list;
    String labContent;
    TextView view;
    /**
     * Read from the intent extra fanhui, and -1 when the extra is absent; the value 2 makes the
     * back key and the his_layout tap open HomeActivity instead of only finishing.
     */
    int fanhui;
    private List<LabelEntity> labelList;
    private XCFlowLayout mFlowLayout;
    private SearchLabel searchLabel;
    private SearchReult searchReult;
    private List<ResEntity> resList = new ArrayList<ResEntity>();
    /**
     * Built once per instance from URL helper values when the activity object is created;
     * getBiaoQian sends a GET request to it.
     */
    public String SEARCH_LABEL_URL = com.solderio.shop.utils.URL.ZONG + "index/hotshop/" + com.solderio.shop.utils.URL.getANQUAN2();

    private List<RecEntity> recEntityList;
    private SearchRec searchRec;
    private ProductsEntity products;
    private int page = 1;

    DbUtils db;

    /**
     * A single row object that judgeNoRepalt reuses for every save; its content is overwritten
     * before each save.
     */
    private HisSbSearch HisSbSearch;

    public String contents;

    TagCloudView3 tag;
    List<String> list_str;

    //相当于new一个OnClickListener，用于将手机输入法的搜索键事件与onclick打包
    public interface OnClickListener {
        void onclick(String id);
    }

    /**
     * Static, so it outlives this activity and is shared by every instance; whatever was last
     * passed to setOnClickListener receives the search text. When it is null, the search key
     * closes the screen without saving any history.
     */
    static OnClickListener OnTwoClickListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstpage_history);
        tag = (TagCloudView3) findViewById(R.id.tag_cloud_view);
        tag.setOnTagClickListener(this);
        page = 1;
        fanhui = getIntent().getIntExtra("fanhui", -1);
        findView();
        // A prefilled term from the firsthis extra goes into the box before history loads; setText
        // fires the text watcher, which shows the delete icon and asks for the keyboard.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("firsthis")))
        {
            contents = getIntent().getStringExtra("firsthis");
            search_shop.setText(contents);
        }

        // initData creates list2, which setHisData needs. getBiaoQian returns at once and adds the
        // labels later, in its callback.
        initData();
        getBiaoQian();
        setHisData();

    }

    private void initData() {
        hisList = new ArrayList<HisSbSearch>();
        list2 = new ArrayList<HisSbSearch>();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @SuppressLint("InflateParams")
    private void findView() {

        // Opens the default database, which history reads, saves and the table drop all use.
        db = DbUtils.create(this);

        HisSbSearch = new HisSbSearch();


        mFlowLayout = (XCFlowLayout) findViewById(R.id.search_flowlayout);

        seach_his_list = (AutoMeasureHeightListView) findViewById(R.id.seach_his_list);

        search_shop = (EditText) findViewById(R.id.search_shop);

        img_delete = (ImageView) findViewById(R.id.img_delete);

        //清除历史记录按钮布局
        View inflate1 = LayoutInflater.from(this).inflate(R.layout.activity_map_search_history_clear, null);

        his_layout = (RelativeLayout) findViewById(R.id.his_layout);
        RelativeLayout coupons_img = (RelativeLayout) findViewById(R.id.coupons_img);
        coupons_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopSearchOfNearbyServiceActivity.this.finish();
            }
        });
        TextView tv_his_add = (TextView) inflate1.findViewById(R.id.tv_his_add);

        his_layout.setOnClickListener(this);
        seach_his_list.addFooterView(inflate1);
        seach_his_list.setOnItemClickListener(hisListener);

        //清除历史记录按钮监听
        tv_his_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // list2 is empty whenever setHisData found nothing and built no adapter, so
                    // the non-empty branch never reaches a null histroyAdapter. Dropping the whole
                    // table removes every saved term, and later findAll results are handled by the
                    // null checks as no history.
                    if (list2.size() > 0) {
                        list2.clear();
                        db.dropTable(HisSbSearch.class);
                        histroyAdapter.notifyDataSetChanged();
                    } else {
                        showToast("没有历史记录了");
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

            }
        });

        // 输入文本监听
        search_shop.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // On empty text the delete icon hides. On non-empty text the icon gets a listener
                // that empties the box; that listener is set again, and the keyboard requested
                // again, on every edit.
                if (s.length() == 0) {
                    img_delete.setVisibility(View.GONE);
                } else {
                    img_delete.setVisibility(View.VISIBLE);
                    img_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            search_shop.setText("");
                        }
                    });
                    showKeyboard(search_shop);// 编辑框获取焦点，并显示软件盘
                }
            }
        });

        //输入法的搜索键监听
        search_shop.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    handled = true;
                    ((InputMethodManager) search_shop.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    // The term goes to the callback first and then into history. Both use the
                    // trimmed text, so "  bolt " is passed on and saved as "bolt".
                    if (OnTwoClickListener != null)
                    {
                        OnTwoClickListener.onclick(search_shop.getText().toString().trim());
                        try {
                            judgeNoRepalt(search_shop.getText().toString().trim());
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }

                    // The screen finishes whether or not a callback was registered, and even when
                    // the text is empty; returning true tells the editor the action was consumed.
                    ShopSearchOfNearbyServiceActivity.this.finish();

                    return true;

                }
                return handled;
            }

        });

    }

    /**
     * Saves content into history unless an equal entry already exists; the comparison is exact and
     * case-sensitive.
     */
    public void judgeNoRepalt(String content) throws DbException {

        // Content is set before the lookup so that any later save in this method writes this term.
        HisSbSearch.setContent(content);

        // A null result and an empty table both fall through to a save.
        List<HisSbSearch> all = db.findAll(HisSbSearch.class);

        if (all != null) {

            if (all.size() > 0) {

                for (int i = 0; i < all.size(); i++) {
                    // Logs each stored term at error level on every save attempt.
                    Log.e("dbgetContent", all.get(i).getContent());

                    // A match on any row ends the method with nothing written. With rows "bolt"
                    // and "nut", saving "nut" returns here, while "Nut" goes on to the save below.
                    if (all.get(i).getContent().equals(content)) {

                        return;
                    }
                }

                db.save(HisSbSearch);
                return;
            }
            db.save(HisSbSearch);
        } else {

            db.save(HisSbSearch);
        }
    }


    //设置记录数据
    private void setHisData() {

        // Emptied first so that a repeat call does not show the entries twice.
        if (list2.size() > 0) {
            list2.clear();
        }

        try {
            // orderBy with true sorts in descending order, so the row with the highest id comes
            // first.
            hisList = db.findAll(Selector.from(HisSbSearch.class).orderBy(
                    "id", true));
            if (hisList != null) {
                list2.addAll(hisList);
                // Each call makes a new adapter over list2; later changes to list2 reach the
                // screen only through notifyDataSetChanged on this adapter.
                histroyAdapter = new HistroySeaAdapter2(list2, this);
                seach_his_list.setAdapter(histroyAdapter);
            } else {

                // Only a null result shows this toast; an existing but empty table gets an adapter
                // over an empty list and no toast.
                showToast("暂无历史记录");
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    private void getBiaoQian() {
        // The progress indicator is hidden on every path: after the try/catch on success, and
        // straight away on failure.
        showProgress();
        httpUtil.send(HttpRequest.HttpMethod.GET, SEARCH_LABEL_URL,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        try {
                            String result = responseInfo.result;
                            searchLabel = JsonParser.getLabel(result);
                            // Only code 1 draws labels; any other code adds nothing and just hides
                            // the progress indicator.
                            if (searchLabel.getCode() == 1) {
                                labelList = searchLabel.getData();
                                // One params object with a margin of 5 on each side is shared by
                                // every label added below.
                                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                                lp.leftMargin = 5;
                                lp.rightMargin = 5;
                                lp.topMargin = 5;
                                lp.bottomMargin = 5;
                                list_str = new ArrayList<String>();

                                // Each label is added twice: as a TextView in the flow layout, and
                                // as a string in list_str for the tag cloud at the same index it
                                // has in labelList.
                                for (int i = 0; i < labelList.size(); i++) {

                                    view = new TextView(ShopSearchOfNearbyServiceActivity.this);
                                    labContent = labelList.get(i).getName();

                                    //填charSequence
                                    list_str.add(labContent);
                                    view.setText(labContent);
                                    view.setTextSize(16);
                                    view.setPadding(10, 5, 10, 5);
                                    view.setTextColor(getResources().getColor(R.color.detail));
                                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.label_bg));
                                    mFlowLayout.addView(view, lp);

                                    // The listener reads the clicked view v rather than the view
                                    // field, because that field ends up holding the last label
                                    // created.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            TextView view = (TextView) v;
                                            search_shop.setText(view.getText().toString().trim());
                                        }
                                    });

                                }
                                tag.setTags(list_str);
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or building views becomes this toast;
                            // labels added before the failure stay on screen.
                            showToast("获取数据异常");
                        }
                        hideProgress();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        hideProgress();
                        showToast("亲！网络出错了！");
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.his_layout:
                // With fanhui 2, HomeActivity is started and this screen is not finished; any
                // other value just closes the screen.
                if (fanhui == 2) {
                    startActivity(new Intent(ShopSearchOfNearbyServiceActivity.this, HomeActivity.class));
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    //点击历史记录
    private AdapterView.OnItemClickListener hisListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The history text is read back from the row's tv_mb_type view, not looked up in list2
            // by position.
            TextView tv = (TextView) view.findViewById(R.id.tv_mb_type);
            String hisAdd = tv.getText().toString().trim();

            search_shop.setText(hisAdd);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press comes through here. With fanhui == 2, the back key starts MainActivity.
        // Otherwise the back key finishes the screen. The event is then still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && fanhui == 2) {
            // This branch does not call finish, but the back event still reaches super below, so
            // the default back handling still applies.
            startActivity(new Intent(ShopSearchOfNearbyServiceActivity.this, HomeActivity.class));
        }

        else if (keyCode != KeyEvent.KEYCODE_BACK)  // 其他键不关闭页面
        {
            ;
        }

        else {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 对外公开的回调函数接口，用于设置输入法搜索键的回调
     *
     * @param onClickListener 搜索回调
     */
    public static void setOnClickListener(OnClickListener onClickListener) {
        // Replaces any earlier callback; the value is static and is kept until it is set again.
        OnTwoClickListener = onClickListener;
    }

    @Override
    public void onTagClick(int position) {

        // position indexes list_str, which is in the same order as the list passed to tag.setTags.
        String s = list_str.get(position);

        search_shop.setText(s);
    }

}
