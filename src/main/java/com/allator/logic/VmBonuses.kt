/*
 * Reads all stored bonuses on the IO dispatcher and posts those whose placeTitle equals the
 * argument to bonusesLife; a null title matches only bonuses with a null placeTitle.
 */
package com.allator.logic

import androidx.lifecycle.MutableLiveData
import com.allator.data.beans.Bonus
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

/**
 * ViewModel списка бонусов из локального хранилища
 */
open class VmBonuses : VmBase() {
    val bonusesLife = MutableLiveData<List<Bonus>>()

    fun filterBonuses(placeTitle: String?) {
        scope.launch(IO) {
            bonusesLife.postValue(repoLocal.loadDataList(Bonus::class.java).filter { it.placeTitle == placeTitle })
        }
    }
}
