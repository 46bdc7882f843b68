/*
 * Search-entry screen that offers three ways to fill the search box: hot-shop labels loaded from
 * SEARCH_LABEL_URL, shown both as flow-layout chips and in a tag cloud; rows of past searches kept
 * in a local DbUtils table; or typing. Tapping a label, tag or history row only fills the box. The
 * keyboard's search action hands the trimmed text to the static OnTwoClickListener, stores it in
 * history if it is new, and closes the screen. The "fanhui" extra value 2 makes back navigation
 * open HomeActivity.
 */
package com.solderio.shop.activity.shop;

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
import com.solderio.shop.utils.URL;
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

public class ShopSearchOfNearByService2Activity extends PubActivity implements View.OnClickListener,TagCloudView3.OnTagClickListener {

    /**
     * Both URLs are built once, when the activity is constructed, from the static URL helpers.
     */
    public String SEARCH_LABEL_URL = URL.ZONG + "index/hotshop/" + URL.getANQUAN2();
    public String SEARCH_KEY_URL = URL.ZONG + "search/search/" + URL.getANQUAN2();
    private List<ResEntity> resList = new ArrayList<ResEntity>();
    private List<RecEntity> recEntityList;
    private List<LabelEntity> labelList;
    private SearchRec searchRec;
    private SearchLabel searchLabel;
    private ProductsEntity products;
    private SearchReult searchReult;
    private XCFlowLayout mFlowLayout;
    private AutoMeasureHeightListView seach_his_list;
    private ImageView img_delete;
    private EditText search_shop;
    /**
     * A single reused record; judgeNoRepalt overwrites its content before each save. The field has
     * the same name as its type, so HisSbSearch.setContent calls this instance, while
     * HisSbSearch.class still names the type.
     */
    private HisSbSearch HisSbSearch;
    private List<HisSbSearch> hisList;
    /**
     * list2 is the history adapter's backing list. hisList only holds the latest database query
     * result, which is copied into list2.
     */
    private List<HisSbSearch> list2;
    private RelativeLayout his_layout;
    TextView view;
    String labContent;

