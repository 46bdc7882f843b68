/*
 * The Application object is set up once per process: it publishes itself as a static instance,
 * starts push registration, configures the image loader, opens an encrypted database session and
 * loads the saved user with its region, then loads preferences and helper singletons. The
 * in-memory current user mirrors a single row of the user table, and setCurrentUser and logout
 * replace it while carrying the previous location and token forward. A list of activities, a home
 * activity reference and a main-thread handler let other code close screens or post messages.
 * onCreate must have run before getInstance, getDaoSession or sendMsg are used.
 */
package com.solderio.shop;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.base.PubActivity;
import com.solderio.shop.dao.BabyDatabaseOpenHelper;
import com.solderio.shop.dao.DaoMaster;
import com.solderio.shop.dao.DaoSession;
import com.solderio.shop.entity.User;
import com.solderio.shop.model.RegionCombination;
import com.solderio.shop.utils.AppUtils;
import com.dorrobex.A6970406947389.utils.PrefsConfig;
import com.solderio.shop.utils.ContextUtils;
import com.solderio.shop.utils.ImageStorage;
import com.vendor.lib.DbManager;
import com.vendor.lib.bitmap.ImageLoader;
import com.vendor.lib.callback.DefaultCallback;

import org.greenrobot.greendao.database.EncryptedDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Application对象
 */
public class App extends Application {

    /**
     * Null until onCreate assigns it, so code running before Application.onCreate cannot use
     * getInstance.
     */
    public static App instance;
    /**
     * Built with no arguments inside onCreate, which runs on the main thread, so it binds to the
     * main looper.
     */
    private android.os.Handler mainHandler; //主线程Handler
    public static String tag = "";
    /** How many times the older home pages were made in this process (they show the start picture on the first). */
    public static int zhuWenJie;
    public static String registrationId; //极光推送id
    /**
     * Stays null when initGreenDao catches an exception; setCurrentUser dereferences it without a
     * check, so it needs a working session.
     */
    private DaoSession daoSession;
    /**
     * Never returned as null by getUserInfo, which creates an empty User if this is still unset.
     */
    private User user;
    private HomeActivity homeActivity;
    private final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    public void finishHomeActivity() {
        if (homeActivity != null) {
            homeActivity.finish();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so secondary dex classes are available before
        // any start-up code loads them.
        MultiDex.install(this); //分包dex
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the init calls that follow can already reach the instance.
        instance = this;
        AppUtils.getInstance().init(getApplicationContext());
        mainHandler = new Handler();
        JPushInterface.setDebugMode(true); // 设置开启日志，发布时请关闭日志
        JPushInterface.init(this);
        registrationId = JPushInterface.getRegistrationID(this);
        initImageLoader();
        initGreenDao();
        PrefsConfig.loadFromPref(this);
        ContextUtils.init(getApplicationContext());
        initSharedHelper();
    }

    private void initSharedHelper() {
        AccountManager.getInstance().init(getApplicationContext());
    }

    public void initGreenDao() {
        try {
            DbManager.Config db = new DbManager.Config(this);
            db.setVersion(1); //数据库版本号
            db.setName("baby.db");
            BabyDatabaseOpenHelper helper = new BabyDatabaseOpenHelper(this, "baby_db");
            EncryptedDatabase database = (EncryptedDatabase) helper.getEncryptedWritableDb("YOUR_DB_PASSWORD");
            DaoMaster daoMaster = new DaoMaster(database);
            daoSession = daoMaster.newSession();
            // Runs the helper's upgrade from the stored schema version to 1 on every start, after
            // the session is created.
            helper.onUpgrade(database, database.getSQLiteDatabase().getVersion(), 1);
            // greenDAO's unique returns null for no row and throws when several rows exist; that
            // exception lands in the catch below and leaves user unset.
            User user = daoSession.getUserDao().queryBuilder().unique();
            if (user == null) {
                user = new User();
            }
            this.user = user;
            RegionCombination regionCombination = daoSession.getRegionCombinationDao().queryBuilder().unique();
            if (regionCombination == null) {
                regionCombination = new RegionCombination();
            }
            // A location is always attached, even to a freshly created empty User.
            this.user.setLocation(regionCombination);
        } catch (Exception e) {
            Log.e("greenDAO", "初始化GreenDao失败", e);
        }
    }

    public void initImageLoader() {
        ImageLoader config = ImageLoader.create(this, ImageStorage.getImageDir());
        config.setCacheExpiry(604800000L); //缓存有效期7天
        config.setMemoryCacheSize(8 * 1024 * 1024); //内存缓存最大8M
        config.setDiskCacheSize(50 * 1024 * 1024);
        config.setThreadPoolSize(3 + 1);
        config.setCallback(new DefaultCallback());
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public User getUserInfo() {
        if (user == null) {
            user = new User();
        }
        return user;
    }

    /**
     * 保存用户信息到数据库
     *
     * @param user
     */
    public void setCurrentUser(User user) {
        // Passing null clears the whole user table and leaves an empty, unsaved User in memory.
        if (user == null) {
            user = new User();
            daoSession.getUserDao().deleteAll();
        } else {
            // Inserts when the table has no row yet, otherwise updates, so the table keeps at most
            // the one user row.
            if (daoSession.getUserDao().queryBuilder().unique() == null) {
                daoSession.getUserDao().insertOrReplace(user);
            } else {
                daoSession.getUserDao().update(user);
            }
        }
        // Location and token come from the user being replaced, so a caller's User without them
        // still keeps the current values.
        user.setLocation(this.user.getLocation());
        user.setToken(this.user.getToken());
        this.user = user;
    }

    /**
     * 注销用户
     */
    public void logout() {
        // The database row is cleared before the preference state is reset.
        setCurrentUser(null);
        PrefsConfig.logout(this);
    }

    public void setHomeActivity(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    /** 是否已登录 **/
    public boolean isLogined() {
        return getUserInfo().isLogin();
    }

    /** Keeps the activity so that exitOtherActivity can close it. */
    public void addActivity(Activity activity) {
        // Entries stay in the list until exitOtherActivity runs, because nothing else removes
        // them.
        activities.add(activity);
    }

    /** Closes the activities kept by addActivity. */
    public void exitOtherActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Cleared after the loop so the same activities are not finished twice by a later call.
        activities.clear();
    }

    /** 应用是否在前台 **/
    public boolean isAppOnForeground() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses may return null, which counts as not in the foreground.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(getPackageName())
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the activity of this class name is the one in front. */
    public boolean isActivityOnForeground(String className) {
        Activity front = PubActivity.getmForegroundActivity();
        // Compares fully qualified class names, so a simple name such as "HomeActivity" never
        // matches.
        return front != null && front.getClass().getName().equals(className);
    }

    /** Sends a message (what, arg1) to the main thread's handler. */
    public void sendMsg(int what, int arg1) {
        // arg2 is always 0, and the message goes to the handler created in onCreate.
        mainHandler.sendMessage(mainHandler.obtainMessage(what, arg1, 0));
    }
}
