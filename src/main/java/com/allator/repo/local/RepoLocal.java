package com.allator.repo.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.allator.Utils;
import com.allator.data.beans.AvailableMall;
import com.allator.data.beans.PlaceMap;
import com.allator.data.beans.Status;
import com.allator.data.beans.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * The local store: beans by class in the database (DaoUtils), the stored mall id and the malls list
 * in the preferences, which are read before the database is opened. Calls are synchronous.
 */
public class RepoLocal {
    private static final String MALL_ID = "mallId";
    private static final String MALLS = "malls";

    /** The server's status last checked, whose versions updateStatus takes over. */
    private static volatile Status serverStatus;

    private static <T> Dao<T, Object> dao(Class<T> cls) throws SQLException {
        return DaoUtils.getHelper().getDao(cls);
    }

    private static SharedPreferences prefs() {
        return DaoUtils.context().getSharedPreferences(Utils.PREFS, Context.MODE_PRIVATE);
    }

    /** The user stored for this device; its session goes into UserInfo's static fields. */
    public UserInfo loadUserInfo(String deviceId) {
        UserInfo info = loadData(deviceId, UserInfo.class);
        if (info != null) applySession(info);
        return info;
    }

    public void storeUserInfo(UserInfo info) {
        writeData(info, UserInfo.class);
        applySession(info);
    }

    /**
     * Deletes the given user, if any. The static session fields stay: on a 401 BaseActivity opens
     * the unauthorized screen only while UserInfo.AUTH_KEY is set, and a new login replaces them.
     */
    public void clearUserInfo(UserInfo info) {
        if (info != null) {
            try {
                dao(UserInfo.class).delete(info);
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void applySession(UserInfo info) {
        UserInfo.AUTH_KEY = info.getAuthKey();
        UserInfo.USER_ID = info.getUserId();
        UserInfo.MSISDN = info.getMsisdn();
        UserInfo.AVA = info.getAvatar();
        UserInfo.DEVICE_ID = info.getDeviceId();
        UserInfo.GUEST_ID = info.getGuestId();
    }

    public <T> void clearData(Class<T> cls) {
        try {
            TableUtils.clearTable(DaoUtils.getHelper().getConnectionSource(), cls);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes one bean, replacing the stored one with the same id. */
    public <T> void writeData(T data, Class<T> cls) {
        try {
            dao(cls).createOrUpdate(data);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Replaces all stored beans of the class with the list. */
    public <T> void writeDataList(List<T> list, Class<T> cls) {
        try {
            Dao<T, Object> dao = dao(cls);
            TransactionManager.callInTransaction(DaoUtils.getHelper().getConnectionSource(), () -> {
                TableUtils.clearTable(DaoUtils.getHelper().getConnectionSource(), cls);
                for (T data : list) dao.createOrUpdate(data);
                return null;
            });
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bean with the id, or null. */
    public <T> T loadData(Object id, Class<T> cls) {
        try {
            return dao(cls).queryForId(id);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** All stored beans of the class. */
    public <T> List<T> loadDataList(Class<T> cls) {
        try {
            return dao(cls).queryForAll();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes a place on a floor plan. Without its logo (withLogo false) a logo and position stored
     * before are kept; with it, everything is written.
     */
    public void writePlaceMap(PlaceMap placeMap, boolean withLogo) {
        if (!withLogo) {
            PlaceMap old = loadData(placeMap.getId(), PlaceMap.class);
            if (old != null) {
                placeMap.setLogoUrl(old.getLogoUrl());
                placeMap.setX(old.getX());
                placeMap.setY(old.getY());
                placeMap.setWidth(old.getWidth());
                placeMap.setHeight(old.getHeight());
                placeMap.setImageBytes(old.getImageBytes());
            }
        }
        writeData(placeMap, PlaceMap.class);
    }

    public void writeMalls(List<AvailableMall> malls) {
        prefs().edit().putString(MALLS, new Gson().toJson(malls)).apply();
    }

    /** The malls last loaded from the server; empty before the first load. */
    public List<AvailableMall> loadMalls() {
        String json = prefs().getString(MALLS, null);
        if (json == null) return new ArrayList<>();
        return new Gson().fromJson(json, new TypeToken<List<AvailableMall>>() {
        }.getType());
    }

    public void storeMallId(int mallId) {
        prefs().edit().putInt(MALL_ID, mallId).apply();
    }

    /** The mall chosen on an earlier start, or -1. */
    public int loadStoredMallId() {
        return prefs().getInt(MALL_ID, -1);
    }

    /** The TAGs other than floor plans whose stored version differs from the server's. */
    public Set<Status.TAG> checkStatus(Status server) {
        Set<Status.TAG> set = EnumSet.noneOf(Status.TAG.class);
        for (Status.TAG tag : stale(server)) if (!tag.isFloor()) set.add(tag);
        return set;
    }

    /** The floor-plan TAGs whose stored version differs from the server's. */
    public List<Status.TAG> checkMapStatus(Status server) {
        List<Status.TAG> list = new ArrayList<>();
        for (Status.TAG tag : stale(server)) if (tag.isFloor()) list.add(tag);
        return list;
    }

    private List<Status.TAG> stale(Status server) {
        serverStatus = server;
        Status local = loadData(1, Status.class);
        List<Status.TAG> list = new ArrayList<>();
        for (Status.TAG tag : Status.TAG.values()) {
            if (!Objects.equals(version(local, tag), version(server, tag))) list.add(tag);
        }
        return list;
    }

    private static Long version(Status status, Status.TAG tag) {
        return status == null || status.getVersions() == null ? null : status.getVersions().get(tag.name());
    }

    /** The data of the TAG is current: its stored version becomes the server's last checked one. */
    public void updateStatus(Status.TAG tag) {
        // The catalogues are stored in parallel: one read-modify-write at a time, or a flag is lost.
        synchronized (Status.class) {
            Status local = loadData(1, Status.class);
            if (local == null) {
                local = new Status();
                local.setId(1);
            }
            Long version = version(serverStatus, tag);
            if (version != null) local.getVersions().put(tag.name(), version);
            if (tag == Status.TAG.PLACE) local.setPlacesUpdatedDone(true);
            writeData(local, Status.class);
        }
    }

    /** One flag a floor, index floor - 1: 1 when the floor's plan is stored, else 0. */
    public List<Integer> checkMapLoaded(int mallId, int floorCount) {
        List<Integer> list = new ArrayList<>();
        for (int floor = 1; floor <= floorCount; floor++) {
            MapLoaded flag = loadData(mallId * 10 + floor, MapLoaded.class);
            list.add(flag == null ? 0 : flag.getLoaded());
        }
        return list;
    }

    /** The floor's plan is stored, as of the server's status last checked. */
    public void markMapLoaded(int mallId, int floor) {
        writeData(new MapLoaded(mallId * 10 + floor, 1), MapLoaded.class);
        if (floor >= 1 && floor <= Status.TAG.values().length && Status.TAG.values()[floor - 1].isFloor()) {
            updateStatus(Status.TAG.values()[floor - 1]);
        }
    }

    public void markMapEmpty(int mallId, int floor) {
        writeData(new MapLoaded(mallId * 10 + floor, 0), MapLoaded.class);
    }
}
