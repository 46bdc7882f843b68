/*
 * Hosts the favorites screen: a two-tab pager with a product favorites fragment and a shop
 * favorites fragment, plus an edit toggle and a delete button. Edit mode flips the label, shows
 * the delete button, sets the static isShowDelete flag and tells the visible page's adapter to
 * show its selection state. Delete reads the checked rows of the visible page's adapter and
 * collects their ids into productIds. It hands them to that fragment's delete method, then empties
 * the list. Both actions touch only the page that is current at click time.
 */
package com.solderio.shop.activity.shop;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solderio.shop.R;
import com.solderio.shop.adapter.TabFragmentAdapter;
import com.solderio.shop.entity.Favorite;
import com.solderio.shop.fragment.collect.CollectProductFragment;
import com.solderio.shop.fragment.collect.CollectShopFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MemberFavoriteActivity extends ActionBarActivity implements View.OnClickListener {
    @BindView(R.id.tabLayout_favorite)
    TabLayout mTabLayout;
    /**
     * Tab titles, also passed to the pager adapter in the same order as the fragments: index 0
     * products, index 1 shops.
     */
    public String[] titles = {"商品","店铺"};
    @BindView(R.id.view_pager_member)
    ViewPager mViewPager;
    private CollectProductFragment available;
    private CollectShopFragment shopFrag;
    private TextView tv_edit;
    private RelativeLayout rlFan;
    private Button btn_delete;
    /**
     * Scratch list of ids for one delete click; cleared at the end of every delete, so ids never
     * carry over into the next one.
     */
    List<String> productIds =  new ArrayList<>();
    /**
     * Static, so the edit state can be read without a reference to this activity; true from
     * entering edit mode until leaving it.
     */
    public static boolean isShowDelete = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        // Fills mTabLayout and mViewPager through the generated binding; this must run before they
        // are used below.
        ButterKnife.bind(this);

        mTabLayout.addTab(mTabLayout.newTab().setText(titles[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[1]));
        mTabLayout.setupWithViewPager(mViewPager);

        // Fragment order fixes the page indexes: the edit and delete handlers treat item 0 as
        // products and any other item as shops.
        List<Fragment> fragments = new ArrayList<>();
         available = new CollectProductFragment();
        fragments.add(available);
         shopFrag = new CollectShopFragment();
        fragments.add(shopFrag);
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles));
        mViewPager.setAdapter(adapter);
        inint();
    }

    public void inint() {
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        btn_delete = (Button) findViewById(R.id.btn_delete);
        rlFan = (RelativeLayout) findViewById(R.id.act_wode_shou_cang_fan);
        rlFan.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_wode_shou_cang_fan:
                finish();
                break;
            case R.id.tv_edit:

                // The label decides the mode: if it reads edit, edit mode is entered; any other
                // text leaves it.
                boolean isEdit = "编辑".equals(tv_edit.getText());

                if (isEdit) {
                    tv_edit.setText("完成");
                    btn_delete.setVisibility(View.VISIBLE);
                    isShowDelete = true;
                    doEditListener(true);
                } else {
                    tv_edit.setText("编辑");
                    btn_delete.setVisibility(View.GONE);
                    isShowDelete = false;
                    doEditListener(false);
                }


                break;
            case R.id.btn_delete:
                // The adapter may still be null if the fragment has not created it; then nothing
                // is collected and no delete call is made.
                if(mViewPager.getCurrentItem()==0){
                    if(available.adapter!=null){
                        if(available.adapter.list!=null && available.adapter.list.size()!=0){
                            for(int i=0 ; i<available.adapter.list.size();i++){
                                if( available.adapter.list.get(i).isCheck){
                                    productIds.add(available.adapter.list.get(i).product_id);
                                }
                            }
                            available.deleteGoods(productIds);
                        }else {
                            Toast.makeText(this, "没有数据", Toast.LENGTH_LONG).show();
                        }

                    }
                }else{
                    if(shopFrag.adapter!=null){
                        if(shopFrag.adapter.list!=null && shopFrag.adapter.list.size()!=0){
                            for(int i=0 ; i<shopFrag.adapter.list.size();i++){
                                if( shopFrag.adapter.list.get(i).isCheck){
                                    // Shop rows contribute shop_zid, collected into the same id
                                    // list used for products.
                                    productIds.add(shopFrag.adapter.list.get(i).shop_zid);
                                }
                            }
                            shopFrag.deleteShops(productIds);

                        }else {
                            Toast.makeText(this, "没有数据", Toast.LENGTH_LONG).show();
                        }
                    }


                }
                productIds.clear();

                break;
        }
    }

    public void doEditListener(boolean isShow) {
        // Only the current page's adapter is updated; the other page keeps its previous show
        // state.
        if(mViewPager.getCurrentItem()==0){
            if(available.adapter!=null){
                available.adapter.setIsShow(isShow);
            }
        }else{
            if(shopFrag.adapter!=null){
                shopFrag.adapter.setIsShow(isShow);
            }

        }
    }

}
