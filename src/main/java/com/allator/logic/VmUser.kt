/*
 * Turns the user screens' requests into RepoUser calls and reports each outcome as an EventEnum
 * event. Each public method reads the stored user with localUser, runs the request in a coroutine
 * on IO, and posts its event only when handle yields a value. loadAccount, updateUserInfo and
 * login report failures too. Server users pass through storeUser before being stored.
 */
package com.allator.logic

import android.os.Bundle
import com.allator.data.beans.UserInfo
import com.allator.data.events.BaseEvent
import com.allator.data.events.EventEnum
import com.allator.data.selectedMall
import com.allator.repo.RepoUser
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.InputStream

/**
 * ViewModel пользователя: аккаунт, регистрация и вход по SMS-коду, приглашения, обратная связь
 */
class VmUser : VmBase() {
    /**
     * lazy reads selectedMall on first use, so this ViewModel keeps calling the mall chosen at
     * that moment.
     */
    private val repoUser by lazy { RepoUser(selectedMall) }

        /** Загрузка аккаунта с сервера, сохранение и событие LOAD_ACCOUNT */
    fun loadAccount() {
        val info = localUser()
        scope.launch(IO) {
            // LOAD_ACCOUNT is posted even when the load fails; nothing is stored in that case.
            handle(repoUser.loadAccount(info))?.let { storeUser(info, it) }
            postEvent(EventEnum.LOAD_ACCOUNT)
        }
    }

    fun updateUserInfo(info: UserInfo, avatar: InputStream?) {
        // The stream is read fully and closed on the calling thread, before the coroutine starts.
        val bytes = avatar?.use { it.readBytes() }
        scope.launch(IO) {
            val ok = handle(repoUser.updateUserInfo(info, bytes)) != null
            // Stores the info that was sent, not the server's reply.
            if (ok) repoLocal.storeUserInfo(info)
            // Posted directly with ok as the payload, so subscribers learn of a failure too.
            EventBus.getDefault().post(BaseEvent(EventEnum.UPDATE_ACCOUNT, null, ok))
        }
    }

    fun sendFeedBack(info: UserInfo?, placeId: Int, typeId: Int, message: String, email: String,
                     images: List<InputStream>?) {
        val bytes = images?.map { s -> s.use { it.readBytes() } }
        scope.launch(IO) {
            // A null info falls back to the stored user, read here on the IO thread.
            val code = handle(repoUser.sendFeedBack(info ?: localUser(), placeId, typeId, message, email, bytes))
                ?: return@launch
            postEvent(EventEnum.FEED_SEND, Bundle().apply { putString("code", code) })
        }
    }

    fun checkInvite(msisdn: Long) {
        val info = localUser()
        scope.launch(IO) {
            val message = handle(repoUser.checkInvite(info, msisdn)) ?: return@launch
            postEvent(EventEnum.CHECK_INVITE, Bundle().apply { putString("message", message) })
        }
    }

    fun sendInvite(msisdn: Long, message: String) {
        val info = localUser()
        scope.launch(IO) {
            handle(repoUser.sendInvite(info, msisdn, message)) ?: return@launch
            postEvent(EventEnum.INVITE)
        }
    }

    fun appregister(msisdn: Long, promo: String?, hash: String, type: Int, versionCode: Int) {
        val info = localUser()
        scope.launch(IO) {
            handle(repoUser.appregister(info, msisdn, promo, hash, type, versionCode)) ?: return@launch
            postEvent(EventEnum.GET_CODE)
        }
    }

    /** Повторная отправка SMS-кода */
    fun restorePassword(msisdn: Long) {
        val info = localUser()
        scope.launch(IO) {
            // Posts GET_CODE like appregister, so the same code-entry flow follows both.
            handle(repoUser.restorePassword(info, msisdn)) ?: return@launch
            postEvent(EventEnum.GET_CODE)
        }
    }

    /** Вход по коду: без пакета SEND_CODE означает успех, с "error" — отказ */
    fun login(msisdn: Long, code: String, promo: String?, type: Int, password: String, flag: Int) {
        val info = localUser()
        scope.launch(IO) {
            // Matches Resp itself instead of using handle, so a failed login reaches the screen as
            // SEND_CODE with the server's message under error.
            when (val res = repoUser.login(info, msisdn, code, promo, type, password, flag)) {
                is com.allator.repo.remote.Resp.Success -> {
                    storeUser(info, res.data)
                    postEvent(EventEnum.SEND_CODE)
                }
                is com.allator.repo.remote.Resp.Error ->
                    postEvent(EventEnum.SEND_CODE, Bundle().apply { putString("error", res.message) })
            }
        }
    }

    /** Сохраняет полученного с сервера пользователя под тем же устройством и гостем */
    private fun storeUser(local: UserInfo, remote: UserInfo) {
        // Device and guest ids always come from the local user, overwriting what the server sent.
        remote.deviceId = local.deviceId
        remote.guestId = local.guestId
        // A reply without an auth key keeps the current one, so the session survives.
        if (remote.authKey == null) remote.authKey = local.authKey
        repoLocal.storeUserInfo(remote)
    }
}
