/*
 * Shows one flagship category's items in a pull-to-refresh grid, loaded page by page using the
 * category id from the "sid" argument. Becoming visible resets to page 1 and reloads. Pulling from
 * the end requests the next page and appends it, and a failed request steps the page counter back
 * so the next pull retries that page. list_str is the adapter's backing list, so each change to it
 * is followed by notifyDataSetChanged.
 */
package com.solderio.shop.fragment.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.R;
import com.solderio.shop.adapter.QijianGidAdapter;
import com.solderio.shop.bean.Qianjianitem;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlagshipListFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2{
    PullToRefreshGridView grid;
    /**
     * Handed to QijianGidAdapter as its data; pages are appended to it, and it is cleared on every
     * reload.
     */
    public List<Qianjianitem> list_str = new ArrayList<>();
    QijianGidAdapter qijianGidAdapter;
    String sid;
    /**
     * 1-based number of the page most recently requested.
     */
    int page =1;
    Boolean b =false;
    @Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_flagship_list, null);
        initfind(inflate);
        b =true;
		return inflate;
	}

	private void initHttp() {
		HttpUtils httpUtils= new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000*20);
		// For example, sid "7" on page 2 requests base + "pid=7&page=2", so the base must already
		// end with a query separator.
		httpUtils.send(HttpRequest.HttpMethod.GET,  URL.getQIJIANDIAN()+"pid="+sid+"&page="+page, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				try {
					JSONObject jsonObject = new JSONObject(result);
					// A non-200 code or a missing data array is treated as the end of the list,
					// and page is not rolled back in that case.
					if(jsonObject.getInt("code")==200 && jsonObject.optJSONArray("data")!=null){
						JSONArray jsonArray = jsonObject.optJSONArray("data");
						List<Qianjianitem> qianjianitems = JSON.parseArray(jsonArray.toString(),Qianjianitem.class);
                        Log.e("info","List"+list_str);
                        list_str.addAll(qianjianitems);
                        qijianGidAdapter.notifyDataSetChanged();
                        grid.onRefreshComplete();
					}else{
                        Toast.makeText(getActivity(),"已经没有更多数据",Toast.LENGTH_SHORT).show();
                        grid.onRefreshComplete();
                    }
			    }catch (JSONException e) {
                e.printStackTrace();
            }
            }
			
			@Override
			public void onFailure(HttpException e, String s) {
				// Rolling back keeps the counter on the last page that loaded: a failed page 3
				// returns it to 2, so the next pull-up asks for 3 again, while page 1 is never
				// decremented.
				if (page>1){
					page--;
				}
				Toast.makeText(getActivity(),"网络请求失败",Toast.LENGTH_SHORT).show();
				grid.onRefreshComplete();
			}
		});
	}

	private void initfind(View inflate) {
        grid = (PullToRefreshGridView) inflate.findViewById(R.id.MyGrid);
        // Only pulling from the bottom is enabled, so further pages arrive through
        // onPullUpToRefresh and the first page through setUserVisibleHint.
        grid.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        grid.setOnRefreshListener(this);
        qijianGidAdapter = new QijianGidAdapter(list_str, getActivity());
        grid.setAdapter(qijianGidAdapter);
    }
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page=1;
        if(list_str.size()>0){
            list_str.clear();
        }
        initHttp();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        page++;
        initHttp();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // The sid is put into the arguments by FlagshipListGroupFragment's pager adapter in
            // getItem.
            sid= getArguments().getString("sid");
            Log.e("info", "pid" + sid);
            page=1;
            list_str.clear();
            // The adapter exists only after onCreateView has run, and this hint can arrive before
            // that.
            if (qijianGidAdapter != null) {
                qijianGidAdapter.notifyDataSetChanged();
            }
            initHttp();
        }
	}
}
