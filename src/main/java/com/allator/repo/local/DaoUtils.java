package com.allator.repo.local;

import android.content.Context;

import com.allator.data.Mall;
import com.allator.data.MallsKt;

/**
 * Opens and releases the database helper of the selected mall's database. Each init is matched by
 * a release; the helper closes with the last release. A store call made while it is closed opens
 * it again.
 */
public class DaoUtils {
    private static DataBaseHelper helper;
    private static int users;
    private static Context appContext;

    public static synchronized void initDataBaseHelper(Context context) {
        // a call that came after the last release reopened the helper, maybe for another application
        if (users == 0 && helper != null) {
            helper.close();
            helper = null;
        }
        appContext = context.getApplicationContext();
        getHelper();
        users++;
    }

    public static synchronized void releaseDataBaseHelper() {
        if (users > 0) users--;
        if (users == 0 && helper != null) {
            helper.close();
            helper = null;
        }
        if (users == 0) appContext = null;
    }

    static synchronized DataBaseHelper getHelper() {
        if (helper == null) {
            Mall mall = MallsKt.getSelectedMall();
            helper = new DataBaseHelper(context(), mall.getDbName(), mall.getDbVersion());
        }
        return helper;
    }

    /**
     * The application context. MainActivity reads the stored mall before it calls
     * initDataBaseHelper, so until then the running application is asked for it.
     */
    static synchronized Context context() {
        if (appContext != null) return appContext;
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
