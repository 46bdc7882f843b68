/*
 * Shows a two-pane category browser: a left navigation list of top-level category names and a
 * right list of entries for the selected category, both filled from ApiService.getJingPin. The
 * first request, with pid "1", fills both panes. Tapping a different navigation row marks it
 * selected and requests again with a pid derived from the row position, which replaces only the
 * right pane. The pid field is the state shared between the first load and those taps.
 */
package com.solderio.shop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseFragment;
import com.solderio.shop.dataService.ApiService;
import com.solderio.shop.dataService.ApiServiceCallback;
import com.solderio.shop.jingpinguan.JingPinGuanListViewAdapter;
import com.solderio.shop.jingpinguan.JingPinGuanNavigationAdapter;
import com.solderio.shop.model.JingPin;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类fragment
 */

public class CategoryFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private JingPinGuanNavigationAdapter myNavigationAdapter;
    private JingPinGuanListViewAdapter mListViewAdapter;
    private ListView navigation, mListView;
    /**
     * Category id sent to getJingPin; it starts at "1" and is rewritten from the tapped navigation
     * position.
     */
    private String pid = "1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_category, null);

        initView(inflate);
        initMyDemoData();
        return inflate;
    }

    private void initView(View inflate) {
        navigation = (ListView) inflate.findViewById(R.id.navigation_sort);
        mListView = (ListView) inflate.findViewById(R.id.listView);
        navigation.setOnItemClickListener(this);

    }

    //demo数据
    private void initMyDemoData() {
        ApiService.getInstance().getJingPin(pid).enqueue(new ApiServiceCallback<JingPin>() {
            @Override
            public void onSuccessful(JingPin jingPin) {
                if (jingPin != null) {
                    List<JingPin.Type1Bean> type1BeanList = jingPin.getType1();
                    ArrayList<String> typeNameList = new ArrayList<>();
                    // Names are copied in list order, so navigation row i shows the name of type1
                    // entry i.
                    for (int i = 0; i < type1BeanList.size(); i++) {
                        typeNameList.add(type1BeanList.get(i).getName());
                    }
                    List<JingPin.TypelistBean> typelist = jingPin.getTypelist();
                    showNavigationAdapter(typeNameList);
                    showMyAdapter(typelist);
                }
            }
        });

    }

    private void showNavigationAdapter(ArrayList<String> typeNameList) {
        // A new adapter is built for each response instead of the old one being updated.
        myNavigationAdapter = new JingPinGuanNavigationAdapter(typeNameList, getActivity());
        navigation.setAdapter(myNavigationAdapter);
    }

    private void showMyAdapter(List<JingPin.TypelistBean> typelist) {
        mListViewAdapter = new JingPinGuanListViewAdapter(typelist, getActivity());
        mListView.setAdapter(mListViewAdapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //清除缓存并退出 ImageLoader
        ImageLoader.getInstance().clearMemoryCache();
        // ImageLoader.getInstance returns a shared singleton, so both the cache clear above and
        // this stop act on the loader that every other caller of getInstance uses.
        ImageLoader.getInstance().stop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the row that is already selected does nothing, so no duplicate request is sent.
        if (myNavigationAdapter.getSelectedPosition() != position) {
            myNavigationAdapter.setSelectedPosition(position);
            myNavigationAdapter.notifyDataSetChanged();

            // Integer addition runs before the string concatenation, so position 2 gives 2 + 1 = 3
            // and pid "3"; the first row maps to "1", the same id the first load uses.
            pid = position + 1 + "";
            ApiService.getInstance().getJingPin(pid)
                    .enqueue(new ApiServiceCallback<JingPin>() {
                        @Override
                        public void onSuccessful(JingPin jingPin) {
                            if (jingPin != null) {
                                List<JingPin.TypelistBean> typelist = jingPin.getTypelist();
                                // Only the right list is rebuilt; the navigation names from the
                                // first load stay as they are.
                                showMyAdapter(typelist);
                            }
                        }
                    });
        }
    }
}
