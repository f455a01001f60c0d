/*
 * Calls three repositories directly against the test server, which is started once for the class.
 * It checks a place list decoded from the server's data, a 401 error for an auth key with no
 * session, and error code 0 once the server is stopped.
 */
package com.allator.repo

import com.allator.TestServer
import com.allator.data.Mall
import com.allator.data.beans.UserInfo
import com.allator.repo.remote.Resp
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/** The repositories' answers: data from the server, 401 for a wrong auth key, 0 for an unreachable server. */
class RepoErrorsTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { TestServer.start() }
        @AfterClass @JvmStatic fun down() { TestServer.stop() }
    }

    private val mall = Mall("Волга", "YOUR_APP_KEY", 1, true, 58, "marm.db", 3, "https://api.mall.example", "", "", "", 0.0, 0.0)

    @Test
    fun placesComeFromTheServersData() = runBlocking {
        val places = (RepoPlace(mall).loadPlaces(UserInfo()) as Resp.Success).data
        assertTrue(places.any { it.title == "Стиль" && it.mallId == 1 && it.cats == listOf(1) })
    }

    @Test
    fun wrongAuthKeyGives401() = runBlocking {
        val res = RepoUser(mall).loadAccount(UserInfo().apply { authKey = "wrong" })
        assertEquals(401, (res as Resp.Error).code)
    }

    @Test
    fun unreachableServerGives0() = runBlocking {
        val repo = RepoStart(mall)
        // The repository is built while the server runs; the finally block restarts the server so
        // later tests and the class teardown still find one.
        TestServer.stop()
        try {
            assertEquals(0, (repo.loadStatus() as Resp.Error).code)
        } finally {
            TestServer.start()
        }
    }
}
