/*
 * Shows one shop's products in a pull-to-refresh list whose header view holds an auto-scrolling
 * pager, a dot layout and a tag grid. onCreateView resets the page and type-id records kept
 * through xUtils DbUtils, wires up the views and calls initView. initView POSTs shop_zid, uid and
 * sign, then appends the parsed "pros" array to list_grid, the list behind the PtrfGridViews
 * adapter. Pulling down clears list_grid and reloads; pulling up increments the static page
 * counter, stores it as the only MsPage record and reloads. A tag click marks the tag as selected,
 * resets the stored page to 1 and, for tags 0 to 3, stores a type id.
 */
package com.dorrobex.A6970406947389.fragment.Found.shop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.MsdActivity;
import com.solderio.shop.adapter.PtrfGridViews;
import com.solderio.shop.adapter.SaleTodayAdapters;
import com.solderio.shop.adapter.TagGrid;
import com.solderio.shop.auto.AutoScrollViewPager;
import com.dorrobex.A6970406947389.bean.MsPage;
import com.dorrobex.A6970406947389.bean.MsTypeId;
import com.solderio.shop.bean.Msd;
import com.solderio.shop.bean.ProsEntity;
import com.solderio.shop.view.AutoMeasureHeightGridView;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.URL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppAllFragments extends Fragment implements OnRefreshListener2, OnItemClickListener{
	LinearLayout layout;
	public ShoppAllFragments found;
	TagGrid tagGrid;
	AutoScrollViewPager viewpager;
	private PullToRefreshListView mPullRefreshListView;
	View inflate;
	/**
	 * Backing list shared with ptrfGridView; every change to it is followed by
	 * notifyDataSetChanged so the adapter stays in step.
	 */
	private List<ProsEntity> list_grid = new ArrayList<ProsEntity>();
	/**
	 * 标签列表
	 */
	private List<Msd> list_tag = new ArrayList<Msd>();;

	/**
	 * Tag clicks clear this list and reload through initView only when it is non-empty.
	 */
	private List<ProsEntity> list_surround = new ArrayList<ProsEntity>();

	/**
	 * Returns an instance with no arguments; onCreateView reads the "shop_id" argument, so the
	 * caller must set arguments holding that key before the fragment is shown.
	 */
	public static ShoppAllFragments newInsance() {
		return new ShoppAllFragments();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	SaleTodayAdapters saleTodayAdapter;
	public ListView list;
	View inflate2;
	LinearLayout gridlayout;
	PtrfGridViews ptrfGridView;
	AutoMeasureHeightGridView grid;
	/**
	 * Created in onCreateView and used by the tag-click and pull-up handlers, so those handlers
	 * depend on onCreateView having run first.
	 */
	DbUtils dbUtils;
	/**
	 *获取传过来的值
	 */
	String shop_id;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent: inflate is the view this method returns, and inflate2 becomes
		// the list's header view.
		inflate = inflater.inflate(R.layout.sale_today_fragment1, null);
		inflate2 = inflater.inflate(R.layout.taxexample_fragmentx, null);
		shop_id = getArguments().getString("shop_id");
		dbUtils = DbUtils.create(getActivity());
		// A page-1 record and an empty type id are saved before the reads, so both findAll results
		// hold at least those records. Both size checks therefore pass, and each table ends with
		// one fresh record: page 1 and type id "".
		try {
			MsPage p1 = new MsPage();
			p1.setPage(1);
			MsTypeId today1 = new MsTypeId();
			today1.setTypeid("");
			dbUtils.save(today1);
			dbUtils.save(p1);
			List<MsPage> all = dbUtils.findAll(MsPage.class);
			List<MsTypeId> type = dbUtils.findAll(MsTypeId.class);
			if (all.size() > 0) {
				dbUtils.deleteAll(all);
				MsPage p = new MsPage();
				p.setPage(1);
				dbUtils.save(p);
			}
			if (type.size() > 0) {
				dbUtils.deleteAll(type);
				MsTypeId today = new MsTypeId();
				today.setTypeid("");
				dbUtils.save(today);
			}
              // A DbException skips this first load. The request is asynchronous, and its callback
              // uses mPullRefreshListView and ptrfGridView, which are assigned further down in
              // this method.
              initView();
		} catch (DbException e) {
			e.printStackTrace();
		}

		viewpager = (AutoScrollViewPager) inflate2.findViewById(R.id.taxe_fragment_asvp);
		mPullRefreshListView = (PullToRefreshListView) inflate.findViewById(R.id.pull_refresh_list);
		// BOTH enables pull-down and pull-up, which route to onPullDownToRefresh and
		// onPullUpToRefresh.
		mPullRefreshListView.setMode(Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(this);
		mPullRefreshListView.setOnItemClickListener(this);

		list = mPullRefreshListView.getRefreshableView();
		// The header is added before setAdapter, which older ListView versions require for header
		// views.
		list.addHeaderView(inflate2);
		ptrfGridView = new PtrfGridViews(list_grid, getActivity());
		mPullRefreshListView.setAdapter(ptrfGridView);
		mPullRefreshListView.getRefreshableView();
		mPullRefreshListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions 0 and 1 are the list's loading header and the header view added to it,
				// so rows start at position 2; each row shows two items of list_grid.
				if (position < 2) return;
				// Worked example: position 3 gives (3 - 2) * 2 = 2, the first item of the second
				// row, and its shop id is passed to MsdActivity.
				String vipid = list_grid.get((position - 2) * 2).getShop_id();
				Intent intent = new Intent(getActivity(), MsdActivity.class);
				intent.putExtra("shop_id", vipid);
				startActivity(intent);
			}
		});
		layout = (LinearLayout) inflate2.findViewById(R.id.sur_dot_layout);
		gridlayout = (LinearLayout) inflate2.findViewById(R.id.taxe_fragment_linear);
		grid = (AutoMeasureHeightGridView) inflate2.findViewById(R.id.taxe_fragment_gridview);
		tagGrid = new TagGrid(list_tag, getActivity());
		grid.setAdapter(tagGrid);
		grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Marks position 0 as selected before any click, so the grid opens with the first tag
		// highlighted.
		tagGrid.setSeclection(0);
		tagGrid.notifyDataSetChanged();
		grid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Selection and redraw happen for every position, including positions above 3,
				// which change nothing else.
				tagGrid.setSeclection(position);
				Log.e("位置","postion"+position);
				tagGrid.notifyDataSetChanged();
				// Position 0 stores an empty type id. Positions 1 to 3 store the id of the
				// list_tag entry at the clicked position. Each case deletes every MsPage and
				// MsTypeId record first, so each table keeps a single record.
				if (position == 0) {
					try {
						List<MsPage> all = dbUtils.findAll(MsPage.class);
						List<MsTypeId> type = dbUtils.findAll(MsTypeId.class);
						if (all.size() > 0) {
							dbUtils.deleteAll(all);
						}
						if (type.size() > 0) {
							dbUtils.deleteAll(type);
						}
						MsPage p = new MsPage();
						// Resetting the static counter means the next pull-up raises it to 2.
						page = 1;
						p.setPage(1);
						MsTypeId today = new MsTypeId();
						today.setTypeid("");
						dbUtils.save(today);
						dbUtils.save(p);
						if (list_surround.size() > 0) {
							list_surround.clear();
							saleTodayAdapter.notifyDataSetChanged();
							initView();
						}
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
				if (position == 1) {
					try {
						Msd msd = list_tag.get(position);
						String type_id = list_tag.get(position).getId();
						List<MsPage> all = dbUtils.findAll(MsPage.class);
						List<MsTypeId> type = dbUtils.findAll(MsTypeId.class);
						if (all.size() > 0) {
							dbUtils.deleteAll(all);
						}
						if (type.size() > 0) {
							dbUtils.deleteAll(type);
						}
						MsPage p = new MsPage();
						page = 1;
						p.setPage(1);
						MsTypeId today = new MsTypeId();
						today.setTypeid(type_id);
						dbUtils.save(today);
						dbUtils.save(p);
						if (list_surround.size() > 0) {
							list_surround.clear();
							saleTodayAdapter.notifyDataSetChanged();
							initView();
						}
					} catch (DbException e) {
						e.printStackTrace();
					}
				} else if (position == 2) {
					try {
						Msd msd = list_tag.get(position);
						String type_id = list_tag.get(position).getId();
						List<MsPage> all = dbUtils.findAll(MsPage.class);
						List<MsTypeId> type = dbUtils.findAll(MsTypeId.class);
						if (all.size() > 0) {
							dbUtils.deleteAll(all);
						}
						if (type.size() > 0) {
							dbUtils.deleteAll(type);
						}
						MsPage p = new MsPage();
						page = 1;
						p.setPage(1);
						MsTypeId today = new MsTypeId();
						today.setTypeid(type_id);
						dbUtils.save(today);
						dbUtils.save(p);
						if (list_surround.size() > 0) {
							list_surround.clear();
							saleTodayAdapter.notifyDataSetChanged();
							initView();
						}
					} catch (DbException e) {
						e.printStackTrace();
					}
				} else if (position == 3) {
					try {
						Msd msd = list_tag.get(position);
						String type_id = list_tag.get(position).getId();
						List<MsPage> all = dbUtils.findAll(MsPage.class);
						List<MsTypeId> type = dbUtils.findAll(MsTypeId.class);
						if (all.size() > 0) {
							dbUtils.deleteAll(all);
						}
						if (type.size() > 0) {
							dbUtils.deleteAll(type);
						}
						MsPage p = new MsPage();
						page = 1;
						p.setPage(1);
						MsTypeId today = new MsTypeId();
						today.setTypeid(type_id);
						dbUtils.save(today);
						dbUtils.save(p);
						if (list_surround.size() > 0) {
							list_surround.clear();
							saleTodayAdapter.notifyDataSetChanged();
							initView();
						}
					} catch (DbException e) {
						e.printStackTrace();
					}
				}

			}
		});
		return inflate;
	}
    /**
     * 获取网络数据
     **/
	public void initView() {
		try {
			// A new HttpUtils is created for each request, and nothing here cancels an earlier
			// request that is still running.
			HttpUtils http = new HttpUtils();
			RequestParams requestParams = new RequestParams();
			requestParams.addBodyParameter("shop_zid", shop_id);
			// Concatenating with "" turns u_id into a string body parameter.
			requestParams.addBodyParameter("uid", PrefsConfig.u_id + "");
			requestParams.addBodyParameter("sign", "1");
			// The endpoint is ZONG, then the path, then ANQUAN2, each read from a fresh URL
			// instance.
			http.send(HttpMethod.POST, new URL().ZONG + "Find/getOne" + new URL().ANQUAN2,
					requestParams, new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException e, String s) {
							// On failure only the refresh indicator is stopped; list_grid keeps
							// whatever it already held.
							mPullRefreshListView.onRefreshComplete();
						}
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String result = responseInfo.result;
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // A missing "data" object makes getJSONObject throw a
                                // JSONException, which the outer catch handles. A missing "pros"
                                // array makes optJSONArray return null, which inside the inner
                                // try shows the "no more data" toast.
                                JSONObject data= jsonObject.getJSONObject("data");
								JSONArray prose= data.optJSONArray("pros");
                                Log.e("全部商品","prose"+prose);
                                try {
                                    // Results are appended and never replaced, so repeated loads
                                    // add to list_grid. onRefreshComplete runs whether the array
                                    // is non-empty, empty, or parsing throws.
                                    if (prose.length() > 0) {
                                        // fastjson maps each object in the array onto a
                                        // ProsEntity.
                                        List<ProsEntity> msdgrids = JSON.parseArray(prose.toString(), ProsEntity.class);
                                        list_grid.addAll(msdgrids);
                                        ptrfGridView.notifyDataSetChanged();
                                    }
                                    mPullRefreshListView.onRefreshComplete();

                                } catch (Exception e) {
                                    Toast.makeText(getActivity(), "已经没有更多数据", Toast.LENGTH_SHORT).show();
                                    mPullRefreshListView.onRefreshComplete();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
				});
		} catch (Exception e) {
			// Catches exceptions thrown while the request is being built or sent. Errors inside
			// the callbacks are handled there.
			e.printStackTrace();
		}
	}
	/**
	 * Empty: the anonymous listener set in onCreateView replaces this one on the pull-to-refresh
	 * list.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Clearing list_grid before the reload makes the list show only the fresh response, since
		// initView always appends.
		page = 1;
		list_grid.clear();
		ptrfGridView.notifyDataSetChanged();
		initView();
	}
    /**
     * 页码数
     */
	public static int page = 1;
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	    try {
            // Worked example: starting from 1, the first pull-up makes page 2. The old records are
            // deleted and a single MsPage with page 2 is saved, and the toast reads "DutyFree2".
            page++;
            List<MsPage> all = dbUtils.findAll(MsPage.class);
            if (all.size() > 0) {
                dbUtils.deleteAll(all);
            }
            Toast.makeText(getActivity(), "DutyFree" + page, Toast.LENGTH_LONG).show();
            MsPage p = new MsPage();
            p.setPage(page);
            dbUtils.save(p);
            // The response is appended below the items already in list_grid, because nothing is
            // cleared on this path.
            initView();
        } catch (DbException e) {
            e.printStackTrace();
        }
	}
}
