/*
 * Reads the stored offers on the IO dispatcher and splits them by offerTypeId between offersLife
 * and cinemaLife; categories are copied into a new mutable list for catsLife.
 */
package com.allator.logic

import androidx.lifecycle.MutableLiveData
import com.allator.data.beans.Offer
import com.allator.data.beans.OfferCategory
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

/**
 * ViewModel акций и афиши кино из локального хранилища
 */
class VmOffers : VmBase() {
    val offersLife = MutableLiveData<List<Offer>>()
    val cinemaLife = MutableLiveData<List<Offer>>()
    val catsLife = MutableLiveData<MutableList<OfferCategory>>()

    /** Тип 1 — акции в offersLife, 2 — кино в cinemaLife, без типа — оба */
    @JvmOverloads
    fun loadOffers(type: Int? = null) {
        scope.launch(IO) {
            val all = repoLocal.loadDataList(Offer::class.java)
            // A call with no type reads the table once and fills both LiveData; a type other than
            // 1 or 2 posts nothing.
            if (type == null || type == 1) offersLife.postValue(all.filter { it.offerTypeId == 1 })
            if (type == null || type == 2) cinemaLife.postValue(all.filter { it.offerTypeId == 2 })
        }
    }

    fun loadPlaceOffers(placeId: Int) {
        scope.launch(IO) {
            // Place offers go to offersLife without the type filter, so the place's cinema offers
            // appear there too and replace the list from loadOffers.
            offersLife.postValue(repoLocal.loadDataList(Offer::class.java).filter { it.placeId == placeId })
        }
    }

    fun loadOfferCats() {
        scope.launch(IO) { catsLife.postValue(ArrayList(repoLocal.loadDataList(OfferCategory::class.java))) }
    }
}
