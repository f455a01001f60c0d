/*
 * Builds place lists by filtering the full stored Place table on the IO dispatcher for each
 * request: by category, by title or map code, or by a case-insensitive text search. Favourites are
 * the only server call here and are skipped for users without an auth key. Adding a like or a
 * dislike posts back, through EventBus, the list position it was given.
 */
package com.allator.logic

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.allator.data.beans.Favorite
import com.allator.data.beans.Place
import com.allator.data.beans.PlaceCategory
import com.allator.data.events.BaseEvent
import com.allator.data.events.EventEnum
import com.allator.data.selectedMall
import com.allator.repo.RepoPlace
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * ViewModel списков точек: каталог из локального хранилища, поиск и избранное
 */
class VmPlaces : VmBase() {
    /**
     * Created on first use, so it keeps the mall selected at that moment.
     */
    private val repoPlace by lazy { RepoPlace(selectedMall) }

    val placesLife = MutableLiveData<List<Place>>()
    val placeLife = MutableLiveData<Place?>()
    val searchLife = MutableLiveData<List<Place>>()
    val catLife = MutableLiveData<PlaceCategory?>()
    val catsLife = MutableLiveData<List<PlaceCategory>>()
    val favsLife = MutableLiveData<List<Favorite>>()

    private fun places() = repoLocal.loadDataList(Place::class.java)

    /** Точки категории; 0 — все */
    fun loadPlaces(catId: Int) {
        scope.launch(IO) {
            placesLife.postValue(places().filter {
                // A place matches if its catId equals the category or its cats list contains it,
                // and a null cats list counts as no match; catId 5 matches a place with catId 2
                // and cats [5, 7].
                catId == 0 || it.catId == catId || it.cats?.contains(catId) == true
            })
        }
    }

    fun loadPlaceCat(catId: Int) {
        // The category id is also its storage key; null is posted when no such category is stored.
        scope.launch(IO) { catLife.postValue(repoLocal.loadData(catId, PlaceCategory::class.java)) }
    }

    fun loadCats() {
        scope.launch(IO) { catsLife.postValue(repoLocal.loadDataList(PlaceCategory::class.java)) }
    }

    fun loadPlace(id: Int) {
        scope.launch(IO) { placeLife.postValue(repoLocal.loadData(id, Place::class.java)) }
    }

    /** Точка по названию или коду на плане */
    fun loadPlace(title: String) {
        scope.launch(IO) {
            // The same text is compared with both title and mapcode, and if several places match,
            // the first in table order wins.
            placeLife.postValue(places().firstOrNull { it.title == title || it.mapcode == title })
        }
    }

    /** Поиск без учёта регистра по названию и меткам */
    fun search(term: String) {
        // Both sides are lowercased with a Russian locale, so Cyrillic matching does not depend on
        // the device locale.
        val rus = Locale("ru")
        val t = term.lowercase(rus)
        scope.launch(IO) {
            searchLife.postValue(places().filter {
                // A null tags field counts as no match for that place.
                it.title.lowercase(rus).contains(t) || it.tags?.lowercase(rus)?.contains(t) == true
            })
        }
    }

    fun loadUserFavs() = loadFavs()

    /** Избранное есть только у вошедшего пользователя; гостю сервер ответил бы 401 */
    fun loadFavs() {
        val info = localUser()
        // A guest has a null authKey, so the method returns before launching and favsLife keeps
        // its value.
        if (info.authKey == null) return
        scope.launch(IO) { handle(repoPlace.loadUserFavs(info))?.let { favsLife.postValue(it) } }
    }

    fun addUserFav(placeId: Int, pos: Int) = fav(placeId, pos, true)

    fun addUserDisliked(placeId: Int, pos: Int) = fav(placeId, pos, false)

    private fun fav(placeId: Int, pos: Int, like: Boolean) {
        val info = localUser()
        scope.launch(IO) {
            // Like and dislike share one flow and differ only in the repository call and the event
            // type posted.
            val res = if (like) repoPlace.addUserFav(info, placeId) else repoPlace.addUserDisliked(info, placeId)
            // Only success matters here: the reply body is discarded, and on error no event is
            // posted.
            handle(res) ?: return@launch
            val bundle = Bundle().apply { putInt("pos", pos) }
            // ADD_FAV follows a like and REM_FAV a dislike, each carrying the caller's pos
            // unchanged; it is posted straight from the IO thread rather than through postEvent.
            EventBus.getDefault().post(BaseEvent(if (like) EventEnum.ADD_FAV else EventEnum.REM_FAV, bundle))
        }
    }

    /** Сохранение точки (отметка избранного) */
    fun updatePlace(place: Place) {
        // Writes to local storage only; nothing here contacts the server.
        scope.launch(IO) { repoLocal.writeData(place, Place::class.java) }
    }
}
