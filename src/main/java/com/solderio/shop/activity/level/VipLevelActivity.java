/*
 * Shows the signed-in member's level page. Each resume posts the user id to the member endpoint;
 * the response fills the header texts, the level thresholds under five level balls, the avatar and
 * a privilege grid. setRanging then sizes the ball row from the current grade and starts a 20 ms
 * handler loop (MyRunable). The loop fills the progress bar, scrolls the row once, and has
 * MyRunables drop the current ball into place through slideview. The pixel sizes from initRanging,
 * the positions from setRanging and the flags speen and end are shared by all of these.
 * initRanging and initfind must run before a response reaches setRanging.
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
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solderio.shop.App;
import com.solderio.shop.R;
import com.solderio.shop.activity.CheckInActivity;
import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.activity.PointsActivity;
import com.solderio.shop.activity.account.LoginActivity;
import com.solderio.shop.activity.order.OrderListActivity;
import com.solderio.shop.activity.shake.ShakeActivitys;
import com.solderio.shop.adapter.MemberGridView;
import com.solderio.shop.adapter.MemberMoneyGridView;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.bean.Grades;
import com.solderio.shop.bean.OrderStatusEnum;
import com.solderio.shop.bean.Privilegelist;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.URL;
import com.solderio.shop.view.AutoMeasureHeightGridView;
import com.solderio.shop.view.MyScrollView;
import com.solderio.shop.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipLevelActivity extends PubActivity implements View.OnClickListener {

    private ImageView img_back;
    RelativeLayout privilege;
    MyScrollView scroll;
    private MyScrollView linerlayout;
    private RelativeLayout rel;
    private LinearLayout roundlayout, roundtext;
    RelativeLayout button1, button2, button3, button4, button5;
    RoundImageView image1, image2, image3, image4, image5;
    TextView t1, t2, t3, t4, t5;
    /**
     * Slots 1 to 5 hold the labels under the five balls, matched to grade numbers, and slot 0 is
     * never assigned. initHttp writes entry i of the grades list into slot i+1.
     */
    private TextView[] text = new TextView[6];
    AutoMeasureHeightGridView grid, Grid_use, Grid_money;
    private RelativeLayout text_layout, crown;
    TextView text_name, text_growing, text_integral, text_grade;
    LinearLayout context_text;
    /**
     * Current member level from the latest response, expected as 1 to 5. It is 3 until a response
     * arrives, and onResume uses that value when clearing an animation.
     */
    int grade = 3;
    String total_points;
    /**
     * Handler bound to the creating thread's looper, used only to post and cancel the two
     * runnables. handleMessage does nothing beyond the base call.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    Boolean img_b = true;
    /**
     * Current fill of the progress bar, in the same pixel units as targetPosition. MyRunable
     * advances it, and setRanging resets it to 20 before each run.
     */
    int num = 20;
    private TextView text1, text2, text3, text4, text5;
    /**
     * True until MyRunable first sees num reach half the screen width. At that point it scrolls
     * the row and schedules the drop, then clears this flag so that happens once per run. onResume
     * sets it back.
     */
    Boolean speen = true;
    /**
     * While true, MyRunable re-lays the current ball above the row on every tick. It turns false
     * when the bar finishes or the drop animation ends, and onResume resets it.
     */
    Boolean end = true;
    /**
     * Pixel sizes come from initRanging and positions from setRanging. targetPosition is the right
     * edge of the current grade's ball and currentPosition copies it. growthOffset is how far past
     * that edge the bar finally ends.
     */
    int width, spacing, targetPosition, ballSize, currentPosition, growthOffset, CurballSize, backSize, backHight, backHights, crowns, crown_width, crown_height, contextSize, contextHight;
    Bitmap roundedCornerBitmap;
    String avatar1;
    private ProgressBar bar;
    /**
     * Both runnables are recreated by each setRanging call. onResume removes them from the handler
     * before fetching again, so an earlier run does not keep going.
     */
    MyRunables myRunables;
    MyRunable myRunable;
    private DisplayImageOptions instance;
    private ImageLoader imageLoader;
    String grades;
    /**
     * Level thresholds parsed from the response, in level order. setRanging reads entries grade-1
     * and grade to find the span of the current level.
     */
    List<Grades> grades2;
    JSONArray grades1;
    /**
     * Privileges shown in the grid, cleared at the start of each fetch and refilled from the
     * response. The grid's click listener indexes into it by position.
     */
    List<Privilegelist> list_privilegelists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_level);
        setCenterTitle("会员等级");
        setLeftBlack();
        // initRanging runs first so the pixel sizes exist. initfind binds every view that
        // onResume, which follows onCreate, and the response handler read.
        initRanging();
        initfind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // grade still holds the level from the previous response, so this stops the drop animation
        // on that ball before the page is rebuilt.
        if (grade == 1) {
            button1.clearAnimation();
        } else if (grade == 2) {
            button2.clearAnimation();
        } else if (grade == 3) {
            button3.clearAnimation();
        } else if (grade == 4) {
            button4.clearAnimation();
        } else if (grade == 5) {
            button5.clearAnimation();
        }
        // Removing both pending runnables stops an earlier fill loop and any scheduled drop before
        // setRanging starts new ones.
        if (myRunable != null) {
            handler.removeCallbacks(myRunable);
        }
        if (myRunables != null) {
            handler.removeCallbacks(myRunables);

        }
        // Resetting the flags lets the new run scroll once and pin the ball above the row again.
        end = true;
        speen = true;
        // scroll and linerlayout are bound to the same view, so this moves the row back before
        // MyRunable later calls startScrollView2 on it.
        scroll.scrollTo(-width, 0);
        showProgress();
        // Every resume fetches again, so returning from another page shows changed points or
        // level.
        initHttp();
    }

    /**
     * On code 200, fills the header texts, level labels, avatar and privilege grid, then calls
     * setRanging. Any other code shows the returned msg as a toast. A request error only hides the
     * progress indicator and leaves the previous content in place.
     */
    private void initHttp() {
        list_privilegelists.clear();
        OkHttpUtils.post().url(URL.getMEMBER()).addParams("uid", "" + App.getInstance().getUserInfo().getUid()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
            }

            @Override
            public void onResponse(String response) {
                try {
                    hideProgress();
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("code") == 200) {
                        JSONObject data = object.optJSONObject("data");
                        grades = data.optString("grade");
                        avatar1 = data.optString("avatar1");
                        JSONArray privilegelist = data.optJSONArray("privilegelist");
                        grades1 = data.optJSONArray("grades");
                        if (grades1 != null) {
                            // Each threshold goes into the label under its ball. The text array
                            // has slots 1 to 5, so this loop expects at most five entries.
                            grades2 = JSON.parseArray(grades1.toString(), Grades.class);

                            for (int i = 0; i < grades2.size(); i++) {
                                text[(i + 1)].setText(grades2.get(i).getChengzhangzhi());
                            }
                            // The privilege list is parsed only inside this branch. A response
                            // without grades therefore leaves the grid empty, because the list was
                            // cleared at the start.
                            privilegelists = JSON.parseArray(privilegelist.toString(), Privilegelist.class);
                            for (int i = 0; i < privilegelists.size(); i++) {
                                Privilegelist privilegelist1 = privilegelists.get(i);
                                // Only entries whose pid is "0" reach the grid.
                                if (privilegelist1.getPid().equals("0")) {
                                    list_privilegelists.add(privilegelist1);
                                }
                            }
                        }
                        total_points = data.optString("total_points");
                        text_name.setText(data.optString("nicename"));
                        text_growing.setText("成长值:" + total_points);
                        text_integral.setText("积分:" + data.optString("points"));
                        // grade drives every size, background and position choice from here on. A
                        // value outside 1 to 5 matches none of the branches below, so no ball gets
                        // the avatar.
                        grade = Integer.valueOf(grades);
                        text_grade.setText("V" + grade);
                        imageLoader = ImageLoader.getInstance();
                        instance = ImageLoad.getInstance4();
                        // The avatar goes only into the image inside the current grade's ball.
                        if (grade == 1) {
                            imageLoader.displayImage(avatar1, image1, instance);
                        } else if (grade == 2) {
                            imageLoader.displayImage(avatar1, image2, instance);
                        } else if (grade == 3) {
                            imageLoader.displayImage(avatar1, image3, instance);
                        } else if (grade == 4) {
                            imageLoader.displayImage(avatar1, image4, instance);
                        } else if (grade == 5) {
                            imageLoader.displayImage(avatar1, image5, instance);
                        }
                        MemberGridView tiTleGridView = new MemberGridView(list_privilegelists, VipLevelActivity.this);
                        grid.setAdapter(tiTleGridView);
                        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
                        // setRanging must come after grade, grades2 and total_points are set here,
                        // because it reads all three.
                        setRanging();
                    } else {
                        toast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("info", "程序崩溃");
                }
            }
        });
    }

    @Override
    public void setLeftBlack() {
        View view = findViewById(R.id.btn_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs once per posting. It puts the current grade's ball just above the row (top
     * -CurballSize, bottom 0), then starts slideview to move it down by crown_width + CurballSize
     * over two seconds.
     */
    class MyRunables implements Runnable {
        @Override
        public void run() {
            if (grade == 1) {
                int grade1 = grade - 1;
                RelativeLayout relativeLayout = button1;
                int a = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0);
                // For grade 1 the large ball is centred on the screen middle. With width 1080 and
                // CurballSize 210, left is 540 - 105 = 435 and right is 645.
                int leftMargin = a + spacing * grade1 + ballSize * (grade1 >= 0 ? grade1 : 0) + CurballSize * (grade > 1 ? 1 : 0) - CurballSize / 2 * (grade > 1 ? 0 : 1);
                relativeLayout.layout(leftMargin, -CurballSize, a + spacing * grade1 + ballSize * (grade1 >= 0 ? grade1 : 0) + CurballSize * (grade > 1 ? 1 : 0) + CurballSize / 2 * (grade > 1 ? 0 : 1), 0);
                slideview(0f, crown_width + CurballSize, button1);
            } else if (grade == 2) {
                int grade2 = grade - 1;
                RelativeLayout relativeLayout = button2;
                int a = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0);
                // For grades 2 to 5, left is width/2 + ballSize/2 + spacing*(grade-1) +
                // ballSize*(grade-2). With width 1080, spacing 255 and ballSize 150, grade 2 gives
                // 615 + 255 = 870, the same place the margins from setRanging give it.
                int leftMargin = a + spacing * grade2 + ballSize * (grade2 - 1 >= 0 ? grade2 - 1 : 0) - CurballSize / 2 * (grade > 1 ? 0 : 1);
                relativeLayout.layout(leftMargin, -CurballSize, a + spacing * grade2 + ballSize * (grade2 - 1 >= 0 ? grade2 - 1 : 0) + CurballSize * (grade > 1 ? 1 : 0) + CurballSize / 2 * (grade > 1 ? 0 : 1), 0);
                slideview(0f, crown_width + CurballSize, button2);
            } else if (grade == 3) {
                int grade3 = grade - 1;
                RelativeLayout relativeLayout = button3;
                int a = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0);
                // Grade 3 gives 615 + 510 + 150 = 1275 and a right edge of 1275 + 210 = 1485.
                int leftMargin = a + spacing * grade3 + ballSize * (grade3 - 1 >= 0 ? grade3 - 1 : 0) - CurballSize / 2 * (grade > 1 ? 0 : 1);
                relativeLayout.layout(leftMargin, -CurballSize, a + spacing * grade3 + ballSize * (grade3 - 1 >= 0 ? grade3 - 1 : 0) + CurballSize * (grade > 1 ? 1 : 0) + CurballSize / 2 * (grade > 1 ? 0 : 1), 0);
                slideview(0, crown_width + CurballSize, button3);
            } else if (grade == 4) {
                int grade4 = grade - 1;
                RelativeLayout relativeLayout = button4;
                int a = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0);
                int leftMargin = a + spacing * grade4 + ballSize * (grade4 - 1 >= 0 ? grade4 - 1 : 0) - CurballSize / 2 * (grade > 1 ? 0 : 1);
                relativeLayout.layout(leftMargin, -CurballSize, a + spacing * grade4 + ballSize * (grade4 - 1 >= 0 ? grade4 - 1 : 0) + CurballSize * (grade > 1 ? 1 : 0) + CurballSize / 2 * (grade > 1 ? 0 : 1), 0);
                slideview(0f, crown_width + CurballSize, button4);
            } else if (grade == 5) {
                int grade5 = grade - 1;
                RelativeLayout relativeLayout = button5;
                int a = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0);
                int leftMargin = a + spacing * grade5 + ballSize * (grade5 - 1 >= 0 ? grade5 - 1 : 0) - CurballSize / 2 * (grade > 1 ? 0 : 1);
                relativeLayout.layout(leftMargin, -CurballSize, a + spacing * grade5 + ballSize * (grade5 - 1 >= 0 ? grade5 - 1 : 0) + CurballSize * (grade > 1 ? 1 : 0) + CurballSize / 2 * (grade > 1 ? 0 : 1), 0);
                slideview(0f, crown_width + CurballSize, button5);
            }
        }
    }

    /**
     * Frame loop run every 20 ms on the handler. It grows num toward currentPosition and mirrors
     * it into the progress bar, triggers the one-time scroll and drop, and on its last tick sets
     * the bar's final value and settles the ball.
     */
    class MyRunable implements Runnable {
        @Override
        public void run() {
            // Once the fill reaches half the screen width, the row is scrolled by targetPosition -
            // width/2 - CurballSize/2, e.g. 1485 - 540 - 105 = 840 for grade 3, and the drop is
            // scheduled one second later.
            if (num >= width / 2) {
                if (speen) {
                    linerlayout.startScrollView2(VipLevelActivity.this, targetPosition - width / 2 - CurballSize / 2);
                    handler.postDelayed(myRunables, 1000);
                }
                speen = false;
            }
            if (num <= currentPosition) {
                // while the bar is still filling, keep the current level's ball above the row
                if (end) {
                    if (grade == 1) {
                        int grade1 = grade - 1;
                        RelativeLayout relativeLayout = button1;
                        int a = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0);
                        int leftMargin = a + spacing * grade1 + ballSize * (grade1 - 1 >= 0 ? grade1 - 1 : 0) - CurballSize / 2 * (grade > 1 ? 0 : 1);
                        relativeLayout.layout(leftMargin, -CurballSize, a + spacing * grade1 + ballSize * (grade1 - 1 >= 0 ? grade1 - 1 : 0) + CurballSize * (grade > 1 ? 1 : 0) + CurballSize / 2 * (grade > 1 ? 0 : 1), 0);
                    } else if (grade == 2) {
                        int grade2 = grade - 1;
                        RelativeLayout relativeLayout = button2;
                        int a = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0);
                        int leftMargin = a + spacing * grade2 + ballSize * (grade2 - 1 >= 0 ? grade2 - 1 : 0) - CurballSize / 2 * (grade > 1 ? 0 : 1);
                        relativeLayout.layout(leftMargin, -CurballSize, a + spacing * grade2 + ballSize * (grade2 - 1 >= 0 ? grade2 - 1 : 0) + CurballSize * (grade > 1 ? 1 : 0) + CurballSize / 2 * (grade > 1 ? 0 : 1), 0);
                    } else if (grade == 3) {
                        int grade3 = grade - 1;
                        RelativeLayout relativeLayout = button3;
                        int a = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0);
                        int leftMargin = a + spacing * grade3 + ballSize * (grade3 - 1 >= 0 ? grade3 - 1 : 0) - CurballSize / 2 * (grade > 1 ? 0 : 1);
                        relativeLayout.layout(leftMargin, -CurballSize, a + spacing * grade3 + ballSize * (grade3 - 1 >= 0 ? grade3 - 1 : 0) + CurballSize * (grade > 1 ? 1 : 0) + CurballSize / 2 * (grade > 1 ? 0 : 1), 0);
                    } else if (grade == 4) {
                        int grade4 = grade - 1;
                        RelativeLayout relativeLayout = button4;
                        int a = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0);
                        int leftMargin = a + spacing * grade4 + ballSize * (grade4 - 1 >= 0 ? grade4 - 1 : 0) - CurballSize / 2 * (grade > 1 ? 0 : 1);
                        relativeLayout.layout(leftMargin, -CurballSize, a + spacing * grade4 + ballSize * (grade4 - 1 >= 0 ? grade4 - 1 : 0) + CurballSize * (grade > 1 ? 1 : 0) + CurballSize / 2 * (grade > 1 ? 0 : 1), 0);
                    } else if (grade == 5) {
                        int grade5 = grade - 1;
                        RelativeLayout relativeLayout = button5;
                        int a = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0);
                        int leftMargin = a + spacing * grade5 + ballSize * (grade5 - 1 >= 0 ? grade5 - 1 : 0) - CurballSize / 2 * (grade > 1 ? 0 : 1);
                        relativeLayout.layout(leftMargin, -CurballSize, a + spacing * grade5 + ballSize * (grade5 - 1 >= 0 ? grade5 - 1 : 0) + CurballSize * (grade > 1 ? 1 : 0) + CurballSize / 2 * (grade > 1 ? 0 : 1), 0);
                    }
                }
                // The loop reposts itself before updating. num grows by currentPosition/100 per
                // tick: with currentPosition 1485 it steps by 14 from 20, so this branch runs 105
                // times before the final tick.
                handler.postDelayed(myRunable, 20);
                bar.setProgress(num);
                num += currentPosition / 100;
            } else {
                // The removeCallbacks right below cancels this post, so this is the loop's last
                // tick. The bar ends at currentPosition + growthOffset, past the current ball's
                // right edge.
                handler.postDelayed(myRunable, 20);
                bar.setProgress(currentPosition + growthOffset);
                handler.removeCallbacks(myRunable);
                // Clearing end stops the per-tick re-pinning. The branches below clear the drop
                // animation on the current ball and lay it out directly at its final place, from
                // top crown_width to bottom crown_width + CurballSize.
                end = false;
                if (grade == 1) {
                    button1.clearAnimation();
                    int grade1 = grade - 1;
                    RelativeLayout relativeLayout = button1;
                    int a = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0);
                    int leftMargin = a + spacing * grade1 + ballSize * (grade1 >= 0 ? grade1 : 0) + CurballSize * (grade > 1 ? 1 : 0) - CurballSize / 2 * (grade > 1 ? 0 : 1);
                    relativeLayout.layout(leftMargin, crown_width, a + spacing * grade1 + ballSize * (grade1 >= 0 ? grade1 : 0) + CurballSize * (grade > 1 ? 1 : 0) + CurballSize / 2 * (grade > 1 ? 0 : 1), crown_width + CurballSize);
                } else if (grade == 2) {
                    button2.clearAnimation();
                    int grade2 = grade - 1;
                    RelativeLayout relativeLayout = button2;
                    int a = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0);
                    int leftMargin = a + spacing * grade2 + ballSize * (grade2 - 1 >= 0 ? grade2 - 1 : 0) - CurballSize / 2 * (grade > 1 ? 0 : 1);
                    relativeLayout.layout(leftMargin, crown_width, a + spacing * grade2 + ballSize * (grade2 - 1 >= 0 ? grade2 - 1 : 0) + CurballSize * (grade > 1 ? 1 : 0) + CurballSize / 2 * (grade > 1 ? 0 : 1), crown_width + CurballSize);
                } else if (grade == 3) {
                    button3.clearAnimation();
                    int grade3 = grade - 1;
                    RelativeLayout relativeLayout = button3;
                    int a = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0);
                    int leftMargin = a + spacing * grade3 + ballSize * (grade3 - 1 >= 0 ? grade3 - 1 : 0) - CurballSize / 2 * (grade > 1 ? 0 : 1);
                    relativeLayout.layout(leftMargin, crown_width, a + spacing * grade3 + ballSize * (grade3 - 1 >= 0 ? grade3 - 1 : 0) + CurballSize * (grade > 1 ? 1 : 0) + CurballSize / 2 * (grade > 1 ? 0 : 1), crown_width + CurballSize);
                } else if (grade == 4) {
                    button4.clearAnimation();
                    int grade4 = grade - 1;
                    RelativeLayout relativeLayout = button4;
                    int a = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0);
                    int leftMargin = a + spacing * grade4 + ballSize * (grade4 - 1 >= 0 ? grade4 - 1 : 0) - CurballSize / 2 * (grade > 1 ? 0 : 1);
                    relativeLayout.layout(leftMargin, crown_width, a + spacing * grade4 + ballSize * (grade4 - 1 >= 0 ? grade4 - 1 : 0) + CurballSize * (grade > 1 ? 1 : 0) + CurballSize / 2 * (grade > 1 ? 0 : 1), crown_width + CurballSize);
                } else if (grade == 5) {
                    button5.clearAnimation();
                    int grade5 = grade - 1;
                    RelativeLayout relativeLayout = button5;
                    int a = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0);
                    int leftMargin = a + spacing * grade5 + ballSize * (grade5 - 1 >= 0 ? grade5 - 1 : 0) - CurballSize / 2 * (grade > 1 ? 0 : 1);
                    relativeLayout.layout(leftMargin, crown_width, a + spacing * grade5 + ballSize * (grade5 - 1 >= 0 ? grade5 - 1 : 0) + CurballSize * (grade > 1 ? 1 : 0) + CurballSize / 2 * (grade > 1 ? 0 : 1), crown_width + CurballSize);
                }
                // Cancels a drop that has not fired yet, so the ball is not lifted again after it
                // has been placed.
                handler.removeCallbacks(myRunables);
            }
        }
    }


    /**
     * Every privilege from the latest response, before the pid filter. It is only read while
     * building list_privilegelists.
     */
    private List<Privilegelist> privilegelists;

    /**
     * Sizes and places the row, labels, crown and background image from the pixel sizes and the
     * current grade, then starts a new animation run. It must be called after grade, grades2 and
     * total_points are set.
     */
    private void setRanging() {
        MarginLayoutParams params = (MarginLayoutParams) bar.getLayoutParams();
        // The bar and the label row share one width: four gaps, three small balls, one large ball
        // and a screen width. For example, 1020 + 450 + 210 + 1080 = 2760 px.
        params.width = spacing * 4 + width + ballSize * 3 + CurballSize;
        bar.setLayoutParams(params);
        MarginLayoutParams button11 = (MarginLayoutParams) button1.getLayoutParams();
        // The first ball's left margin centres it on the screen middle, and each later ball sits
        // spacing after the previous one. The current grade's ball gets the large size, the
        // roundyellow background, text size 18 and cleared text. All other balls are small with
        // roundpurple and size 13.
        if (grade == 1) {
            button11.leftMargin = width / 2 - CurballSize / 2;
            button11.width = CurballSize;
            button11.height = CurballSize;
            button1.setBackground(getResources().getDrawable(R.mipmap.roundyellow));
            t1.setTextSize(18);
            t1.setText("");
        } else {
            button11.leftMargin = width / 2 - ballSize / 2;
            button11.width = ballSize;
            button11.height = ballSize;
            t1.setTextSize(13);
            button1.setBackground(getResources().getDrawable(R.mipmap.roundpurple));
        }
        button1.setLayoutParams(button11);
        MarginLayoutParams button21 = (MarginLayoutParams) button2.getLayoutParams();
        button21.leftMargin = spacing;
        if (grade == 2) {
            button21.width = CurballSize;
            button21.height = CurballSize;
            t2.setTextSize(18);
            t2.setText("");
            button2.setBackground(getResources().getDrawable(R.mipmap.roundyellow));
        } else {
            button21.width = ballSize;
            button21.height = ballSize;
            t2.setTextSize(13);
            button2.setBackground(getResources().getDrawable(R.mipmap.roundpurple));
        }
        button2.setLayoutParams(button21);
        MarginLayoutParams button31 = (MarginLayoutParams) button3.getLayoutParams();
        button31.leftMargin = spacing;
        if (grade == 3) {
            button31.width = CurballSize;
            button31.height = CurballSize;
            t3.setTextSize(18);
            t3.setText("");
            button3.setBackground(getResources().getDrawable(R.mipmap.roundyellow));
        } else {
            button31.width = ballSize;
            button31.height = ballSize;
            t3.setTextSize(13);
            button3.setBackground(getResources().getDrawable(R.mipmap.roundpurple));
        }
        button3.setLayoutParams(button31);

        MarginLayoutParams button41 = (MarginLayoutParams) button4.getLayoutParams();
        button41.leftMargin = spacing;
        if (grade == 4) {
            button41.width = CurballSize;
            button41.height = CurballSize;
            t4.setTextSize(18);
            t4.setText("");
            button4.setBackground(getResources().getDrawable(R.mipmap.roundyellow));
        } else {
            button41.width = ballSize;
            button41.height = ballSize;
            t4.setTextSize(13);
            button4.setBackground(getResources().getDrawable(R.mipmap.roundpurple));
        }
        button4.setLayoutParams(button41);
        MarginLayoutParams button51 = (MarginLayoutParams) button5.getLayoutParams();
        button51.leftMargin = spacing;
        if (grade == 5) {
            button51.width = CurballSize;
            button51.height = CurballSize;
            t5.setTextSize(18);
            t5.setText("");
            button5.setBackground(getResources().getDrawable(R.mipmap.roundyellow));
        } else {
            button51.width = ballSize;
            button51.height = ballSize;
            t5.setTextSize(13);
            button5.setBackground(getResources().getDrawable(R.mipmap.roundpurple));
        }
        button5.setLayoutParams(button51);
        MarginLayoutParams paramstext = (MarginLayoutParams) roundtext.getLayoutParams();
        paramstext.width = spacing * 4 + width + ballSize * 3 + CurballSize;
        roundtext.setLayoutParams(paramstext);
        // The labels are spaced like the balls, spacing apart, and take the large size under the
        // current grade so each stays aligned with its ball.
        MarginLayoutParams text1t = (MarginLayoutParams) text[1].getLayoutParams();
        text1t.leftMargin = width / 2 - CurballSize / 2;
        if (grade == 1) {
            text1t.width = CurballSize;
            text1t.height = CurballSize;
        } else {
            text1t.width = ballSize;
            text1t.height = ballSize;
        }
        text[1].setLayoutParams(text1t);
        MarginLayoutParams text2t = (MarginLayoutParams) text[2].getLayoutParams();
        text2t.leftMargin = spacing;
        if (grade == 2) {
            text2t.width = CurballSize;
            text2t.height = CurballSize;
        } else {
            text2t.width = ballSize;
            text2t.height = ballSize;
        }
        text[2].setLayoutParams(text2t);
        MarginLayoutParams text3t = (MarginLayoutParams) text[3].getLayoutParams();
        text3t.leftMargin = spacing;
        if (grade == 3) {
            text3t.width = CurballSize;
            text3t.height = CurballSize;
        } else {
            text3t.width = ballSize;
            text3t.height = ballSize;
        }
        text[3].setLayoutParams(text3t);
        MarginLayoutParams text4t = (MarginLayoutParams) text[4].getLayoutParams();
        text4t.leftMargin = spacing;
        if (grade == 4) {
            text4t.width = CurballSize;
            text4t.height = CurballSize;
        } else {
            text4t.width = ballSize;
            text4t.height = ballSize;
        }
        text[4].setLayoutParams(text4t);
        MarginLayoutParams text5t = (MarginLayoutParams) text[5].getLayoutParams();
        text5t.leftMargin = spacing;
        if (grade == 5) {
            text5t.width = CurballSize;
            text5t.height = CurballSize;
        } else {
            text5t.width = ballSize;
            text5t.height = ballSize;
        }
        text[5].setLayoutParams(text5t);

        // targetPosition is the right edge of the current ball. For grade 3 that is 540 + 75 + 510
        // + 150 + 210 = 1485; for grade 1 it is width/2 + CurballSize/2, e.g. 645.
        int roundTOPADDING = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0);
        roundTOPADDING = roundTOPADDING + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? grade - 2 : 0) + CurballSize * (grade > 1 ? 1 : 0);
        targetPosition = roundTOPADDING + CurballSize / 2 * (grade > 1 ? 0 : 1);
        float v = (float) (targetPosition) / (spacing * 4 + width + ballSize * 3 + CurballSize + ballSize / 2);
        // growthOffset pushes the bar's end past the current ball by the share of the way from
        // this level's threshold to the next. Thresholds 1000 and 3000 with 2000 points give v =
        // 0.5, so 127 px of a 255 px gap. The next-level entry must exist in grades2, and both
        // thresholds and total_points must parse as integers. Grade 5 has no next level and uses
        // half the screen width instead.
        if (grade == 5) {
            growthOffset = width / 2;
        } else {
            if (grades2 != null) {
                Grades grades5 = grades2.get(grade - 1);
                int grade6 = grade;
                Grades grades6 = grades2.get(grade6);
                int c = Integer.parseInt(grades6.getChengzhangzhi());
                int b = Integer.parseInt(grades5.getChengzhangzhi());
                int l = Integer.parseInt(total_points);
                v = (float) ((l - b)) / (c - b);
                growthOffset = (int) (spacing * v);
            }
        }
        currentPosition = targetPosition;
        // The maximum adds half a small ball past the row width, e.g. 2760 + 75 = 2835, so
        // progress is measured in the same pixels as targetPosition.
        bar.setMax(spacing * 4 + width + ballSize * 3 + CurballSize + ballSize / 2);

        // The crown's margin centres it over the current ball. For grades 2 to 5 that is the right
        // edge minus CurballSize/2 minus crown_width/2; for grade 1 it is width/2 - crown_width/2.
        MarginLayoutParams paramscrown = (MarginLayoutParams) crown.getLayoutParams();
        paramscrown.width = crown_width;
        paramscrown.height = crowns;
        int c = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0);
        c = c + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? grade - 2 : 0) + CurballSize * (grade > 1 ? 1 : 0) - crown_width / 2;
        int d = CurballSize / 2;
        paramscrown.leftMargin = c - d * (grade > 1 ? 1 : 0);
        crown.setLayoutParams(paramscrown);

        // layout() places the crown at once, above y = 0 with top -crowns. The next layout pass
        // uses the margin set above.
        crown.layout(width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0) + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? grade - 2 : 0) + CurballSize * (grade > 1 ? 1 : 0) - crown_width / 2 - CurballSize / 2,
                -crowns,
                width / 2 + ballSize / 2 + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? grade - 2 : 0) + CurballSize * (grade > 1 ? 1 : 0) - crown_width / 2 - CurballSize / 2 * (grade > 1 ? 1 : 0) + crown_width,
                0);
        // The background image is a backSize square, centred under the current ball the same way
        // as the crown.
        MarginLayoutParams param1 = (MarginLayoutParams) img_back.getLayoutParams();
        param1.width = backSize;
        param1.height = backSize;
        int a = width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0);
        int b = a + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? grade - 2 : 0) + CurballSize * (grade > 1 ? 1 : 0);
        b = b - backSize / 2;
        int c2 = CurballSize / 2;
        param1.leftMargin = b - c2 * (grade > 1 ? 1 : 0);
        img_back.setLayoutParams(param1);
        // Each run starts from num 20 with new runnables, because onResume removed the ones from
        // the previous run.
        num = 20;
        myRunable = new MyRunable();
        myRunables = new MyRunables();

        img_back.setVisibility(View.VISIBLE);
        crown.setVisibility(View.VISIBLE);
        text_name.setVisibility(View.VISIBLE);
        text_layout.setVisibility(View.VISIBLE);
        // The loop starts after 40 ms. For grade 1 the drop is also scheduled here, in addition to
        // the posting MyRunable makes when num reaches half the screen width.
        handler.postDelayed(myRunable, 40);
        if (grade == 1) {
            handler.postDelayed(myRunables, 1000);
        }
    }

    /**
     * Binds views and wires click handlers. The two shortcut grids get fixed icons and labels
     * built here, so their positions map directly onto the branches in their listeners.
     */
    private void initfind() {
        // scroll and linerlayout are both bound to R.id.layout, so they refer to the same view.
        scroll = (MyScrollView) findViewById(R.id.layout);
        privilege = (RelativeLayout) findViewById(R.id.privilege);
        privilege.setOnClickListener(this);
        grid = (AutoMeasureHeightGridView) findViewById(R.id.myGrid);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list_privilegelists, the same list the adapter was built from
                // in initHttp.
                Privilegelist privilegelist = list_privilegelists.get(position);
                Intent intent = new Intent(VipLevelActivity.this, VipLevelPrivilegeDetailActivity.class);
                intent.putExtra("URL", privilegelist.getUrl());
                intent.putExtra("name", privilegelist.getContent());
                startActivity(intent);
            }
        });
        Grid_money = (AutoMeasureHeightGridView) findViewById(R.id.Grid_money);
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.shop));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.shake));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.signins));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.evaluation));
        ArrayList<String> strings = new ArrayList<>();
        strings.add("购物");
        strings.add("摇一摇");
        strings.add("签到");
        strings.add("评价");
        MemberMoneyGridView memberMoneyGridView = new MemberMoneyGridView(bitmaps, strings, this);
        Grid_money.setAdapter(memberMoneyGridView);
        Grid_money.setSelector(new ColorDrawable(Color.TRANSPARENT));
        Grid_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens HomeActivity with the extra "name" set to 1230. Positions 1 to
                // 3 open their page only when logged in, and open LoginActivity otherwise.
                if (position == 0) {
                    startActivity(new Intent(VipLevelActivity.this, HomeActivity.class).putExtra("name", 1230));
                } else if (position == 1) {
                    if (App.getInstance().isLogined()) {
                        startActivity(new Intent(VipLevelActivity.this, ShakeActivitys.class));
                    } else {
                        startActivity(new Intent(VipLevelActivity.this, LoginActivity.class));
                    }
                } else if (position == 2) {
                    if (App.getInstance().isLogined()) {
                        startActivity(new Intent(VipLevelActivity.this, CheckInActivity.class));
                    } else {
                        startActivity(new Intent(VipLevelActivity.this, LoginActivity.class));
                    }
                } else if (position == 3) {
                    if (App.getInstance().isLogined()) {
                        Intent intent = new Intent(VipLevelActivity.this, OrderListActivity.class);
                        // Opens the order list filtered to GOODS_WAIT_EVALUATE, with a slide-in
                        // transition.
                        intent.putExtra("order_status", OrderStatusEnum.GOODS_WAIT_EVALUATE);
                        intent.putExtra("activity_order_detail_service", "N");
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        startActivity(new Intent(VipLevelActivity.this, LoginActivity.class));
                    }

                }
            }
        });

        Grid_use = (AutoMeasureHeightGridView) findViewById(R.id.Grid_use);
        ArrayList<Bitmap> bitmap_use = new ArrayList<>();
        bitmap_use.add(BitmapFactory.decodeResource(getResources(), R.mipmap.integral));
        bitmap_use.add(BitmapFactory.decodeResource(getResources(), R.mipmap.shake));
        ArrayList<String> string_use = new ArrayList<>();
        string_use.add("购物抵现");
        string_use.add("摇一摇");
        MemberMoneyGridView memberMoneyGridViews = new MemberMoneyGridView(bitmap_use, string_use, this);
        Grid_use.setAdapter(memberMoneyGridViews);
        Grid_use.setSelector(new ColorDrawable(Color.TRANSPARENT));
        Grid_use.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens HomeActivity without extras; position 1 is gated on login like
                // the grid above.
                if (position == 0) {
                    startActivity(new Intent(VipLevelActivity.this, HomeActivity.class));
                } else if (position == 1) {
                    if (App.getInstance().isLogined()) {
                        startActivity(new Intent(VipLevelActivity.this, ShakeActivitys.class));
                    } else {
                        startActivity(new Intent(VipLevelActivity.this, LoginActivity.class));
                    }
                }
            }
        });

        text_layout = (RelativeLayout) findViewById(R.id.text_layout);
        text_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VipLevelActivity.this, PointsActivity.class);
                startActivity(intent);
            }
        });
        text_name = (TextView) findViewById(R.id.text_name);

        text_growing = (TextView) findViewById(R.id.text_growing);
        text_integral = (TextView) findViewById(R.id.text_integral);
        context_text = (LinearLayout) findViewById(R.id.context_text);
        linerlayout = (MyScrollView) findViewById(R.id.layout);
        rel = (RelativeLayout) findViewById(R.id.rel);
        img_back = (ImageView) findViewById(R.id.backgrounds);

        bar = (ProgressBar) findViewById(R.id.bar);
        roundlayout = (LinearLayout) findViewById(R.id.roundlayout);
        button1 = (RelativeLayout) findViewById(R.id.img1);
        button2 = (RelativeLayout) findViewById(R.id.img2);
        button3 = (RelativeLayout) findViewById(R.id.img3);
        button4 = (RelativeLayout) findViewById(R.id.img4);
        button5 = (RelativeLayout) findViewById(R.id.img5);
        image1 = (RoundImageView) findViewById(R.id.image1);
        t1 = (TextView) findViewById(R.id.t1);
        image2 = (RoundImageView) findViewById(R.id.image2);
        t2 = (TextView) findViewById(R.id.t2);
        image3 = (RoundImageView) findViewById(R.id.image3);
        t3 = (TextView) findViewById(R.id.t3);
        image4 = (RoundImageView) findViewById(R.id.image4);
        t4 = (TextView) findViewById(R.id.t4);
        image5 = (RoundImageView) findViewById(R.id.image5);
        t5 = (TextView) findViewById(R.id.t5);
        // All five balls route to onClick, which branches on the view id.
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        roundtext = (LinearLayout) findViewById(R.id.roundtext);
        // Slot 0 of text stays null; only slots 1 to 5 are bound.
        text[1] = (TextView) findViewById(R.id.text1);
        text[2] = (TextView) findViewById(R.id.text2);
        text[3] = (TextView) findViewById(R.id.text3);
        text[4] = (TextView) findViewById(R.id.text4);
        text[5] = (TextView) findViewById(R.id.text5);
        crown = (RelativeLayout) findViewById(R.id.crown);
        text_grade = (TextView) findViewById(R.id.text_grade);

    }

    /**
     * Reads the screen width in pixels and converts the fixed dp sizes into pixels for this
     * screen. Every position formula in setRanging, the runnables and slideview uses these values.
     */
    private void initRanging() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        spacing = dip2px(VipLevelActivity.this, 85);
        ballSize = dip2px(VipLevelActivity.this, 50);
        CurballSize = dip2px(VipLevelActivity.this, 70);
        backSize = dip2px(VipLevelActivity.this, 95);
        backHight = dip2px(VipLevelActivity.this, 100);
        backHights = dip2px(VipLevelActivity.this, 30);
        crowns = dip2px(VipLevelActivity.this, 25);
        crown_width = dip2px(VipLevelActivity.this, 35);
        crown_height = dip2px(VipLevelActivity.this, 25);
        contextSize = dip2px(VipLevelActivity.this, 250);
        contextHight = dip2px(VipLevelActivity.this, 90);

    }

    /**
     * Each branch opens the privilege list with the user's grade, a grade to show and len. The
     * grade to show is the user's own for the privilege row and a fixed 1 to 5 for each ball. len
     * is the bar's final fill, currentPosition + growthOffset.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.privilege:
                startActivity(new Intent(this, VipLevelPrivilegeListActivity.class).putExtra("grade", "" + grade
                ).putExtra("curgrade", "" + grade).putExtra("len", currentPosition + growthOffset));
                break;
            case R.id.img1:
                startActivity(new Intent(this, VipLevelPrivilegeListActivity.class).putExtra("grade", "" + grade
                ).putExtra("curgrade", "1").putExtra("len", currentPosition + growthOffset));
                // Ball taps also scroll the row by offsets built from the balls' measured widths,
                // so the enlarged current ball counts at its real size.
                linerlayout.scrollTo(-(spacing + ballSize), 0);
                break;
            case R.id.img2:
                startActivity(new Intent(this, VipLevelPrivilegeListActivity.class).putExtra("grade", "" + grade
                ).putExtra("curgrade", "2").putExtra("len", currentPosition + growthOffset));
                linerlayout.scrollTo((spacing + button1.getWidth() / 2 + button2.getWidth() / 2), 0);
                break;
            case R.id.img3:
                startActivity(new Intent(this, VipLevelPrivilegeListActivity.class).putExtra("grade", "" + grade
                ).putExtra("curgrade", "3").putExtra("len", currentPosition + growthOffset));
                linerlayout.scrollTo((spacing + button1.getWidth() / 2 + button2.getWidth()) + (spacing + button3.getWidth() / 2), 0);
                break;
            case R.id.img4:
                startActivity(new Intent(this, VipLevelPrivilegeListActivity.class).putExtra("grade", "" + grade
                ).putExtra("curgrade", "4").putExtra("len", currentPosition + growthOffset));
                linerlayout.scrollTo((spacing + button1.getWidth() / 2 + button2.getWidth()) + (spacing + button3.getWidth()) + (spacing + button4.getWidth() / 2), 0);
                break;
            case R.id.img5:
                startActivity(new Intent(this, VipLevelPrivilegeListActivity.class).putExtra("grade", "" + grade
                ).putExtra("curgrade", "5").putExtra("len", currentPosition + growthOffset));
                linerlayout.scrollTo((spacing + button1.getWidth() / 2 + button2.getWidth() / 2) + (spacing + button3.getWidth()) + (spacing + button4.getWidth()) + (spacing + button5.getWidth()), 0);
                break;
        }
    }

    /**
     * Multiplies by the display density and adds 0.5 before the int cast, which rounds to nearest.
     * 85 dp at density 2.75 gives 233.75 + 0.5 = 234.25, so 234.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Moves img down on the y axis from start to end over two seconds. A TranslateAnimation only
     * moves the drawing, so on end the listener clears it and lays the ball out with layout() at
     * the same final place MyRunable uses. It also clears end, so MyRunable stops re-pinning the
     * ball, and cancels any pending drop.
     */
    public void slideview(float start, float end, RelativeLayout img) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, start, end);
        // 设置动画执行的时间
        animation.setDuration(2000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img.clearAnimation();
                // The parameter named end shadows the field, hence the qualified name.
                VipLevelActivity.this.end = false;
                img.layout(width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0) + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? grade - 2 : 0) - CurballSize / 2 * (grade > 1 ? 0 : 1),  //left
                        crown_width,  //top
                        width / 2 + ballSize / 2 * (grade > 1 ? 1 : 0) + spacing * (grade - 1) + ballSize * (grade - 2 >= 0 ? grade - 2 : 0) + CurballSize * (grade > 1 ? 1 : 0) + CurballSize / 2 * (grade > 1 ? 0 : 1),  //right
                        crown_width + CurballSize);
                handler.removeCallbacks(myRunables);
            }
        });
        img.startAnimation(animation);
    }

    /**
     * Crops bitmap to a square and masks it with a circle. A filled round rect with radius half
     * the side is drawn first; SRC_IN then keeps bitmap pixels only where that shape was drawn. A
     * 200x100 image loses equal side strips, using source (50,0,150,100) for a 100x100 output. A
     * 100x300 image keeps its top square, (0,0,100,100).
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }
        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);
        // The output starts fully transparent, so everything outside the circle stays clear after
        // the SRC_IN draw.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        if (bitmap != null && !bitmap.isRecycled()) {
        }
        return output;
    }
}
