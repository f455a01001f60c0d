package com.allator.logic

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.ViewModel
import com.allator.data.beans.UserInfo
import com.allator.data.events.BaseEvent
import com.allator.data.events.EventEnum
import com.allator.data.events.NetworkErrorEvent
import com.allator.repo.local.RepoLocal
import com.allator.repo.remote.Resp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus

/**
 * Общая основа ViewModel: область корутин, локальное хранилище и разбор ответов сервера
 */
abstract class VmBase : ViewModel() {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val repoLocal = RepoLocal()
    val TAG: String = javaClass.simpleName

    companion object {
        /** ANDROID_ID устройства; задаётся в MainActivity до запуска загрузки */
        @JvmField
        var devId: String = ""
    }

    /** Сохранённый пользователь устройства или новый гость */
    internal fun localUser(): UserInfo = repoLocal.loadUserInfo(devId) ?: UserInfo().apply { deviceId = devId }

    suspend fun <T> handle(res: Resp<out T>?): T? = handleMapOnly(res, false)

    /**
     * Ошибка уходит подписчикам как NetworkErrorEvent, результат тогда null; при 401 данные
     * пользователя удаляются.
     */
    open suspend fun <T> handleMapOnly(res: Resp<out T>?, passHandling: Boolean): T? = when (res) {
        is Resp.Success -> res.data
        is Resp.Error -> {
            EventBus.getDefault().post(NetworkErrorEvent(res.code, res.message))
            Log.i(TAG, "error $res")
            if (res.code == 401) {
                repoLocal.clearData(UserInfo::class.java)
                repoLocal.clearUserInfo(null)
            }
            null
        }
        null -> null
    }

    override fun onCleared() {
        scope.cancel()
    }
}

/**
 * Отправка события с пакетом подписчикам EventBus; из главного потока, чтобы его получил и экран,
 * который запустил запрос при создании своего вида и подписывается сразу после него
 */
internal fun postEvent(type: EventEnum, bundle: Bundle? = null) {
    Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(BaseEvent(type, bundle)) }
}
