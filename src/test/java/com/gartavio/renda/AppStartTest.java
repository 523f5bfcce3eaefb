/*
 * Checks cold start under Robolectric. The launcher entry must resolve to LoginActivity, and the
 * login screen must start without finishing. The application instance must be the one context
 * shared by GartavioLib, QWImageLoader and QWNetworkEngine. Its DAO session must hold an open
 * SQLite database that can be queried.
 */
package com.gartavio.renda;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.gartavio.renda.Application.BaseApplication;
import com.valladex.Base.GartavioLib;
import com.valladex.Base.QWImageLoader;
import com.valladex.Network.QWNetworkEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsLoginWithLibraryAndDatabaseReady() {
        BaseApplication app = BaseApplication.getInstance();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // The first activity that answers the launcher intent is the one checked, and its class
        // name must end with LoginActivity.
        assertTrue(found.get(0).activityInfo.name.endsWith(".LoginActivity"));

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.findViewById(R.id.login_account_edit));

        // Robolectric's application is the same object getInstance returns, so each static context
        // below must be set during application start.
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertSame(app, GartavioLib.CONTEXT);
        assertSame(app, QWImageLoader.getInstance().mcontext);
        assertSame(app, QWNetworkEngine.mContext);
        // The raw database is cast to the framework SQLiteDatabase to check it was opened, not
        // only created.
        assertTrue(((android.database.sqlite.SQLiteDatabase) app.daoSession.getDatabase().getRawDatabase()).isOpen());
        // loadAll returns a list even with no rows, which proves the contact table exists.
        assertNotNull(app.daoSession.getContactModelDao().loadAll());
    }
}