    private int page = 1;
    DbUtils db;
    HistroySeaAdapter2 histroyAdapter;
    /**
     * Label names in server order. onTagClick indexes into this list by tag position, so it must
     * stay in the order passed to setTags.
     */
    List<String> list_str;
    /**
     * Navigation mode read from the intent, -1 when absent; the value 2 sends back navigation to
     * HomeActivity.
     */
    int fanhui;
    public String contents;
    /**
     * Copies the tapped row's tv_mb_type text into the search box without searching.
     */
    private AdapterView.OnItemClickListener hisListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            TextView tv = ((TextView) (view.findViewById(R.id.tv_mb_type)));
            String hisAdd = tv.getText().toString().trim();
            search_shop.setText(hisAdd);
        }
    };
    TagCloudView3 tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstpage_history);
        tag = (TagCloudView3) findViewById(R.id.tag_cloud_view);
        tag.setOnTagClickListener(this);
        page = 1;
        fanhui = getIntent().getIntExtra("fanhui", -1);
        // the views must be bound before the initial search text is set
        findView();
        // A non-empty "firsthis" extra prefills the box. This runs after findView so that
        // search_shop exists and the text watcher reacts to it.
        if (!(TextUtils.isEmpty(getIntent().getStringExtra("firsthis"))))
        {
            contents = getIntent().getStringExtra("firsthis");
            search_shop.setText(contents);
        }
        // initData must run before setHisData, which clears and fills list2.
        initData();
        getBiaoQian();
        setHisData();
    }
    private void initData() {
        hisList = new ArrayList<HisSbSearch>();
        list2 = new ArrayList<HisSbSearch>();
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void findView() {
        // Database handle shared by history loading, saving and clearing.
        db = DbUtils.create(this);
        HisSbSearch = new HisSbSearch();
        mFlowLayout = (XCFlowLayout) findViewById(R.id.search_flowlayout);    //流式布局标签
        seach_his_list = (AutoMeasureHeightListView) findViewById(R.id.seach_his_list);
        search_shop = (EditText) findViewById(R.id.search_shop);
        img_delete = (ImageView) findViewById(R.id.img_delete);
        // Footer row holding the clear-history button; it is inflated without a parent because the
        // list adds it itself.
        View inflate1 = LayoutInflater.from(this).inflate(R.layout.activity_map_search_history_clear, null);
        his_layout = (RelativeLayout) findViewById(R.id.his_layout);
        TextView tv_his_add = (TextView) inflate1.findViewById(R.id.tv_his_add);
        his_layout.setOnClickListener(this);
        // The footer is added here, before setHisData sets the adapter. Older Android versions
        // require addFooterView to come before setAdapter.
        seach_his_list.addFooterView(inflate1);
        seach_his_list.setOnItemClickListener(hisListener);
        tv_his_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing drops the whole history table and empties list2. A non-empty list2
                // means setHisData has already created histroyAdapter, so notifying it here
                // refreshes the visible list.
                try {
                    if (list2.size()>0){
                        list2.clear();
                        db.dropTable(HisSbSearch.class);
                        histroyAdapter.notifyDataSetChanged();
                    }else {
                        showToast("没有历史记录了");
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

        search_shop.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is shown only while there is text. Its click listener is
                // reattached on every non-empty change and empties the box.
                if (s.length() == 0) {
                    img_delete.setVisibility(View.GONE);
                } else {
                    img_delete.setVisibility(View.VISIBLE);
                    img_delete.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            search_shop.setText("");
                        }
                    });
                    showKeyboard(search_shop);
                }
            }


        });

        search_shop.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int aId, KeyEvent
                    event) {
                // Only the search action is handled and consumed. Other editor actions return
                // false so the default handling still applies.
                if (aId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) search_shop.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The query is forwarded and saved to history only when a listener has been
                    // registered. The screen closes either way.
                    if (OnTwoClickListener != null) {
                        OnTwoClickListener.onclick(search_shop.getText().toString().trim());
                        try {
                            judgeNoRepalt(search_shop.getText().toString().trim());
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    finish();
                    return true;
                }
                return false;
            }
        });

    }
    /**
     * Saves content as a new history row unless an existing row has exactly equal content. findAll
     * returning null or an empty list both lead to a save. The match is case-sensitive: with
     * "solder" stored, "solder" is skipped but "Solder" is saved.
     */
    public void judgeNoRepalt(String content) throws DbException {
        HisSbSearch.setContent(content);
        List<HisSbSearch> all = db.findAll(HisSbSearch.class);
        if (all == null) {
            db.save(this.HisSbSearch);
        } else if (all.size() > 0) {
            for (int i = 0; i < all.size(); i++) {
                Log.e("dbgetContent", all.get(i).getContent());
                if (all.get(i).getContent().equals(content)) {
                    return;
                }
            }
            db.save(this.HisSbSearch);
        } else {
            db.save(this.HisSbSearch);
        }

    }
    /**
     * Reloads history ordered by id descending, so rows saved later appear first as long as ids
     * increase. When the query returns null, no adapter is created and a toast reports that there
     * is no history.
     */
    private void setHisData() {
        if (list2.size()>0){
            list2.clear();
        }
        try {
            hisList = db.findAll(Selector.from(HisSbSearch.class).orderBy("id", true));
            if (hisList != null) {
                list2.addAll(hisList);
                histroyAdapter = new HistroySeaAdapter2(list2,this);
                seach_his_list.setAdapter(histroyAdapter);
            } else {
                showToast("暂无历史记录");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the hot labels while showing progress. hideProgress runs after the try block on
     * success and in onFailure, so the indicator is always hidden. Only response code 1 builds UI:
     * each label becomes a clickable chip with 5 px margins and is also collected into list_str
     * for the tag cloud. Any exception while parsing or building views shows a toast instead.
     */
    private void getBiaoQian() {
        showProgress();
        httpUtil.send(HttpRequest.HttpMethod.GET, SEARCH_LABEL_URL, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    searchLabel = JsonParser.getLabel(result);
                    if (searchLabel.getCode() == 1) {
                        labelList = searchLabel.getData();
                        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                        lp.leftMargin = 5;
                        lp.rightMargin = 5;
                        lp.topMargin = 5;
                        lp.bottomMargin = 5;
                        // A fresh list is created on each successful load, and all of its labels
                        // are passed to the tag cloud once the loop ends.
                        list_str = new ArrayList<String>();
                        for (int i = 0; i < labelList.size(); i++) {
                            view = new TextView(ShopSearchOfNearByService2Activity.this);
                            labContent = labelList.get(i).getName();
                            list_str.add(labContent);
                            view.setText(labContent);
                            view.setTextSize(16);
                            view.setPadding(10, 5, 10, 5);
                            view.setTextColor(getResources().getColor(R.color.detail));
                            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.label_bg));
                            mFlowLayout.addView(view, lp);
                            view.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    TextView tv = (TextView) view;
                                    search_shop.setText(tv.getText().toString().trim());
                                }
                            });
                        }
                        tag.setTags(list_str);
                    }
                } catch (Exception e) {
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
                // With fanhui 2, the header click opens HomeActivity and leaves this screen on the
                // stack; any other value just closes it.
                if (fanhui == 2) {
                    startActivity(new Intent(this, HomeActivity.class));
                } else {
                    finish();
                }
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With fanhui 2, back opens HomeActivity. In every case the key event still goes on to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && fanhui == 2) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            // Only the back key closes the screen; other keys keep their normal behaviour.
            if (keyCode == KeyEvent.KEYCODE_BACK){
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Static, so the one registered listener is shared by every instance and stays set until it is
     * replaced. Callers set it through setOnClickListener before opening the screen.
     */
    static OnClickListener OnTwoClickListener;

    public static void setOnClickListener(OnClickListener onClickListener) {
        OnTwoClickListener = onClickListener;
    }

    /**
     * Receives the trimmed search text when the keyboard search action fires.
     */
    public interface OnClickListener {
        void onclick(String text);
    }
    @Override
    public void onTagClick(int position) {
        // position is the tag's index in the list given to setTags, which is this same list_str.
        String s = list_str.get(position);
        search_shop.setText(s);
    }
}
