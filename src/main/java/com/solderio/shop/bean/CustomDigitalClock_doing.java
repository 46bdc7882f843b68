/*
 * Counts down to endTime once a second and shows the remaining time as colored text. Construction
 * records the 12/24-hour mode and registers an observer that keeps it current. Attaching creates
 * the Handler and the ticker Runnable, then runs the first tick at once. Each tick recomputes the
 * remaining seconds from the wall clock, updates the text, calls the ClockListener at the
 * five-minute mark and at zero, and reposts itself. Detaching, or reaching zero, sets the stop
 * flag so that later ticks return early.
 */
package com.solderio.shop.bean;

import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import java.util.Calendar;

public class CustomDigitalClock_doing extends DigitalClock {
	private String mFormat;
	Calendar mCalendar;
	private FormatChangeObserver mFormatChangeObserver;

	private static final String m12 = "h:mm aa";
	private static final String m24 = "k:mm";

	private Handler mHandler;

	private ClockListener mClockListener;

	/**
	 * Both methods are called directly from the ticker, so a listener must be set before a tick
	 * reaches the five-minute mark or zero.
	 */
	public interface ClockListener {

		void remainFiveMinutes();

		void timeEnd();
	}

	public void setClockListener(ClockListener clockListener) {
		mClockListener = clockListener;
	}

	private long startTime;
	/**
	 * In seconds; compared with System.currentTimeMillis()/1000 by both the five-minute check and
	 * the remaining-time count.
	 */
	private long endTime;

	private boolean mTickerStopped = false;

	private Runnable mTicker;

	public CustomDigitalClock_doing(Context context) {
		super(context);
		initClock(context);
	}

	public CustomDigitalClock_doing(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClock(context);
	}

	private void initClock(Context context) {
		if (mCalendar == null) {
			mCalendar = Calendar.getInstance();
		}
		mFormatChangeObserver = new FormatChangeObserver();
		getContext().getContentResolver().registerContentObserver(
				Settings.System.CONTENT_URI, true, mFormatChangeObserver);

		setFormat();
	}

	@Override
	protected void onAttachedToWindow() {
		mTickerStopped = false;
		// Detach nulls the observer, so only a re-attach registers a new one; on the first attach
		// the observer from initClock is kept.
		if (mFormatChangeObserver == null) {
			mFormatChangeObserver = new FormatChangeObserver();
			getContext().getContentResolver().registerContentObserver(
					Settings.System.CONTENT_URI, true, mFormatChangeObserver);
		}
		super.onAttachedToWindow();
		mHandler = new Handler();

		/**
		 * requests a tick on the next hard-second boundary
		 */
		mTicker = new Runnable() {
			public void run() {
				if (mTickerStopped)
					return;
				long times = System.currentTimeMillis();
				// Fires only when a tick lands on that exact second: with endTime 1000, it is the
				// tick where times/1000 is 700.
				if (times/1000 == (endTime - 300)) {		//剩余五分钟提醒
					mClockListener.remainFiveMinutes();
				}
				
				int  distancetime = (int)(endTime - times/1000);
				if(distancetime == 0){		//剩余时间结束
					setText("00:00:00");
					// Stops the ticker and unregisters the observer before timeEnd; the tick
					// posted below still runs once, then returns at the stop check.
					onDetachedFromWindow();
					mClockListener.timeEnd();
				}else if(distancetime < 0){		//时间错误
					setText("00:00:00");
				}else{
					setText(dealTime(distancetime));
				}
				invalidate();
				long now = SystemClock.uptimeMillis();
				// Rounds up to the next whole uptime second: now 12345 gives 13000, and now 13000
				// gives 14000.
				long next = now + (1000 - now % 1000);
				mHandler.postAtTime(mTicker, next);
			}
		};
		mTicker.run();
	}
	
	/**
	 * Splits the seconds by 86400, 3600 and 60, then appends each nonzero unit, unpadded and with
	 * its label, after the fixed prefix. For example, 90061 gives 1, 1, 1, 1, and 3605 gives only
	 * hour 1 and second 5. Input 0 leaves just the prefix, and one color span covers the whole
	 * text.
	 */
	public static SpannableStringBuilder dealTime(int distancetime){
		StringBuffer returnString = new StringBuffer();
		String dateString;
		//计算天数
		int days = distancetime/86400;
		int hours = distancetime%86400/3600;
		int minutes = distancetime%86400%3600/60;
		int second = distancetime%86400%3600%60;
		dateString = String.valueOf(days);
		String hoursString = timeStrFormat(String.valueOf(hours));
		String minutesString = timeStrFormat(String.valueOf(minutes));
		String secondString = timeStrFormat(String.valueOf(second));
		returnString.append("距活动结束还有").append((days == 0?"":days)).append(days == 0?"":"天")
		.append(hours==0?"":hours)
		.append(hours==0?"":"小时")
		.append(minutes==0?"":minutes)
		.append(minutes==0?"":"分钟")
		.append(second==0?"":second)
		.append(second==0?"":"秒");
		
		SpannableStringBuilder styledText = new SpannableStringBuilder(returnString.toString());
		styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4673")), 0, returnString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return styledText;
	}
	
	/**
	 * Left-pads a one-character string with 0, so 7 becomes 07; longer strings come back
	 * unchanged.
	 */
	private static String timeStrFormat(String string){
		switch (string.length()) {
		case 1:
			string = "0"+string;
			break;
		default:
			break;
		}
		return string;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mTickerStopped = true;
		if (mFormatChangeObserver != null) {
			getContext().getContentResolver().unregisterContentObserver(mFormatChangeObserver);
			mFormatChangeObserver = null;
		}
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/**
	 * Pulls 12/24 mode from system settings
	 */
	private boolean get24HourMode() {
		return android.text.format.DateFormat.is24HourFormat(getContext());
	}

	/**
	 * Called at construction, and by the observer on any change under Settings.System, since it
	 * was registered with descendants included.
	 */
	private void setFormat() {
		if (get24HourMode()) {
			mFormat = m24;
		} else {
			mFormat = m12;
		}
	}

	private class FormatChangeObserver extends ContentObserver {
		public FormatChangeObserver() {
			super(new Handler());
		}

		@Override
		public void onChange(boolean selfChange) {
			setFormat();
		}
	}

}
