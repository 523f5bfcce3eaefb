/*
 * Keeps a static handle to the running application. On create it initialises the shared library
 * and opens the greenDAO session that the rest of the app reads through daoSession.
 */
package com.gartavio.renda.Application;

import android.app.Application;

import com.gartavio.renda.Dao.DaoMaster;
import com.gartavio.renda.Dao.DaoSession;
import com.rensavan.utils.AppConfig;
import com.valladex.Base.GartavioLib;

/**
 * 应用入口: 初始化链接库(网络、图片、存储)和greenDAO数据库
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public DaoSession daoSession;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance already returns this for everything started below.
        instance = this;
        // BusinessUrl already holds whole URLs, so the host prefix stays empty.
        GartavioLib.getInstance().init(this, "", AppConfig.IS_DEBUG);
        initDatabase();
    }

    private void initDatabase() {
        // Opens the database file named here; the session below writes through a writable
        // connection.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "renda-db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }
}
