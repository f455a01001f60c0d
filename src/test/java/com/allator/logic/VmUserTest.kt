/*
 * Registers a phone number through VmUser against the test server, then logs in first with a wrong
 * SMS code and then with the right one. EventBus delivers the view model's events to a queue, and
 * next() runs the main looper until an event of the wanted type arrives. The wrong code must leave
 * no auth key; the right one must store the session for the device and set the static UserInfo
 * fields.
 */
package com.allator.logic

import android.os.Looper
import com.allator.TestServer
import com.allator.data.Mall
import com.allator.data.beans.UserInfo
import com.allator.data.events.BaseEvent
import com.allator.data.events.EventEnum
import com.allator.data.selectedMall
import com.allator.repo.local.DaoUtils
import com.allator.repo.local.RepoLocal
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Регистрация по SMS-коду: неверный код даёт SEND_CODE с "error", верный — вход и сохранение сессии */
@RunWith(RobolectricTestRunner::class)
class VmUserTest {
    /**
     * Subscriber registered on the default EventBus; its blocking queue holds every BaseEvent so
     * the test thread can poll for them.
     */
    class Events {
        val queue = LinkedBlockingQueue<BaseEvent>()

        @Subscribe
        fun on(e: BaseEvent) {
            queue.add(e)
        }
    }

    private val events = Events()

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(events)
        DaoUtils.releaseDataBaseHelper()
        TestServer.stop()
    }

    /** The view model's events come through the main looper, which the test runs while it waits. */
    private fun next(type: EventEnum): BaseEvent {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Events of other types are dropped, so this returns the first event of the wanted
            // type that follows.
            val e = events.queue.poll(20, TimeUnit.MILLISECONDS) ?: continue
            if (e.type == type) return e
        }
        throw AssertionError("no $type")
    }

    @Test
    fun loginWithSmsCode() {
        val server = TestServer.start()
        selectedMall = Mall("Волга", "YOUR_APP_KEY", 1, true, 58, "marm.db", 3, "https://api.mall.example", "", "", "", 0.0, 0.0)
        DaoUtils.initDataBaseHelper(RuntimeEnvironment.getApplication())
        EventBus.getDefault().register(events)
        VmBase.devId = "device-2"
        RepoLocal().storeUserInfo(UserInfo().apply { deviceId = "device-2" })
        val vm = VmUser()
        val msisdn = 9123456789L

        // "ab" repeated 32 times gives 64 hex characters, which the server's register check
        // requires, and 9123456789 is above its 1_000_000_000 minimum.
        vm.appregister(msisdn, null, "ab".repeat(32), 0, 1)
        next(EventEnum.GET_CODE)
        val code = server.smsCode(msisdn)
        // The server's codes have five digits, so a four-digit guess never matches; the server
        // answers 403 and keeps the stored code, so the right code below still succeeds.
        vm.login(msisdn, if (code == "0000") "0001" else "0000", null, 1, "", 0)
        assertNotNull(next(EventEnum.SEND_CODE).bundle!!.getString("error"))
        assertNull(UserInfo.AUTH_KEY)

        vm.login(msisdn, code, null, 1, "", 0)
        assertNull(next(EventEnum.SEND_CODE).bundle)
        val stored = RepoLocal().loadUserInfo("device-2")!!
        assertNotNull(stored.authKey)
        assertEquals(stored.authKey, UserInfo.AUTH_KEY)
        assertEquals(msisdn, UserInfo.MSISDN)
    }
}
