/*
 * A horizontal countdown made of nine text views, alternating a number with its unit label. The
 * numbers sit at child indices 1, 3, 5 and 7, and the ticker depends on that order. setTime stores
 * the target in epoch seconds. While the view is attached, a Handler runnable recomputes the
 * remaining seconds, splits them into days, hours, minutes and seconds, and reschedules itself on
 * the next whole second of uptime. Detaching sets a stop flag that the next tick checks; attaching
 * again creates a new Handler and runnable.
 */
package com.solderio.shop.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.R;

public class MyTimeOut extends LinearLayout{
    private Runnable mTicker;
    private boolean mTickerStopped = false;
    /**
     * Target moment in seconds since the epoch, compared with System.currentTimeMillis()/1000.
     */
    long time;
    Handler handler;
    int color;



    /**
     * Only the AttributeSet constructor adds the child views that the ticker reads by index.
     */
    public MyTimeOut(Context context) {
        super(context);


    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public  MyTimeOut(final Context context, AttributeSet attrs){
        super(context,attrs);
        TypedArray ar = context.obtainStyledAttributes(attrs, R.styleable.MyTimeOut);
        // Reads timeColor from the MyTimeOut styleable attributes and falls back to colorAccent
        // when it is absent.
        color = ar.getColor(R.styleable.MyTimeOut_timeColor, getResources()
                .getColor(R.color.colorAccent));

            // Children are added in this order: label, days, label, hours, label, minutes, label,
            // seconds, label.
            MyTextView my1 = new MyTextView(context);
            my1.setText("还剩");
            my1.setTextColor(getResources().getColor(R.color.white));
            my1.setGravity(4);
            my1.setPadding(10, 10, 10, 10);
            MyTextView my2 = new MyTextView(context);
            // Each number view shows the placeholder 3 until the first tick overwrites it.
            my2.setText("3");
            my2.setBackground(getResources().getDrawable(R.drawable.btn_yuan));
            my2.setTextColor(getResources().getColor(R.color.white));
            my2.setPadding(20, 10, 20, 10);
            my2.setGravity(4);
            MyTextView my3 = new MyTextView(context);
            my3.setText("天");
            my3.setTextColor(getResources().getColor(R.color.white));
            my3.setGravity(4);
            my3.setPadding(10, 10, 10, 10);
            MyTextView my4 = new MyTextView(context);
            my4.setText("3");
            my4.setBackground(getResources().getDrawable(R.drawable.btn_yuan));
            my4.setTextColor(getResources().getColor(R.color.white));
            my4.setPadding(20, 10, 20, 10);
            my2.setGravity(4);
            MyTextView my5 = new MyTextView(context);
            my5.setText("时");
            my5.setTextColor(getResources().getColor(R.color.white));
            my5.setGravity(4);
            my5.setPadding(10, 10, 10, 10);
            MyTextView my6 = new MyTextView(context);
            my6.setText("3");
            my6.setBackground(getResources().getDrawable(R.drawable.btn_yuan));
            my6.setTextColor(getResources().getColor(R.color.white));
            my6.setPadding(20, 10, 20, 10);
            my2.setGravity(4);
            MyTextView my7 = new MyTextView(context);
            my7.setText("分");
            my7.setTextColor(getResources().getColor(R.color.white));
            my7.setGravity(4);
            my7.setPadding(10, 10, 10, 10);
            MyTextView my8 = new MyTextView(context);
            my8.setText("3");
            my8.setBackground(getResources().getDrawable(R.drawable.btn_yuan));
            my8.setTextColor(getResources().getColor(R.color.white));
            my8.setPadding(20, 10, 20, 10);
            my8.setGravity(4);
            MyTextView my9 = new MyTextView(context);
            my9.setText("秒");
            my9.setTextColor(getResources().getColor(R.color.white));
            my9.setGravity(4);
            my9.setPadding(10, 10, 10, 10);

            addView(my1);
            addView(my2);
            addView(my3);
            addView(my4);
            addView(my5);
            addView(my6);
            addView(my7);
            addView(my8);
            addView(my9);


        Log.w("MyTime", "构造方法!!!this:"+toString());
    }
     /**
      * A plain TextView subclass; the ticker casts the number children to it.
      */
     class MyTextView extends TextView{
        public MyTextView(Context context) {
            super(context);
        }
        public MyTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

    }
    /**
     * May be called before or after attaching, because the next tick reads the field again.
     */
    public void setTime(long time){
        this.time = time;
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("MyTime","onAttachedToWindow!!!!!!!");
        // Reset on every attach, because an earlier detach left the flag set to true.
        mTickerStopped = false;
        handler = new Handler();
        mTicker = new Runnable() {
            public void run() {
                if (mTickerStopped){
                    Log.e("MyTime","mTickerStopped="+mTickerStopped);
                    return;
                }
                long sysTime = System.currentTimeMillis();
                // Remaining whole seconds. For example, a target 1000 seconds ahead gives 1000,
                // and a past target gives zero or less.
                long time1 = MyTimeOut.this.time-sysTime/1000;
                // At or past the target, all four numbers show 0; the reschedule further down
                // still runs, so ticks continue each second while the view is attached.
                if (time1 <= 0){
                    MyTextView dayView =(MyTextView) MyTimeOut.this.getChildAt(1);
                    dayView.setText("0");
                    MyTextView hourView =(MyTextView) MyTimeOut.this.getChildAt(3);
                    hourView.setText("0");
                    MyTextView minuteView =(MyTextView) MyTimeOut.this.getChildAt(5);
                    minuteView.setText("0");
                    MyTextView secondView =(MyTextView) MyTimeOut.this.getChildAt(7);
                    secondView.setText("0");
                    handler.removeCallbacks(mTicker);
                }else {
                    //天
                    int day =(int) time1/86400;
                    // The day line above casts time1 to int before dividing. Worked example: time1
                    // 90061 gives 1 day (90061/86400). The remainder 3661 gives 1 hour
                    // (3661/3600), and 61 gives 1 minute and 1 second.
                    MyTextView dayView =(MyTextView) MyTimeOut.this.getChildAt(1);
                    dayView.setText(day+"");
                    //时
                    int day1 = (int)((time1%86400)/3600);
                    MyTextView hourView = (MyTextView) MyTimeOut.this.getChildAt(3);
                    hourView.setText(day1 + "");
                    //分
                    int day2 = (int)((time1%86400%3600)/60);
                    MyTextView minuteView = (MyTextView)MyTimeOut.this.getChildAt(5);
                    minuteView.setText(day2+"");
                    //秒
                    int day3 = (int)((time1%86400%3600)%60);
                    MyTextView secondView = (MyTextView) MyTimeOut.this.getChildAt(7);
                    secondView.setText(day3+"");

                    // Redraws after all four numbers are updated in the same tick.
                    invalidate();
                }
                long now = SystemClock.uptimeMillis();
                // Schedules the next tick on the next whole second of uptime. For example, now
                // 12345 gives 13000, and exactly 13000 gives 14000, so the gap is never zero.
                long next = now + (1000-now%1000);
                handler.postAtTime(mTicker, next);
            }
        };

        // The first tick runs at once, so the numbers are filled as soon as the view is attached.
        mTicker.run();
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Posted callbacks are not removed, so the pending runnable fires once more, sees the flag
        // and returns without rescheduling.
        mTickerStopped = true;
        Log.w("MyTime","onDetachedFromWindow");
    }
}
