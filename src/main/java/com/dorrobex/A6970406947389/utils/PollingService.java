/*
 * An Android service that, each time it is started, runs one check on a new thread against the
 * current clock. During 10:01 it reads the first stored sign-in record and, when that record's uid
 * equals PrefsConfig.u_id and its getB() is true, posts a notification that opens QianDaoActivity.
 * During the 1 o'clock hour it resets the once-a-day gate and replaces the stored QiaoDaoTime rows
 * with a single fresh one.
 */
package com.dorrobex.A6970406947389.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.activity.QianDaoActivity;
import com.solderio.shop.bean.QianDao;
import com.dorrobex.A6970406947389.bean.QiaoDaoTime;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.view.SQLUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.Calendar;
import java.util.List;

@SuppressLint("NewApi")
public class PollingService extends Service {
	public final static String ACTION = "com.sample.service.PollingService";
	private NotificationManager mManager;
	private Notification mNotification;
	/**
	 * Gate shared by all polling threads: 1 lets the 10:01 check run, 2 blocks it until the 1
	 * o'clock hour sets it back to 1.
	 */
	int notifyState=1;
	QiaoDaoTime qiaoDaoTime;
    DbUtils instance;
    int count=0;//统计执行过的次数
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		initNotifiManager();
	}

	
	@Override
	public void onStart(Intent intent, int startId) {	
		// Each start spawns a separate thread that looks only at the moment it runs, so a start at
		// 10:05 does nothing.
		new PollingThread().start();
	}
	
	private void initNotifiManager() {
		mManager = (NotificationManager) UIUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		int icon = R.drawable.ic_launcher;
		mNotification = new Notification();
		mNotification.icon = icon;
		mNotification.tickerText = "New Message";
		mNotification.defaults |= Notification.DEFAULT_SOUND;
		// Auto-cancel removes the notification once the user taps it.
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
	}
	

	private void showNotification() {
		mNotification.when = System.currentTimeMillis();
		Intent intent = new Intent(UIUtils.getContext(), QianDaoActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(UIUtils.getContext(), 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
		mNotification.setLatestEventInfo(UIUtils.getContext(), UIUtils.getContext().getResources().getString(R.string.app_name),"今天您还没有签到奥!", pendingIntent);
		// Using a fixed id of 0 makes a later notification replace an earlier one.
		mManager.notify(0, mNotification);
	}

	
	class PollingThread extends Thread {
		@Override
		public void run() {
			count++;
			
			Calendar c = Calendar.getInstance();
	        int hour = c.get(Calendar.HOUR_OF_DAY);
	        int minute = c.get(Calendar.MINUTE);
	        
	        instance = SQLUtils.getInstance();
	        if(hour==10){//上午10.00到11.00这时段可以通知 
	        	// The gate is flipped before any database read, so a second run at 10:01 is
	        	// skipped even if the reads below fail.
	        	if(minute==1&&notifyState==1){ 
	        		notifyState=2;
					try {
						List<QiaoDaoTime> time = instance.findAll(QiaoDaoTime.class);
						if (time != null && !time.isEmpty()) {
							qiaoDaoTime =time.get(0);
						}
					} catch (DbException e) {
						e.printStackTrace();
					}
					try {
						List<QianDao> list = instance.findAll(QianDao.class);
						if (list == null || list.isEmpty()) {
							return;
						}
						QianDao qianDao=list.get(0);
						// Only the first QianDao row is compared with the current user id.
						if (qianDao.getUid().equals(PrefsConfig.u_id)) {// 已经登陆
							if(qianDao.getB()){
								showNotification();//显示通知
							}
						} 
					} catch (DbException e) {
						e.printStackTrace();
					}
					
	        	}
	        }else if(hour==1){
	        	// Matches any minute from 1:00 to 1:59, so every run in that hour repeats the
	        	// reset.
	        	notifyState=1;//重置为1 ,凌晨1点执行

				 QiaoDaoTime qiaoDaoTime = new QiaoDaoTime();
					qiaoDaoTime.setTime(false);
					try {
						// Deleting before saving leaves exactly one QiaoDaoTime row with time set
						// to false; a failure in either step is silently ignored.
						instance.deleteAll(QiaoDaoTime.class);
						instance.save(qiaoDaoTime);
					} catch (DbException e) {
					}
	        }
		}
	}	
	
	@Override
	public int  onStartCommand(Intent intent, int flags, int startId) {
		// START_REDELIVER_INTENT is passed as the flags argument, and the value returned is
		// whatever the superclass returns; the default implementation calls onStart, which starts
		// the polling thread.
		return super.onStartCommand(intent, Service.START_REDELIVER_INTENT, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("Service:onDestroy");
	}

}
