/*
 * Search entry screen: shows recommended keywords fetched from the server, the locally stored
 * search history and a search box, and starts SearchResActivity when the keyboard's search action
 * is pressed. Tapping a keyword in the flow layout or tag cloud, or a history row, only puts it
 * into the box; the search itself starts from the keyboard. History rows come from the HisSearch
 * table through xUtils DbUtils and can be cleared from a footer row. The "fanhui" extra decides
 * where the back button and back key lead: 2 opens HomeActivity, and any other value finishes the
 * screen.
 */
package com.solderio.shop.activity.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.SearchResActivity;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.adapter.HistroySeaAdapter;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.HisSearch;
import com.solderio.shop.bean.SearchLabel;
import com.solderio.shop.bean.SearchRec;
import com.solderio.shop.bean.SearchReult;
import com.solderio.shop.entity.LabelEntity;
import com.solderio.shop.entity.ProductsEntity;
import com.solderio.shop.entity.RecEntity;
import com.solderio.shop.entity.ResEntity;
import com.solderio.shop.utils.JsonParser;
import com.solderio.shop.view.AutoMeasureHeightListView;
import com.solderio.shop.utils.TagCloudView3;
import com.solderio.shop.utils.URL;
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

public class FirstHisSearchActivity extends PubActivity implements View.OnClickListener, TagCloudView3.OnTagClickListener {
    private List<HisSearch> hisList;
    /**
     * Keyword names in the order received; onTagClick indexes into this list by tag position, so
     * it must match the list given to tag.setTags.
     */
    List<String> list_str;
    private XCFlowLayout mFlowLayout;
    private SearchLabel searchLabel;
    /**
     * Both URLs are built when the activity object is created, from the URL class's ZONG base and
     * ANQUAN2 suffix.
     */
    public String SEARCH_LABEL_URL = new URL().ZONG + "Search/recommend/" + new URL().ANQUAN2;
    public String SEARCH_KEY_URL = new URL().ZONG + "search/search/" + new URL().ANQUAN2;
    private EditText search_shop;
    private List<LabelEntity> labelList;
    TextView view;
    private int page = 1;
    private AutoMeasureHeightListView seach_his_list;
    private ImageView img_delete;
    /**
     * Value of the "fanhui" extra, or -1 when it is absent; 2 sends back navigation to
     * HomeActivity.
     */
    int fanhui;
    /**
     * Name of the calling screen; "SearchResActivity" makes a new search finish that screen's
     * current instance first.
     */
    String activity;
    public String contents;
    HistroySeaAdapter histroyAdapter;
    /**
     * Backing list of histroyAdapter; it is cleared and refilled in place, so the adapter sees the
     * changes after notifyDataSetChanged.
     */
    private List<HisSearch> list2;
    private RelativeLayout his_layout;
    DbUtils db;
    private HisSearch hisSearch;
    private ProductsEntity products;
    private List<RecEntity> recEntityList;
    private List<ResEntity> resList = new ArrayList<>();
    private SearchReult searchReult;
    private SearchRec searchRec;
    private RelativeLayout coupons_img;
    TagCloudView3 tag;

