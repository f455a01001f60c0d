/*
 * Loads a user's start data, saves it locally and reports progress through marm's start state.
 * Account, card and lookup lists load one after another, and each result goes through marm.handle.
 * Then the server status is loaded and compared with local data, and the content updates run in
 * parallel. Bonuses and prizes are merged into one list and saved, then READY is posted, the map
 * check runs, and DONE is posted.
 */
package com.allator.logic

import android.util.Log
import com.allator.data.beans.Bonus
import com.allator.data.beans.FeedBackType
import com.allator.data.beans.Status
import com.allator.data.beans.TransactionType
import com.allator.data.beans.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Загрузка стартовых данных и отправка результата */
suspend fun CoroutineScope.loadStartData(marm: VmStartMarm, info: UserInfo): Int? {

    // грузим данные пользователя
    if (info.authKey != null) marm.handle(
            marm.repoUser.loadAccount(info)
    )
    // Only the account load needs authKey; the card load runs even when authKey is null.
    marm.handle(
            marm.repoUser.loadCard(info)
    )

    // грузим подсказки
    marm.handle(
            marm.repoStart.loadFeedbackTypes(info))?.let { marm.repoLocal.writeDataList(it, FeedBackType::class.java) }
    marm.handle(
            marm.repoStart.loadReceiptStatuses())
    marm.handle(
            marm.repoStart.loadTransactionEvents())
    marm.handle(
            marm.repoStart.loadTransactionTypes())?.let { marm.repoLocal.writeDataList(it, TransactionType::class.java) }

    // грузим статус
    val status = marm.handle(
            marm.repoStart.loadStatus()
    ) as? Status ?: return null
    // The stale tags only decide whether place types and offer types are refreshed; every other
    // update runs each time.
    val staleTags = marm.repoLocal.checkStatus(status)

    Log.i(marm.TAG, "start updating by check result")

    Log.i(marm.TAG, "start place categories update")
    // Every task starts before any await, so they all run at once; the later awaits only set the
    // order in which results reach handle.
    val categoriesTask = async { updatePlaceCategories(marm) }
    Log.i(marm.TAG, "start offers update")
    val offersTask = async { updateOffers(marm, info) }
    Log.i(marm.TAG, "start offers cats update")
    val offerCatsTask = async { updateOfferCategories(marm) }
    Log.i(marm.TAG, "start bonuses update")
    val bonusTask = async { updateBonuses(marm, info) }
    val prizeTask = async { updatePrizes(marm, info) }
    Log.i(marm.TAG, "start places update")
    val placesTask = async { updatePlaces(marm, info) }

    // The task stays null when the tag is not stale, and the ?.apply blocks below then skip it.
    val placeTypesTask = if (staleTags.contains(Status.TAG.PLACE_TYPE)) {
        Log.i(marm.TAG, "start place type update")
        async { updatePlaceTypes(marm) }
    } else null
    val offerTypesTask = if (staleTags.contains(Status.TAG.OFFER_TYPE)) {
        Log.i(marm.TAG, "start offer types update")
        async { updateOfferTypes(marm) }
    } else null

    val newsTask = async { updateNews(marm, info) }

    marm.handle(categoriesTask.await())

    offerTypesTask?.apply {
        marm.handle(this.await())
    }
    placeTypesTask?.apply {
        marm.handle(this.await())
    }

    marm.handle(placesTask.await())

    marm.handle(newsTask.await())
    marm.handle(offersTask.await())
    marm.handle(offerCatsTask.await())

    // грузим бонусы
    val bonus = marm.handle(bonusTask.await()) as? List<Bonus>
    val prize = marm.handle(prizeTask.await()) as? List<Bonus>
    // If bonuses return 3 items and prizes fail, 3 items are saved; if both fail, an empty list is
    // still written and the BONUS status is still updated.
    val allBonus = ArrayList<Bonus>()
    bonus?.apply { allBonus.addAll(this) }
    prize?.apply { allBonus.addAll(this) }
    marm.repoLocal.writeDataList(allBonus, Bonus::class.java)
    marm.repoLocal.updateStatus(Status.TAG.BONUS)

    // READY is posted before the map check, so observers can continue while checkMapAndUpdate
    // runs; DONE follows once it returns.
    marm.state = VmStartMarm.StartState.READY
    marm.startLife.postValue(marm.state)
    Log.i(marm.TAG,  "state ready posted")

    marm.checkMapAndUpdate()
    marm.state = VmStartMarm.StartState.DONE
    marm.startLife.postValue(marm.state)
    // Returns the Int from Log.i, so the only null result is an early return when the status is
    // missing.
    return Log.i(marm.TAG,  "state done posted")
}
