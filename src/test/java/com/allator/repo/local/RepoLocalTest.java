/*
 * Writes one start's worth of data through RepoLocal, releases and reopens the database helper,
 * and checks that all of it reads back. The mall id and mall list are stored before the helper is
 * opened. The user, service data, places, status versions, a floor plan with its overlay and
 * place, and the per-floor loaded flags follow. Clearing the static UserInfo fields before
 * reopening shows that loadUserInfo restores them.
 */
package com.allator.repo.local;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.allator.data.Mall;
import com.allator.data.MallsKt;
import com.allator.data.beans.AMap;
import com.allator.data.beans.AvailableMall;
import com.allator.data.beans.MapOverlay;
import com.allator.data.beans.Place;
import com.allator.data.beans.PlaceMap;
import com.allator.data.beans.ServiceData;
import com.allator.data.beans.Status;
import com.allator.data.beans.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** What one start stores comes back on the next start, after the helper was released. */
@RunWith(RobolectricTestRunner.class)
public class RepoLocalTest {
    private static final Gson GSON = new Gson();

    @Test
    public void storedStartDataIsReadBackAfterReopen() {
        MallsKt.setSelectedMall(new Mall("", "YOUR_APP_KEY", 2, false, 58, "marm.db", 2,
                "https://api.mall.example", "", "", "", 0d, 0d));
        RepoLocal repo = new RepoLocal();
        // the picker's data is usable before the helper is opened
        repo.storeMallId(2);
        AvailableMall mall = GSON.fromJson("{\"id\":2,\"title\":\"Tagan\",\"floorCount\":2}", AvailableMall.class);
        repo.writeMalls(Collections.singletonList(mall));
        DaoUtils.initDataBaseHelper(RuntimeEnvironment.getApplication());
        // There is one entry per floor of mall 2, and both are 0 because no floor has been marked
        // loaded yet.
        assertEquals(Arrays.asList(0, 0), repo.checkMapLoaded(2, 2));

        UserInfo user = GSON.fromJson("{\"deviceId\":\"dev\",\"guestId\":5,\"userId\":7,\"authKey\":\"key\",\"msisdn\":79001234567}", UserInfo.class);
        repo.storeUserInfo(user);
        Status start = new Status();
        start.setId(1);
        repo.writeData(start, Status.class);
        ServiceData data = GSON.fromJson("{\"bonusEmail\":\"50\"}", ServiceData.class);
        data.setId(1);
        repo.writeData(data, ServiceData.class);
        repo.writeDataList(Collections.singletonList(GSON.fromJson("{\"id\":3,\"title\":\"Shop\",\"cats\":[4,7]}", Place.class)), Place.class);
        Status server = GSON.fromJson("{\"versions\":{\"FLOOR_1\":3,\"PLACE\":2,\"BONUS\":1}}", Status.class);
        // Nothing has been marked updated yet, so two of the three tags come back; FLOOR_1 is not
        // among them and is checked by checkMapStatus below.
        assertEquals(2, repo.checkStatus(server).size());
        repo.updateStatus(Status.TAG.PLACE);

        AMap map = GSON.fromJson("{\"floor\":1,\"overlay\":[{\"id\":9,\"mapcode\":\"lift_1\"}],\"places\":[{\"id\":3,\"title\":\"Shop\",\"image\":{\"url\":\"u\",\"x\":1.5}}]}", AMap.class);
        map.setFloor(21);
        repo.writeData(map, AMap.class);
        for (MapOverlay overlay : map.getOverlay()) {
            overlay.setMap(map);
            // The overlay code gets a prefix before '|', the form that the server's route lookup
            // strips before it searches the map codes.
            overlay.setMapcode("2|" + overlay.getMapcode());
            repo.writeData(overlay, MapOverlay.class);
        }
        PlaceMap placeMap = map.getPlaces().iterator().next();
        placeMap.setMap(map);
        // The place is written first without its image, then again with the image bytes and the x
        // copied from its image, so the reread checks that the second write kept both: x 1.5 and
        // bytes {1, 2}.
        repo.writePlaceMap(placeMap, false);
        placeMap.setX(placeMap.getImage().getX());
        placeMap.setImageBytes(new byte[]{1, 2});
        repo.writePlaceMap(placeMap, true);
        // Marks floor 1 of mall 2, which turns checkMapLoaded(2, 2) from [0, 0] into [1, 0] after
        // the reopen.
        repo.markMapLoaded(2, 1);

        DaoUtils.releaseDataBaseHelper();
        // Cleared so the asserts below can pass only if loading the user sets these fields again
        // from the stored record.
        UserInfo.AUTH_KEY = null;
        UserInfo.USER_ID = 0;
        DaoUtils.initDataBaseHelper(RuntimeEnvironment.getApplication());

        assertEquals(2, repo.loadStoredMallId());
        assertEquals("Tagan", repo.loadMalls().get(0).title);
        assertEquals(7, repo.loadUserInfo("dev").getUserId());
        assertEquals("key", UserInfo.AUTH_KEY);
        assertEquals(7, UserInfo.USER_ID);
        assertEquals(79001234567L, UserInfo.MSISDN);
        assertEquals("50", repo.loadData(1, ServiceData.class).getBonusEmail());
        assertEquals(Arrays.asList(4, 7), repo.loadDataList(Place.class).get(0).getCats());
        assertTrue(repo.loadData(1, Status.class).isPlacesUpdatedDone());
        assertEquals(Collections.singleton(Status.TAG.BONUS), repo.checkStatus(server));
        assertTrue(repo.checkMapStatus(server).isEmpty());
        assertEquals(Arrays.asList(1, 0), repo.checkMapLoaded(2, 2));
        AMap stored = repo.loadData(21, AMap.class);
        assertEquals("2|lift_1", stored.getOverlay().iterator().next().getMapcode());
        PlaceMap storedPlace = stored.getPlaces().iterator().next();
        assertEquals(1.5f, storedPlace.getX(), 0f);
        assertArrayEquals(new byte[]{1, 2}, storedPlace.getImageBytes());
        DaoUtils.releaseDataBaseHelper();
    }
}
