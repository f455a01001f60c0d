/*
 * Each action reads the local user on the calling thread, then calls RepoBonus on the IO
 * dispatcher. Details go to bonusLife, while request and activation results are posted as
 * BONUS_REQUEST and BONUS_ACTIVATE events under the key bonusResult. Failed replies go through
 * handle, which posts a NetworkErrorEvent, and no result event follows.
 */
package com.allator.logic

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.allator.data.beans.BonusDetails
import com.allator.data.events.EventEnum
import com.allator.data.selectedMall
import com.allator.repo.RepoBonus
import com.allator.repo.remote.Resp
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

/**
 * ViewModel бонуса: подробности, покупка за баллы, активация и колесо удачи
 */
class VmBonus : VmBase() {
    /**
     * Created on first use, so selectedMall is read at that moment and this ViewModel keeps that
     * mall afterwards.
     */
    private val repoBonus by lazy { RepoBonus(selectedMall) }

    val bonusLife = MutableLiveData<BonusDetails>()

        /**
         * A failed reply leaves bonusLife unchanged rather than posting null.
         */
        fun loadBonusDetails(bonusId: Int) {
        val info = localUser()
        scope.launch(IO) { handle(repoBonus.loadBonusDetails(info, bonusId))?.let { bonusLife.postValue(it) } }
    }

    fun requestBonus(bonusId: Int) {
        val info = localUser()
        scope.launch(IO) {
            // handle returns null on error and return@launch then skips the event, so observers
            // see only the NetworkErrorEvent.
            val result = handle(repoBonus.requestBonus(info, bonusId)) ?: return@launch
            postEvent(EventEnum.BONUS_REQUEST, Bundle().apply { putParcelable("bonusResult", result) })
        }
    }

    fun activateBonus(bonusId: Int, code: String) {
        val info = localUser()
        scope.launch(IO) {
            val result = handle(repoBonus.activateBonus(info, bonusId, code)) ?: return@launch
            postEvent(EventEnum.BONUS_ACTIVATE, Bundle().apply { putParcelable("bonusResult", result) })
        }
    }

    /** Вращение колеса: LOAD_FORTUNE с подарком "gift" или текстом "error" */
    fun loadLuckyBonus() {
        val info = localUser()
        scope.launch(IO) {
            // This call does not go through handle. An error produces no NetworkErrorEvent and no
            // 401 cleanup, and LOAD_FORTUNE is posted in both cases with one of the two keys; a
            // null message becomes an empty string.
            val bundle = when (val res = repoBonus.loadLuckyBonus(info)) {
                is Resp.Success -> Bundle().apply { putParcelable("gift", res.data) }
                is Resp.Error -> Bundle().apply { putString("error", res.message ?: "") }
            }
            postEvent(EventEnum.LOAD_FORTUNE, bundle)
        }
    }
}
