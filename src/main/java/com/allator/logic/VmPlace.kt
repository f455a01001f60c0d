/*
 * Loads a place's details and its promo code from the server and activates codes, all through one
 * RepoPlace bound to the mall selected at first use. Promo results use SingleLiveEvent, so a
 * screen that subscribes again does not receive an old code or activation result.
 */
package com.allator.logic

import androidx.lifecycle.MutableLiveData
import com.allator.data.beans.PlaceDetails
import com.allator.data.beans.PromoCode
import com.allator.data.selectedMall
import com.allator.repo.RepoPlace
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

/**
 * ViewModel карточки точки и её промокода
 */
class VmPlace : VmBase() {
    private val repoPlace by lazy { RepoPlace(selectedMall) }

    val placeLife = MutableLiveData<PlaceDetails>()
    val promoLife = SingleLiveEvent<PromoCode>()
    val actPromoLife = SingleLiveEvent<Boolean>()

    fun loadPlaceDetails(placeId: Int, full: Boolean) {
        val info = localUser()
        scope.launch(IO) { handle(repoPlace.loadPlaceDetails(info, placeId))?.let { placeLife.postValue(it) } }
    }

    fun loadPromoCode(placeId: Int) {
        val info = localUser()
        scope.launch(IO) { handle(repoPlace.loadPromoCode(info, placeId))?.let { promoLife.postValue(it) } }
    }

    fun activatePromoCode(codeId: Int) {
        val info = localUser()
        // Posts true when handle returned data and false on any error, so the observer gets a
        // result either way.
        scope.launch(IO) { actPromoLife.postValue(handle(repoPlace.activatePromoCode(info, codeId)) != null) }
    }
}
