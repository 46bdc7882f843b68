/*
 * Shows a horizontal track of five level balls with a progress bar, plus a crown and a backdrop on
 * the selected ball, above a grid of privileges fetched for one level. onCreate reads the two
 * grade strings and len from the intent. It converts dp sizes to pixels, binds the views, starts
 * the first request and then lays out the track. setRanging derives every ball position from one
 * shared formula, sizes the bar and starts MyRunable. MyRunable grows the bar in 40 ms steps on
 * the main handler and scrolls the track to the current ball. Tapping a ball sets curgrade,
 * reloads the privileges through initHttp and scrolls, while tapping a grid cell opens the detail
 * screen with that item's URL and content.
 */
package com.solderio.shop.activity.level;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.R;
import com.solderio.shop.adapter.LevelGridView;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.Level;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.AutoMeasureHeightGridView;
import com.solderio.shop.view.MyScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * grade picks which ball is drawn large and yellow and where the crown and backdrop go. curgrade
 * picks whose privileges are loaded and is changed by taps.
 */
public class VipLevelPrivilegeListActivity extends PubActivity implements View.OnClickListener {
    /**
     * Holds the top-level entries of the latest reply, and the same list object is handed to the
     * grid adapter, so a grid position indexes straight into it.
     */
    List<Level> list_privilegelists = new ArrayList<Level>();
    LinearLayout context_text;
    private LinearLayout roundtext;
    private LinearLayout roundlayout;
    private ProgressBar bar;
    private ImageView img_back;
    private ImageView crown;
    private RelativeLayout rel;
    private MyScrollView linerlayout;
    RelativeLayout privilege;
    Button img1;
    Button img2;
    Button img3;
    Button img4;
    Button img5;
    /**
     * Slot 0 is never filled; labels use indexes 1 to 5 to match the ball numbers.
     */
    private TextView[] text = new TextView[6];
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text4;
    private TextView text5;
    /**
     * Pixel sizes filled once by initRanging; every position formula in setRanging, the runnables
     * and slideview reads them, so initRanging must run first.
     */
    int width, spacing, ballSize, CurballSize, backSize, backHight, backHights, crowns, contextSize, contextHight, crown_width,
	    crown_height;
    /**
     * grade and curgrade come from parsed intent strings and are handled as 1 to 5; len is the
     * bar's final progress, -1 when the extra is absent.
     */
    int curgrade, grade, len;
    AutoMeasureHeightGridView grid, Grid_use, Grid_money;
    /**
     * Animation counter in thousandths of the track length; setRanging resets it to 20 before
     * posting MyRunable.
     */
    int num = 20;
    /**
     * Built with the activity on the main thread, so anything posted here runs on the UI thread;
     * handleMessage adds nothing and the handler only posts and cancels runnables.
     */
    Handler handler = new Handler() {
	@Override
	public void handleMessage(Message msg) {
	    super.handleMessage(msg);
	}
    };
    String grades, curgrades, avatar1;
    private DisplayImageOptions instance;
    private ImageLoader imageLoader;
    private RelativeLayout text_layout;
    /**
     * Right edge in pixels of ball grade, computed in setRanging the same way as curSize.
     */
    int selectedOffset;
    /**
     * Thousandths of the track at which MyRunable stops growing the bar.
     */
    int progressPermille;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_vip_level_privilege_list);
	curgrades = getIntent().getStringExtra("curgrade");
	grades = getIntent().getStringExtra("grade");
	len = getIntent().getIntExtra("len", -1);
	// parseInt throws NumberFormatException if either extra is missing or not a number, so callers
	// must always pass both as digit strings.
	grade = Integer.parseInt(grades);
	curgrade = Integer.parseInt(curgrades);
	setLeftBlack();
	setCenterTitle("特权");

	// Sizes must exist before setRanging, and views must be bound before setRanging and before the
	// reply callback writes to grid.
	initRanging();
	showProgress();
	initfind();
	initHttp();
	setRanging();

    }

    MyRunable myRunable;

    class MyRunable implements Runnable {
	public void run() {
	    // The scroll fires only on the first tick, while num still holds its start value. The
	    // offset is the large ball's centre minus half the screen: at width 1080 and density 2
	    // with curgrade 3, curSize is 1170, the offset is 1170 - 540 - 70 = 560, and the centre
	    // 1100 minus 560 is 540.
	    if (num == 20) {

		linerlayout.startScrollView2(VipLevelPrivilegeListActivity.this, curSize - width / 2 - CurballSize / 2);
	    }
	    // Tested before drawing: with grade 3 in that example the track is 2200 px and
	    // progressPermille is 531. num runs 20, 73, ..., 497 (progress 1093), then hits 550 and
	    // the bar jumps to len. Since num starts at 20, any progressPermille below 20 stops at
	    // once, so a zero step never loops.
	    if (num > progressPermille) {
	        
		handler.removeCallbacks(myRunable);
		bar.setProgress(len);
		return;
	    } else {
		// Reposted before the progress is set, so each tick schedules the next one 40 ms later
		// until the stop test passes.
		handler.postDelayed(myRunable, 40);
	    }

	    // num is in thousandths of the track; the bar's max is in pixels.
	    bar.setProgress(num * (spacing * 4 + width + ballSize * 3 + CurballSize) / 1000);
	    num += progressPermille / 10;
	}
    }

    MyRunables myRunables;

    @Override
    public void setLeftBlack() {
	View view = findViewById(com.solderio.shop.R.id.btn_back);
	view.setOnClickListener(new View.OnClickListener() {
	    public void onClick(View v) {
		finish();
	    }
	});
    }

    /**
     * Loads the privileges for curgrade, the grade whose ball was chosen. The list is cleared
     * when the reply for the latest chosen grade arrives so repeated calls from onClick do not
     * pile up entries.
     */
    private void initHttp() {
	// Captured so the callbacks can tell whether a later tap changed curgrade. Stale replies and
	// errors are dropped without hiding the progress indicator, which the newer request will hide.
	final int requestGrade = curgrade;
	OkHttpUtils.post().url(URL.getLEVEL()).addParams("grade", requestGrade + "").build().execute(new StringCallback() {

		    @Override
		    public void onError(Call arg0, Exception arg1) {
			if (requestGrade != curgrade) {
			    return;
			}
			hideProgress();
			toast("网络连接失败");
		    }

		    @Override
		    public void onResponse(String response) {
			if (requestGrade != curgrade) {
			    return;
			}
			try {
			    hideProgress();
			    Log.d("获取等级特权:", URL.getLEVEL() + "grade=" + curgrade);
			    JSONObject jsonObject = new JSONObject(response);
			    int code = jsonObject.optInt("code");
			    // Only code 200 with a non-empty data array rebuilds the grid; any other reply
			    // shows the server's msg and leaves the previous grid in place.
			    if (code == 200) {
				JSONArray jsonArray = jsonObject.optJSONArray("data");
				if (jsonArray.length() > 0 && jsonArray.toString() != "") {
				    List<Level> privilegelists = JSON.parseArray(jsonArray.toString(), Level.class);
				    list_privilegelists.clear();
				    for (int i = 0; i < privilegelists.size(); i++) {
					Level privilegelist = privilegelists.get(i);
					String pid = privilegelist.getPid();
					// Entries whose pid is anything other than "0" are discarded.
					if (pid.equals("0")) {
					    list_privilegelists.add(privilegelist);
					}
				    }
				    // A new adapter is built on every accepted reply; the transparent selector
				    // removes the default highlight on tapped cells.
				    LevelGridView tiTleGridView = new LevelGridView(list_privilegelists, VipLevelPrivilegeListActivity.this);

				    grid.setAdapter(tiTleGridView);
				    grid.setSelector(new ColorDrawable(Color.TRANSPARENT));

				} else {
				    toast(jsonObject.getString("msg"));
				}
			    } else {
				toast(jsonObject.getString("msg"));
			    }
			} catch (JSONException e) {
			    e.printStackTrace();
			    Log.e("info", "程序崩溃");
			}
		    }
		});
    }

    private void initfind() {
	privilege = (RelativeLayout) findViewById(R.id.privilege);
	privilege.setOnClickListener(this);
	grid = (AutoMeasureHeightGridView) findViewById(R.id.myGrid);
	grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	    @Override
	    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the adapter position, valid here because the adapter shares list_privilegelists.
		Level privilegelist = list_privilegelists.get(arg2);
		Intent intent = new Intent(VipLevelPrivilegeListActivity.this, VipLevelPrivilegeDetailActivity.class);
		intent.putExtra("URL", privilegelist.getUrl());
		intent.putExtra("name", privilegelist.getContent());
		startActivity(intent);
	    }
	});
	context_text = (LinearLayout) findViewById(R.id.context_text);
	linerlayout = (MyScrollView) findViewById(R.id.layout);
	rel = (RelativeLayout) findViewById(R.id.rel);
	img_back = (ImageView) findViewById(R.id.backgrounds);
	bar = (ProgressBar) findViewById(R.id.bar);
	roundlayout = (LinearLayout) findViewById(R.id.roundlayout);
	img1 = (Button) findViewById(R.id.img1);
	img2 = (Button) findViewById(R.id.img2);
	img3 = (Button) findViewById(R.id.img3);
	img4 = (Button) findViewById(R.id.img4);
	img5 = (Button) findViewById(R.id.img5);
	img1.setOnClickListener(this);
	img2.setOnClickListener(this);
	img3.setOnClickListener(this);
	img4.setOnClickListener(this);
	img5.setOnClickListener(this);
	roundtext = (LinearLayout) findViewById(R.id.roundtext);
	text[1] = (TextView) findViewById(R.id.text1);
	text[2] = (TextView) findViewById(R.id.text2);
	text[3] = (TextView) findViewById(R.id.text3);
	text[4] = (TextView) findViewById(R.id.text4);
	text[5] = (TextView) findViewById(R.id.text5);

	crown = (ImageView) findViewById(R.id.crown);
	text_grade = (TextView) findViewById(R.id.text_grade);
    }
    
    private void initRanging() {
	WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	// Full display width in pixels; each layout formula puts ball 1's centre at width / 2.
	width = wm.getDefaultDisplay().getWidth();
	// Each size goes through dip2px; at density 2 spacing is 170, ballSize 100 and CurballSize
	// 140, the figures used in the examples here.
	spacing = dip2px(this, 85);
	ballSize = dip2px(this, 50);
	CurballSize = dip2px(this, 70);
	backSize = dip2px(this, 95);
	backHight = dip2px(this, 100);
	backHights = dip2px(this, 30);
	crowns = dip2px(this, 25);
	crown_width = dip2px(this, 35);
	crown_height = dip2px(this, 25);
	contextSize = dip2px(this, 250);
	contextHight = dip2px(this, 90);
	}

    int curSize;
    TextView text_growing,text_integral,text_name,text_grade;

    private void setRanging() {

	ViewGroup.MarginLayoutParams linearParams1 = (ViewGroup.MarginLayoutParams) bar.getLayoutParams();
	// Track width is the screen width plus four gaps, three small balls and one large ball: 1080 +
	// 680 + 300 + 140 = 2200 in the example. roundtext gets the same width so the labels run the
	// full length.
	linearParams1.width = spacing * 4 + width + ballSize * 3 + CurballSize;
	bar.setLayoutParams(linearParams1);

	ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) img1.getLayoutParams();
	// Ball 1's left margin is half the screen less half its own size, so at scroll 0 its centre
	// sits mid-screen; balls 2 to 5 follow, each after a gap of spacing. Only the ball equal to
	// grade gets CurballSize, 18sp text and the yellow image.
	if (grade == 1) {
	    linearParams.leftMargin = width / 2 - CurballSize / 2;
	    linearParams.width = CurballSize;

	    linearParams.height = CurballSize;
	    img1.setBackground(getResources().getDrawable(R.mipmap.roundyellow));
	    img1.setTextSize(18f);
	} else {
	    linearParams.leftMargin = width / 2 - ballSize / 2;
	    linearParams.width = ballSize;
	    linearParams.height = ballSize;
	    img1.setTextSize(13f);
	    img1.setBackground(getResources().getDrawable(R.mipmap.roundpurple));
	}

	img1.setLayoutParams(linearParams);

	ViewGroup.MarginLayoutParams linearParams2 = (ViewGroup.MarginLayoutParams) img2.getLayoutParams();
	linearParams2.leftMargin = spacing;
	if (grade == 2) {
	    linearParams2.width = CurballSize;
	    linearParams2.height = CurballSize;
	    img2.setTextSize(18f);
	    img2.setBackground(getResources().getDrawable(R.mipmap.roundyellow));
	} else {
	    linearParams2.width = ballSize;
	    linearParams2.height = ballSize;
	    img2.setTextSize(13f);
	    img2.setBackground(getResources().getDrawable(R.mipmap.roundpurple));
	}
	img2.setLayoutParams(linearParams2);

	ViewGroup.MarginLayoutParams linearParams3 = (ViewGroup.MarginLayoutParams) img3.getLayoutParams();
	linearParams3.leftMargin = spacing;
	if (grade == 3) {
	    linearParams3.width = CurballSize;
	    linearParams3.height = CurballSize;
	    img3.setTextSize(18f);
	    img3.setBackground(getResources().getDrawable(R.mipmap.roundyellow));
	} else {
	    linearParams3.width = ballSize;
	    linearParams3.height = ballSize;
	    img3.setTextSize(13f);
	    img3.setBackground(getResources().getDrawable(R.mipmap.roundpurple));
	}
	img3.setLayoutParams(linearParams3);

	ViewGroup.MarginLayoutParams linearParams4 = (ViewGroup.MarginLayoutParams) img4.getLayoutParams();
	linearParams4.leftMargin = spacing;
	if (grade == 4) {
	    linearParams4.width = CurballSize;
	    linearParams4.height = CurballSize;
	    img4.setTextSize(18f);
	    img4.setBackground(getResources().getDrawable(R.mipmap.roundyellow));
	} else {
	    linearParams4.width = ballSize;
	    linearParams4.height = ballSize;
	    img4.setTextSize(13f);
	    img4.setBackground(getResources().getDrawable(R.mipmap.roundpurple));
	}
	img4.setLayoutParams(linearParams4);

	ViewGroup.MarginLayoutParams linearParams5 = (ViewGroup.MarginLayoutParams) img5.getLayoutParams();
	linearParams5.leftMargin = spacing;
	if (grade == 5) {
	    linearParams5.width = CurballSize;
	    linearParams5.height = CurballSize;
	    img5.setTextSize(18f);
	    img5.setBackground(getResources().getDrawable(R.mipmap.roundyellow));
	} else {
	    linearParams5.width = ballSize;
	    linearParams5.height = ballSize;
	    img5.setTextSize(13f);
	    img5.setBackground(getResources().getDrawable(R.mipmap.roundpurple));
	}
	img5.setLayoutParams(linearParams5);

	ViewGroup.MarginLayoutParams linearParams1text = (ViewGroup.MarginLayoutParams) roundtext.getLayoutParams();
	linearParams1text.width = spacing * 4 + width + ballSize * 3 + CurballSize;
	roundtext.setLayoutParams(linearParams1text);

	ViewGroup.MarginLayoutParams linearParamstext = (ViewGroup.MarginLayoutParams) text[1].getLayoutParams();
	linearParamstext.leftMargin = width / 2 - ballSize / 2;
	if (grade == 1) {
	    linearParamstext.width = CurballSize;
	    linearParamstext.height = CurballSize;

	} else {
	    linearParamstext.width = ballSize;
	    linearParamstext.height = ballSize;

	}
	text[1].setLayoutParams(linearParamstext);

	ViewGroup.MarginLayoutParams linearParams2text = (ViewGroup.MarginLayoutParams) text[2].getLayoutParams();
	linearParams2text.leftMargin = spacing;
	if (grade == 2) {
	    linearParams2text.width = CurballSize;
	    linearParams2text.height = CurballSize;

	} else {
	    linearParams2text.width = ballSize;
	    linearParams2text.height = ballSize;

	}
	text[2].setLayoutParams(linearParams2text);

	ViewGroup.MarginLayoutParams linearParams3text = (ViewGroup.MarginLayoutParams) text[3].getLayoutParams();
	linearParams3text.leftMargin = spacing;
	if (grade == 3) {
	    linearParams3text.width = CurballSize;
	    linearParams3text.height = CurballSize;

	} else {
	    linearParams3text.width = ballSize;
	    linearParams3text.height = ballSize;

	}
	text[3].setLayoutParams(linearParams3);

	ViewGroup.MarginLayoutParams linearParams4text = (ViewGroup.MarginLayoutParams) text[4].getLayoutParams();
	linearParams4text.leftMargin = spacing;

	if (grade == 4) {
	    linearParams4text.width = CurballSize;
	    linearParams4text.height = CurballSize;

	} else {
	    linearParams4text.width = ballSize;
	    linearParams4text.height = ballSize;
	}
	text[4].setLayoutParams(linearParams4);

	ViewGroup.MarginLayoutParams linearParams5text = (ViewGroup.MarginLayoutParams) text[5].getLayoutParams();
	linearParams5text.leftMargin = spacing;
	if (grade == 5) {
	    linearParams5text.width = CurballSize;
	    linearParams5text.height = CurballSize;

	} else {
	    linearParams5text.width = ballSize;
	    linearParams5text.height = ballSize;

	}
	text[5].setLayoutParams(linearParams5);

	// 进度条进度
	curSize = width / 2 + ballSize / 2 * (curgrade > 1 ? 1 : 0) + spacing * (curgrade - 1) + ballSize * (curgrade - 2 >= 0 ? (curgrade - 2) : 0) + CurballSize * (curgrade > 1 ? 1 : 0) + CurballSize / 2
		* (curgrade > 1 ? 0 : 1);
	// curSize above is the right edge of ball curgrade, counted as if that ball were the large
	// one. For 1 it is width/2 + CurballSize/2; otherwise it adds half of ball 1, the gaps, the
	// small balls between and the large ball. With curgrade 3: 540 + 50 + 340 + 100 + 140 = 1170.
	// selectedOffset applies the same sum to grade.
	selectedOffset = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0) + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? (grade - 2) : 0) + CurballSize * (grade > 1 ? 1 : 0) + CurballSize / 2
		* (grade > 1 ? 0 : 1);

	// Share of the selected ball's position along the whole track, in thousandths
	progressPermille = (int) ((selectedOffset / (float) (spacing * 4 + width + ballSize * 3 + CurballSize)) * 1000);
	// The max is half a small ball longer than the track, so even full progress stops short of the
	// bar's end: 2250 in the example.
	bar.setMax(spacing * 4 + width + ballSize * 3 + CurballSize + ballSize / 2);

	// Shows the final value at once; MyRunable then restarts from num 20 and ends back on len.
	bar.setProgress(len);

	ViewGroup.MarginLayoutParams crownparams = (ViewGroup.MarginLayoutParams) crown.getLayoutParams();
	crownparams.width = crown_width;
	crownparams.height = crowns;
	// Ball centre minus half the crown width, so the crown is centred over ball grade. The layout
	// call places it in the strip just above the row, from -crowns to 0.
	crownparams.leftMargin = width / 2 + ballSize / 2 + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? (grade - 2) : 0) + CurballSize * (grade > 1 ? 1 : 0) - crown_width
		/ 2 - CurballSize / 2;
	crown.setLayoutParams(crownparams);
	crown.layout(width / 2 + ballSize / 2 + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? (grade - 2) : 0) + CurballSize * (grade > 1 ? 1 : 0) - crown_width / 2 - CurballSize / 2
		, -crowns, width / 2 + ballSize / 2 + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? (grade - 2) : 0) + CurballSize * (grade > 1 ? 1 : 0) - crown_width / 2 - CurballSize / 2
		    + crown_width, 0);

	ViewGroup.MarginLayoutParams backgroundparams = (ViewGroup.MarginLayoutParams) img_back.getLayoutParams();
	backgroundparams.width = backSize;
	backgroundparams.height = backSize;
	// The backdrop square is centred on ball grade the same way; at density 2 it is 190 px behind
	// a 140 px ball.
	backgroundparams.leftMargin = width / 2 + ballSize / 2 + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? (grade - 2) : 0) + CurballSize * (grade > 1 ? 1 : 0) - backSize / 2
		- CurballSize / 2;
	img_back.setLayoutParams(backgroundparams);
	// Both runnables are recreated on each call; resetting num makes the first tick scroll again.
	myRunable = new MyRunable();
	myRunables = new MyRunables();
	num = 20;
	handler.postDelayed(myRunable, 40);

    }

    class MyRunables implements Runnable {
	public void run() {
	    // Places ball grade in the strip above the row, with its left edge at the large ball's
	    // left edge. It then slides down by backHight over two seconds.
	    if (grade == 1) {
		img1.layout(width / 2 + ballSize / 2 + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? (grade - 2) : 0) + CurballSize * (grade > 1 ? 1 : 0) - CurballSize, -CurballSize, width
			/ 2 + ballSize / 2 + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? (grade - 2) : 0) + CurballSize * (grade > 1 ? 1 : 0) - CurballSize + CurballSize, 0);
		slideview(0, backHight, img1);
	    } else if (grade == 2) {
		img2.layout(width / 2 + ballSize / 2 + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? (grade - 2) : 0) + CurballSize * (grade > 1 ? 1 : 0) - CurballSize, -CurballSize, width
			/ 2 + ballSize / 2 + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? (grade - 2) : 0) + CurballSize * (grade > 1 ? 1 : 0) - CurballSize + CurballSize, 0);
		slideview(0, backHight, img2);

	    } else if (grade == 3) {
		img3.layout(width / 2 + ballSize / 2 + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? (grade - 2) : 0) + CurballSize * (grade > 1 ? 1 : 0) - CurballSize, -CurballSize, width
			/ 2 + ballSize / 2 + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? (grade - 2) : 0) + CurballSize * (grade > 1 ? 1 : 0) - CurballSize + CurballSize, 0);
		slideview(0, backHight, img3);

	    } else if (grade == 4) {
		img4.layout(width / 2 + ballSize / 2 + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? (grade - 2) : 0) + CurballSize * (grade > 1 ? 1 : 0) - CurballSize, -CurballSize, width
			/ 2 + ballSize / 2 + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? (grade - 2) : 0) + CurballSize * (grade > 1 ? 1 : 0) - CurballSize + CurballSize, 0);
		slideview(0, backHight, img4);

	    } else if (grade == 5) {
		img5.layout(width / 2 + ballSize / 2 + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? (grade - 2) : 0) + CurballSize * (grade > 1 ? 1 : 0) - CurballSize, -CurballSize, width
			/ 2 + ballSize / 2 + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? (grade - 2) : 0) + CurballSize * (grade > 1 ? 1 : 0) - CurballSize + CurballSize, 0);
		slideview(0, backHight, img5);

	    }

	}
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.img1:
	    // curgrade changes before initHttp so the request and its stale-reply check both use the
	    // tapped grade.
	    curgrade = 1;
	    showProgress();
	    initHttp();
	    linerlayout.scrollTo(-(spacing + ballSize), 0);
	    break;
	case R.id.img2:
	    curgrade = 2;

	    showProgress();
	    initHttp();
	    // The offset is the distance between the centres of ball 1 and ball 2 (half of each width
	    // plus the gap), so ball 2 lands where ball 1's centre sits at scroll 0. Cases 3 and 4 add
	    // further gaps and full widths the same way, using measured widths that exist only after
	    // layout.
	    linerlayout.scrollTo(spacing + img1.getWidth() / 2 + img2.getWidth() / 2, 0);
	    break;
	case R.id.img3:
	    curgrade = 3;
	    showProgress();
	    initHttp();
	    linerlayout.scrollTo(spacing + img1.getWidth() / 2 + img2.getWidth() + (spacing + img3.getWidth() / 2), 0);
	    break;
	case R.id.img4:
	    curgrade = 4;
	    showProgress();
	    initHttp();
	    linerlayout.scrollTo(spacing + img1.getWidth() / 2 + img2.getWidth() + (spacing + img3.getWidth()) + (spacing + img4.getWidth() / 2), 0);
	    break;
	case R.id.img5:
	    curgrade = 5;
	    showProgress();
	    initHttp();
	    linerlayout.scrollTo(spacing + img1.getWidth() / 2 + img2.getWidth() / 2 + (spacing + img3.getWidth()) + (spacing + img4.getWidth()) + (spacing + img5.getWidth()), 0);
	    break;
	}

    }

    public static int dip2px(Context context, float dpValue) {
	final float scale = context.getResources().getDisplayMetrics().density;
	// Adding 0.5 before truncating rounds to the nearest pixel: 85 dp at density 1.5 gives 127.5 +
	// 0.5 = 128.
	return (int) (dpValue * scale + 0.5f);
    }

    public void slideview(float to, final float to1, Button img) {
	final Button tt = img;
	// to and to1 are vertical pixel offsets; the horizontal delta is fixed at 0.
	TranslateAnimation slideAnimation = new TranslateAnimation(0.0f, 0.0f, to, to1);
	slideAnimation.setDuration(2000);
	slideAnimation.setAnimationListener(new Animation.AnimationListener() {
	    public void onAnimationStart(Animation animation) {

	    }

	    public void onAnimationRepeat(Animation animation) {

	    }

	    // A view animation only draws the button shifted and leaves its layout bounds where they
	    // were. So on end the animation is cleared and the button is laid out at top backHights
	    // with height CurballSize, at the large ball's left edge for grade.
	    public void onAnimationEnd(Animation animation) {
		tt.clearAnimation();
		tt.layout(width / 2 + ballSize / 2 + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? (grade - 2) : 0) + CurballSize * (grade > 1 ? 1 : 0) - CurballSize, backHights, width / 2
			+ ballSize / 2 + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? (grade - 2) : 0) + CurballSize * (grade > 1 ? 1 : 0) - CurballSize + CurballSize, backHights + CurballSize);
	    }
	});
	tt.startAnimation(slideAnimation);

    }

    /**
     * @param bitmap
     *            原Bitmap图像
     * @return 带有圆角的Bitmap
     */
    static public Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
	int width = bitmap.getWidth();
	int height = bitmap.getHeight();
	Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(output);
	final Paint paint = new Paint();
	final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	final RectF rectF = new RectF(rect);
	// Radius is half the height, so a square bitmap becomes a circle and a wider one a pill; the
	// integer division happens before the float conversion.
	final float roundPx = bitmap.getHeight() / 2;
	paint.setAntiAlias(true);
	// Starts fully transparent so the area outside the rounded rectangle stays clear.
	canvas.drawARGB(0, 0, 0, 0);
	paint.setColor(0xff424242);
	canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
	// SRC_IN keeps the source pixels only where the opaque rounded rectangle was drawn; the paint
	// colour matters only through its alpha.
	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	canvas.drawBitmap(bitmap, rect, rect, paint);
	return output;
    }

    public class MYTask extends AsyncTask<String, Void, Bitmap> {
	@Override
	protected void onPreExecute() {
	    super.onPreExecute();
	}

	@Override
	protected Bitmap doInBackground(String... arg0) {
	    // Fetches the image at the first argument. It returns null when the status is not 200 or
	    // when any exception is thrown, and the exception is swallowed.
	    HttpClient httpClient = new DefaultHttpClient();
	    HttpGet httpGet = new HttpGet(arg0[0]);
	    Bitmap bitmap = null;

	    try {
		HttpResponse httpResponse = httpClient.execute(httpGet);
		if (httpResponse.getStatusLine().getStatusCode() == 200) {
		    HttpEntity httpEntity = httpResponse.getEntity();
		    byte[] data = EntityUtils.toByteArray(httpEntity);
		    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		}
	    } catch (Exception e) {
	    }
	    return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
	    super.onPostExecute(result);
	    // Runs on the UI thread: rounds the bitmap and sets it behind the ball numbered grade. It
	    // then reruns setRanging, which recomputes the layout and restarts the bar animation.
	    Bitmap bitmap = getRoundedCornerBitmap(result);
	    if (grade == 1) {
		img1.setBackgroundDrawable(new BitmapDrawable(bitmap));
	    } else if (grade == 2) {
		img2.setBackgroundDrawable(new BitmapDrawable(bitmap));
	    } else if (grade == 3) {
		img3.setBackgroundDrawable(new BitmapDrawable(bitmap));
	    } else if (grade == 4) {
		img4.setBackgroundDrawable(new BitmapDrawable(bitmap));
	    } else if (grade == 5) {
		img5.setBackgroundDrawable(new BitmapDrawable(bitmap));
	    }
	    setRanging();
	}
    }
}
