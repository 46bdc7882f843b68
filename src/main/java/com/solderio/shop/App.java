package com.solderio.shop;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.solderio.shop.activity.HomeActivity;
import com.solderio.shop.dao.BabyDatabaseOpenHelper;
import com.solderio.shop.dao.DaoMaster;
import com.solderio.shop.dao.DaoSession;
import com.solderio.shop.entity.User;
import com.solderio.shop.model.RegionCombination;
import com.solderio.shop.utils.AppUtils;
import com.solderio.shop.utils.ContextUtils;
import com.solderio.shop.utils.ImageStorage;
import com.vendor.lib.DbManager;
import com.vendor.lib.bitmap.ImageLoader;
import com.vendor.lib.callback.DefaultCallback;

import org.greenrobot.greendao.database.EncryptedDatabase;

/**
 * Application对象
 */
public class App extends Application {

    public static App instance;
    private android.os.Handler mainHandler; //主线程Handler
    public static String tag = "";
    public static String registrationId; //极光推送id
    private DaoSession daoSession;
    private User user;
    private HomeActivity homeActivity;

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
        MultiDex.install(this); //分包dex
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppUtils.getInstance().init(getApplicationContext());
        mainHandler = new Handler();
        JPushInterface.setDebugMode(true); // 设置开启日志，发布时请关闭日志
        JPushInterface.init(this);
        registrationId = JPushInterface.getRegistrationID(this);
        initImageLoader();
        initGreenDao();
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
            helper.onUpgrade(database, database.getSQLiteDatabase().getVersion(), 1);
            User user = (User) daoSession.getUserDao().queryBuilder().unique();
            if (user == null) {
                user = new User();
            }
            this.user = user;
            RegionCombination regionCombination = (RegionCombination) daoSession.getRegionCombinationDao().queryBuilder().unique();
            if (regionCombination == null) {
                regionCombination = new RegionCombination();
            }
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

    public User getAppUser() {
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
    public void setUser(User user) {
        if (user == null) {
            user = new User();
            daoSession.getUserDao().deleteAll();
        } else {
            if ((User) daoSession.getUserDao().queryBuilder().unique() == null) {
                daoSession.getUserDao().insertOrReplace(user);
            } else {
                daoSession.getUserDao().update(user);
            }
        }
        user.setLocation(this.user.getLocation());
        user.setToken(this.user.getToken());
        this.user = user;
    }

    /**
     * 注销用户
     */
    public void logout() {
        setUser(null);
    }

    public void setHomeActivity(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }
}
