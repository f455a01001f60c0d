/*
 * Serves stored news sorted newest first by created and split by groupId, where group 0 is promo
 * and any other group is an event. loadPlaceEvents reuses newsLife, so it and loadEvents overwrite
 * each other's list for observers. Details come from the server through handle, and newsDetLife is
 * left unchanged on failure.
 */
package com.allator.logic

import androidx.lifecycle.MutableLiveData
import com.allator.data.beans.News
import com.allator.data.beans.NewsDetails
import com.allator.data.selectedMall
import com.allator.repo.RepoNews
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

/**
 * ViewModel событий и промо из локального хранилища и подробностей новости с сервера
 */
class VmNews : VmBase() {
    val newsLife = MutableLiveData<List<News>>()
    val promoLife = MutableLiveData<List<News>>()
    val newsDetLife = MutableLiveData<NewsDetails>()

    /**
     * Reads and sorts the whole News table on every call.
     */
    private fun news() = repoLocal.loadDataList(News::class.java).sortedByDescending { it.created }

    fun loadEvents() {
        scope.launch(IO) { newsLife.postValue(news().filter { it.groupId != PROMO }) }
    }

    fun loadPromo() {
        scope.launch(IO) { promoLife.postValue(news().filter { it.groupId == PROMO }) }
    }

    fun loadPlaceEvents(placeId: Int) {
        scope.launch(IO) { newsLife.postValue(news().filter { it.placeId == placeId }) }
    }

    fun loadNewsDetails(id: Int) {
        val info = localUser()
        scope.launch(IO) { handle(RepoNews(selectedMall).loadNewsDetails(info, id))?.let { newsDetLife.postValue(it) } }
    }

    private companion object {
        const val PROMO = 0
    }
}
