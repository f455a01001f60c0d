/*
 * Drives a first start of VmStartMarm against the in-process test server and checks what ends up
 * in the local store. It loads the mall list and rebuilds the selected mall from the entry with id
 * 1. It then calls init and waits until the state is DONE and every floor plan is marked loaded.
 * The asserts read the guest id, places, offers, news, feedback types, both kinds of bonus and the
 * plans back through RepoLocal, and a second init must leave the state DONE.
 */
package com.allator.logic

import android.os.Looper
import com.allator.TestServer
import com.allator.data.Mall
import com.allator.data.beans.AMap
import com.allator.data.beans.AvailableMall
import com.allator.data.beans.Bonus
import com.allator.data.beans.FeedBackType
import com.allator.data.beans.News
import com.allator.data.beans.Offer
import com.allator.data.beans.Place
import com.allator.data.beans.PlaceMap
import com.allator.data.selectedMall
import com.allator.repo.local.DaoUtils
import com.allator.repo.local.RepoLocal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Первый старт против заглушки сервера: каталог, бонусы и планы этажей попадают в локальное хранилище */
@RunWith(RobolectricTestRunner::class)
class VmStartMarmTest {
    @Before
    fun setUp() {
        TestServer.start()
    }

    @After
    fun tearDown() {
        DaoUtils.releaseDataBaseHelper()
        TestServer.stop()
    }

    /**
     * Polls for up to 60 seconds, running the main looper's queued tasks between checks so
     * LiveData posts reach the observers; the last idle runs what was posted after the condition
     * turned true.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstStartLoadsCatalogueBonusesAndMaps() {
        selectedMall = Mall("", "YOUR_APP_KEY", 0, false, 58, "marm.db", 0, "https://api.mall.example", "", "", "", 0.0, 0.0)
        DaoUtils.initDataBaseHelper(RuntimeEnvironment.getApplication())
        val vm = VmStartMarm()
        var malls: List<AvailableMall>? = null
        vm.mallLife.observeForever { malls = it }
        vm.loadMallsList()
        waitFor { malls != null }
        val mall = malls!!.first { it.id == 1 }
        // The second selection takes the title, floor count, hours, phone and coordinates from the
        // picked list entry, so the floor count used in the wait below matches what the server
        // listed.
        selectedMall = Mall(mall.title, "YOUR_APP_KEY", 1, true, 58, "marm.db", mall.floorCount,
            "https://api.mall.example", "", mall.worktime, mall.phone, mall.lat, mall.lon)

        val states = ArrayList<VmStartMarm.StartState>()
        vm.startLife.observeForever { states.add(it) }
        val local = RepoLocal()
        vm.init("device-1")
        // checkMapLoaded gives one entry per floor that becomes 1 once that floor is stored, so
        // for three floors the wait ends when the sum reaches 1+1+1 = 3.
        waitFor {
            vm.state == VmStartMarm.StartState.DONE &&
                local.checkMapLoaded(1, mall.floorCount).sum() == mall.floorCount
        }

        assertEquals(VmStartMarm.StartState.FIRST, states.first())
        assertEquals(VmStartMarm.StartState.DONE, states.last())
        assertTrue(local.loadUserInfo("device-1")!!.guestId > 0)
        assertFalse(local.loadDataList(Place::class.java).isEmpty())
        assertFalse(local.loadDataList(Offer::class.java).isEmpty())
        assertFalse(local.loadDataList(News::class.java).isEmpty())
        assertFalse(local.loadDataList(FeedBackType::class.java).isEmpty())
        val bonuses = local.loadDataList(Bonus::class.java)
        assertTrue(bonuses.any { it.isPrize } && bonuses.any { !it.isPrize })
        val map = local.loadData(11, AMap::class.java)
        assertNotNull(map)
        assertFalse(map!!.places.isEmpty())
        assertTrue(local.loadDataList(PlaceMap::class.java).any { it.imageBytes != null })

        // a recreated screen inits again: the loaded state is posted again and nothing reloads
        vm.init("device-1")
        // This is checked before the looper runs, so the state must already be DONE straight after
        // the second init.
        assertEquals(VmStartMarm.StartState.DONE, vm.state)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(VmStartMarm.StartState.DONE, states.last())
    }
}
