/*
 * Loads one offer's details from the server with the local user and the currently selected mall
 * and posts them to offerLife; on an error, handle reports it and offerLife keeps its previous
 * value.
 */
package com.allator.logic

import androidx.lifecycle.MutableLiveData
import com.allator.data.beans.OfferDetails
import com.allator.data.selectedMall
import com.allator.repo.RepoOffer
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

/**
 * ViewModel подробностей акции или фильма
 */
class VmOffer : VmBase() {
    val offerLife = MutableLiveData<OfferDetails>()

    fun loadOfferDetails(offerId: Int) {
        val info = localUser()
        scope.launch(IO) {
            handle(RepoOffer(selectedMall).loadOfferDetails(info, offerId))?.let { offerLife.postValue(it) }
        }
    }
}
