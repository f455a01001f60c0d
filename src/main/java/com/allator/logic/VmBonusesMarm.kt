/*
 * Splits the stored bonuses into ordinary bonuses, prizes and the lucky-wheel bonus, filtering one
 * full table read per call, and posts them to LiveData. Bonus categories come from the server
 * through RepoBonus. Categories and category-filtered lists reach the screen as EventBus events
 * that carry parcelable array lists.
 */
package com.allator.logic

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.allator.data.beans.Bonus
import com.allator.data.events.EventEnum
import com.allator.data.selectedMall
import com.allator.repo.RepoBonus
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

/**
 * ViewModel бонусов, призов и бонуса колеса удачи для главного экрана и каталога бонусов
 */
class VmBonusesMarm : VmBonuses() {
    val prizesLife = MutableLiveData<List<Bonus>>()
    val luckyLife = MutableLiveData<Bonus?>()

    /**
     * Every filter reloads the whole Bonus table rather than caching it.
     */
    private fun all() = repoLocal.loadDataList(Bonus::class.java)

    fun loadBonusesWithoutLuckies() {
        scope.launch(IO) { bonusesLife.postValue(all().filter { !it.isPrize && it.bonusTypeId != LUCKY }) }
    }

    fun loadPrizes() {
        scope.launch(IO) { prizesLife.postValue(all().filter { it.isPrize }) }
    }

    fun loadLucky() {
        // Only the first lucky bonus is posted; with none stored, luckyLife receives null.
        scope.launch(IO) { luckyLife.postValue(all().firstOrNull { it.bonusTypeId == LUCKY }) }
    }

    fun loadBonusCats() {
        val info = localUser()
        scope.launch(IO) {
            // A new RepoBonus is built on each call with the mall selected at that moment.
            val cats = handle(RepoBonus(selectedMall).loadBonusCats(info)) ?: return@launch
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type.
            postEvent(EventEnum.BONUS_CAT, Bundle().apply { putParcelableArrayList("cats", ArrayList(cats)) })
        }
    }

    fun filterBonuses(catId: Int) {
        scope.launch(IO) {
            // Uses the same exclusions as loadBonusesWithoutLuckies plus the category, and the
            // result goes out as BONUS_LIST instead of bonusesLife.
            val list = all().filter { !it.isPrize && it.bonusTypeId != LUCKY && it.catId == catId }
            postEvent(EventEnum.BONUS_LIST, Bundle().apply { putParcelableArrayList("bonuses", ArrayList(list)) })
        }
    }

    private companion object {
        /** тип бонуса колеса удачи */
        const val LUCKY = 4
    }
}
