/*
 * Creates and rebuilds the SQLite schema through ORMLite: onCreate makes a table for each class in
 * TABLES, and onUpgrade drops them all and calls onCreate again. DaoUtils builds it with the
 * selected mall's database name and version.
 */
package com.allator.repo.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.allator.data.beans.AMap;
import com.allator.data.beans.Bonus;
import com.allator.data.beans.FeedBackType;
import com.allator.data.beans.MapOverlay;
import com.allator.data.beans.News;
import com.allator.data.beans.Offer;
import com.allator.data.beans.OfferCategory;
import com.allator.data.beans.OfferType;
import com.allator.data.beans.Place;
import com.allator.data.beans.PlaceCategory;
import com.allator.data.beans.PlaceMap;
import com.allator.data.beans.PlaceType;
import com.allator.data.beans.ServiceData;
import com.allator.data.beans.Status;
import com.allator.data.beans.TransactionType;
import com.allator.data.beans.UserInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/** The ORMLite helper over the app's database: one table per stored bean class. */
public class DataBaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Create and drop both iterate this array, so a newly stored bean class must be added here,
     * and existing databases only get its table after the version rises.
     */
    private static final Class<?>[] TABLES = {UserInfo.class, Status.class, ServiceData.class, AMap.class,
            MapOverlay.class, PlaceMap.class, MapLoaded.class, Bonus.class, Place.class, PlaceCategory.class,
            PlaceType.class, Offer.class, OfferCategory.class, OfferType.class, News.class, FeedBackType.class,
            TransactionType.class};

    public DataBaseHelper(Context context, String name, int version) {
        // Null cursor factory; name and version go to the platform open helper, which calls
        // onUpgrade when the installed version is older.
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> cls : TABLES) TableUtils.createTable(connectionSource, cls);
        } catch (SQLException e) {
            // An SQLException stops creation at that table and surfaces unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** A new schema version starts from empty tables; the server sends everything again. */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // ignoreErrors true skips a table that is absent from the old schema instead of
            // failing.
            for (Class<?> cls : TABLES) TableUtils.dropTable(connectionSource, cls, true);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        // Recreates every table empty after the drop.
        onCreate(database, connectionSource);
    }
}