    String labContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstpage_history);
        tag = (TagCloudView3) findViewById(R.id.tag_cloud_view);
        tag.setOnTagClickListener(this);
        page = 1;
        fanhui = getIntent().getIntExtra("fanhui", -1);
        activity = getIntent().getStringExtra("activity");
        findView();
        // the search field only exists after findView()
        if (!TextUtils.isEmpty(getIntent().getStringExtra("firsthis"))) {
            // Setting the text fires the text watcher registered in findView, which shows the
            // delete icon and the keyboard.
            contents = getIntent().getStringExtra("firsthis");
            search_shop.setText(contents);
        }
        // initData has to run before setHisData, which calls list2.size() and needs the list to
        // exist.
        initData();
        // The label request is asynchronous, so history loads at once from the local database
        // while labels arrive later.
        getBiaoQian();
        setHisData();
    }

    /**
     * initialize data
     */
    private void initData() {
        hisList = new ArrayList<HisSearch>();
        list2 = new ArrayList<HisSearch>();
    }

    /**
     * initialize view
     */

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void findView() {
        // Opens the xUtils database used to read and clear the HisSearch history table.
        db = DbUtils.create(this);
        hisSearch = new HisSearch();
        mFlowLayout = (XCFlowLayout) findViewById(R.id.search_flowlayout);
        seach_his_list = (AutoMeasureHeightListView) findViewById(R.id.seach_his_list);
        search_shop = (EditText) findViewById(R.id.search_shop);
        img_delete = (ImageView) findViewById(R.id.img_delete);
        // Footer row holding the clear-history control, shown below the history entries.
        View inflate1 = LayoutInflater.from(this).inflate(R.layout.his_add_item, null);
        his_layout = (RelativeLayout) findViewById(R.id.his_layout);
        coupons_img = (RelativeLayout) findViewById(R.id.coupons_img);
        coupons_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_his_add = (TextView) inflate1.findViewById(R.id.tv_his_add);
        his_layout.setOnClickListener(this);
        // The footer is added here, before setHisData sets the adapter; older ListView versions
        // accept footers only when they are added before setAdapter.
        seach_his_list.addFooterView(inflate1);
        seach_his_list.setOnItemClickListener(hisListener);
        // clear search history
        tv_his_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // With history present, the list is emptied, the whole HisSearch table is
                    // dropped and the adapter is redrawn. list2 is only non-empty after setHisData
                    // has created histroyAdapter, so the adapter exists in this branch.
                    if (list2.size() > 0) {
                        list2.clear();
                        db.dropTable(HisSearch.class);
                        histroyAdapter.notifyDataSetChanged();
                    } else {
                        showToast("没有历史记录了");
                    }

                } catch (DbException e) {
                    e.printStackTrace();
                }

            }
        });


        /**
         *   //edittext text change listener
         */
        search_shop.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while there is text; its click listener is set again
                // on every non-empty change, replacing the previous one.
                if (editable.length() == 0) {
                    img_delete.setVisibility(View.GONE);
                } else {
                    img_delete.setVisibility(View.VISIBLE);
                    img_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            search_shop.setText("");

                        }
                    });
                    // This also runs when text is set from a label, tag or history row, so
                    // choosing one brings up the keyboard.
                    showKeyboard(search_shop);
                }

            }
        });
        /**
         *    soft keyboard listener
         */
        search_shop.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = true;
                // Returning true consumes only the search action; other actions return false and
                // keep the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) search_shop.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if ("SearchResActivity".equals(activity)) {
                        // Closes the result screen this one was opened from, through its static
                        // Instance, so the new search replaces it instead of stacking a second
                        // result screen; this screen itself stays open.
                        SearchResActivity.Instance.finish();
                    }
                    Intent intent = new Intent(FirstHisSearchActivity.this, SearchResActivity.class);
                    // The trimmed text is passed even when it is empty.
                    intent.putExtra("content", search_shop.getText().toString().trim());
                    startActivity(intent);
                } else {
                    flag = false;
                }
                return flag;
            }
        });
    }

    private void setHisData() {
        // list2 is cleared and refilled rather than replaced, so it stays the list the adapter
        // holds.
        if (list2.size() > 0) {
            list2.clear();
        }
        try {
            // orderBy with true sorts by id descending, so the entry with the highest id comes
            // first.
            hisList = db.findAll(Selector.from(HisSearch.class).orderBy("id", true));
            // A null result shows the no-history toast and leaves the list without an adapter.
            if (hisList != null) {
                list2.addAll(hisList);
                histroyAdapter = new HistroySeaAdapter(list2, this);
                seach_his_list.setAdapter(histroyAdapter);
            } else {
                showToast("暂无历史记录");
            }


        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     *  get label content
     */
    private void getBiaoQian() {

        // The progress shown here is hidden on every outcome: after the try block on success,
        // including parse errors, and in onFailure.
        showProgress();
        httpUtil.send(HttpRequest.HttpMethod.GET, SEARCH_LABEL_URL, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;


                    searchLabel = JsonParser.getLabel(result);
                    // Only code 1 builds the labels; other codes leave both label views empty and
                    // show no message.
                    if (searchLabel.getCode() == 1) {
                        labelList = searchLabel.getData();
                        // One LayoutParams object with 5-pixel margins on all sides is shared by
                        // every label view.
                        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.leftMargin = 5;
                        lp.rightMargin = 5;
                        lp.topMargin = 5;
                        lp.bottomMargin = 5;
                        list_str = new ArrayList<>();
                        for (int i = 0; i < labelList.size(); i++) {
                            // The view field is overwritten on each pass; the click handler reads
                            // the text from the clicked view v, so each label fills the box with
                            // its own name.
                            view = new TextView(FirstHisSearchActivity.this);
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
                                public void onClick(View v) {
                                    TextView tv = (TextView) v;
                                    search_shop.setText(tv.getText().toString().trim());
                                }
                            });
                        }
                        // The tag cloud gets the same names in the same order as the flow layout,
                        // so a tag position maps directly to an index in list_str.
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

    /**
     * Reads the text of the row's tv_mb_type view instead of using position, so it takes exactly
     * what the adapter displayed.
     */
    private AdapterView.OnItemClickListener hisListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TextView tv = (TextView) view.findViewById(R.id.tv_mb_type);
            String hisAdd = tv.getText().toString().trim();
            search_shop.setText(hisAdd);
        }
    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Same destinations as the back key in onKeyDown; with fanhui 2, this screen is not
            // finished when HomeActivity opens.
            case R.id.his_layout:
                if (fanhui == 2) {
                    Intent go_back = new Intent(this, HomeActivity.class);
                    startActivity(go_back);
                } else {
                    finish();
                }
                break;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With fanhui 2, the back key opens MainActivity; otherwise the back key closes the
        // screen, so other keys keep their normal behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && fanhui == 2) {
            Intent go_back = new Intent(this, HomeActivity.class);
            startActivity(go_back);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // super.onKeyDown still runs after either branch, so the back key also gets the
        // framework's default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTagClick(int position) {
        // position is the tag's index in list_str, set through tag.setTags in getBiaoQian; tags
        // only exist after that call, so list_str is filled by then.
        String str =  list_str.get(position);
        search_shop.setText(str);
    }
}
