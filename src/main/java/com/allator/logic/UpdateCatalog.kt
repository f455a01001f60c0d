/*
 * Each update function runs one start-up loader on a VmStartMarm and returns its Resp. For the
 * stored sections, store then writes a successful list to repoLocal and marks the matching Status
 * tag. An error reply is returned untouched. The caller decides the order of the calls and whether
 * to go on after an error.
 */
package com.allator.logic

import com.allator.data.beans.Bonus
import com.allator.data.beans.News
import com.allator.data.beans.Offer
import com.allator.data.beans.OfferCategory
import com.allator.data.beans.OfferType
import com.allator.data.beans.Place
import com.allator.data.beans.PlaceCategory
import com.allator.data.beans.PlaceType
import com.allator.data.beans.Status
import com.allator.data.beans.UserInfo
import com.allator.repo.RepoStart
import com.allator.repo.remote.Resp

/*
 * Обновление каталога при старте: каждый раздел загружается с сервера, при успехе
 * сохраняется в локальное хранилище и его статус помечается актуальным.
 */

/** Сохраняет успешный ответ и обновляет статус раздела; ответ возвращается как есть */
private fun <T> store(marm: VmStartMarm, res: Resp<List<T>>, clazz: Class<T>, tag: Status.TAG): Resp<List<T>> {
    // On an error both the write and updateStatus are skipped, so the section keeps its old rows.
    if (res is Resp.Success) {
        // The data is written before updateStatus, so if the write throws, the tag is not updated.
        marm.repoLocal.writeDataList(res.data, clazz)
        marm.repoLocal.updateStatus(tag)
    }
    return res
}

/**
 * Category and type loaders need only the VmStartMarm, while the place, offer and news loaders
 * also take the user info.
 */
suspend fun updatePlaceCategories(marm: VmStartMarm) =
    store(marm, StartLoadingPlaceCats(marm)(), PlaceCategory::class.java, Status.TAG.PLACE_CAT)

suspend fun updatePlaceTypes(marm: VmStartMarm) =
    store(marm, StartLoadingPlaceTypes(marm)(), PlaceType::class.java, Status.TAG.PLACE_TYPE)

suspend fun updatePlaces(marm: VmStartMarm, info: UserInfo) =
    store(marm, StartLoadingPlaces(marm, info)(), Place::class.java, Status.TAG.PLACE)

suspend fun updateOffers(marm: VmStartMarm, info: UserInfo) =
    store(marm, StartLoadingOffers(marm, info)(), Offer::class.java, Status.TAG.OFFER)

suspend fun updateOfferCategories(marm: VmStartMarm) =
    store(marm, StartLoadingOfferCats(marm)(), OfferCategory::class.java, Status.TAG.OFFER_CAT)

suspend fun updateOfferTypes(marm: VmStartMarm) =
    store(marm, StartLoadingOfferTypes(marm)(), OfferType::class.java, Status.TAG.OFFER_TYPE)

suspend fun updateNews(marm: VmStartMarm, info: UserInfo) =
    store(marm, StartLoadingNews(marm, info)(), News::class.java, Status.TAG.NEWS)

/** Бонусы и призы сохраняются вместе в loadStartData */
suspend fun updateBonuses(marm: VmStartMarm, info: UserInfo): Resp<List<Bonus>> = StartLoadingBonuses(marm, info)()

/**
 * Prizes come straight from repoBonus instead of a start loader, and like bonuses they are not
 * stored here.
 */
suspend fun updatePrizes(marm: VmStartMarm, info: UserInfo): Resp<List<Bonus>> = marm.repoBonus.loadPrizes(info)

/** Загрузка плана этажа по индексу с нуля */
suspend fun loadFloorDef(marm: VmStartMarm, repoStart: RepoStart, mallId: Int, index: Int) =
    CheckMapAndUpdateDef(marm, repoStart, mallId, index)()
