/*
 * Holds state that several screens share: floor plans of the selected mall, service data, feedback
 * types, the stored Status row and the user's subscriptions. Local data is read on the IO
 * dispatcher and handed to LiveData with postValue. Server calls go through handle, so a failure
 * surfaces as a NetworkErrorEvent and the follow-up step is skipped. Route and subscription
 * results travel as EventBus events instead of LiveData.
 */
package com.allator.logic

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.allator.data.beans.AMap
import com.allator.data.beans.AvailableMall
import com.allator.data.beans.FeedBackType
import com.allator.data.beans.ServiceData
import com.allator.data.beans.Status
import com.allator.data.beans.UserInfo
import com.allator.data.events.BaseEvent
import com.allator.data.events.EventEnum
import com.allator.data.selectedMall
import com.allator.repo.RepoPlace
import com.allator.repo.RepoStart
import com.allator.repo.RepoUser
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Общая ViewModel экранов: комплекс, пользователь, служебные данные, планы этажей и маршруты
 */
open class VmCommon : VmBase() {
    /**
     * loadMap chooses between these two by forRoute, so a plan loaded for a route never reaches
     * mapLife observers.
     */
    open val mapLife = MutableLiveData<AMap>()
    open val map4RouteLife = MutableLiveData<AMap>()
    val sdLife = MutableLiveData<ServiceData?>()
    val feedTypesLife = MutableLiveData<List<FeedBackType>>()
    val stLife = MutableLiveData<Status>()

    /** индекс текущей точки маршрута */
    var idx = 0

    /**
     * Recomputed on every access: each read loads all malls from storage and builds a new map
     * keyed by mall id.
     */
    val mallMap: Map<Int, AvailableMall>
        get() = repoLocal.loadMalls().associateBy { it.id }

    open fun loadMap(floor: Int, forRoute: Boolean) {
        scope.launch(IO) {
            // Floor plans are keyed by mallId * 10 + floor, so mall 3, floor 2 gives id 32; keys
            // stay distinct only while floor is below 10. A missing plan posts nothing.
            repoLocal.loadData(selectedMall.mallId * 10 + floor, AMap::class.java)?.let {
                if (forRoute) map4RouteLife.postValue(it) else mapLife.postValue(it)
            }
        }
    }

    fun sendFcmToken(token: String) {
        // The user is read on the calling thread before launch, and the server's reply is checked
        // only for errors.
        val info = loadUserLocal()
        scope.launch(IO) { handle(RepoUser(selectedMall).sendFcmToken(info, token)) }
    }

    fun loadStoredMallId(): Int = repoLocal.loadStoredMallId()

    fun storeMallId(mallId: Int) = repoLocal.storeMallId(mallId)

    /**
     * Scans all stored malls and returns null when the id is not among them.
     */
    fun findMall(mallId: Int): AvailableMall? = repoLocal.loadMalls().firstOrNull { it.id == mallId }

    fun loadUserLocal(): UserInfo = localUser()

    fun loadServiceData() {
        val info = loadUserLocal()
        scope.launch(IO) {
            // Sends userId when it is non-zero, otherwise guestId; a guest with userId 0 and
            // guestId 57 sends 57.
            val data = handle(RepoStart(selectedMall).loadServiceData(info.userId.takeIf { it != 0 } ?: info.guestId))
            if (data != null) {
                // Service data is stored under id 1, so each load overwrites the single row that
                // loadServiceDataLocal reads.
                data.id = 1
                repoLocal.writeData(data, ServiceData::class.java)
            }
            // null is posted as well, so observers of sdLife see a failed load as null.
            sdLife.postValue(data)
        }
    }

    fun loadServiceDataLocal(): ServiceData? = repoLocal.loadData(1, ServiceData::class.java)

    fun loadFeedBackTypes() {
        scope.launch(IO) {
            // Feedback types are fetched only when none are stored, and once written they are
            // served from storage on later calls.
            var types = repoLocal.loadDataList(FeedBackType::class.java)
            if (types.isEmpty()) {
                // On a server error the coroutine ends without posting, and feedTypesLife keeps
                // its value.
                types = handle(RepoStart(selectedMall).loadFeedbackTypes(loadUserLocal())) ?: return@launch
                repoLocal.writeDataList(types, FeedBackType::class.java)
            }
            feedTypesLife.postValue(types)
        }
    }

    /** Названия этажей выбранного комплекса, индекс = этаж - 1 */
    fun loadFloorTitles(): List<String> = (1..selectedMall.floorCount).map { "$it этаж" }

    fun loadRouteOnMap(fromMapcode: String, toMapcode: String) {
        scope.launch(IO) {
            // The route is looked up by the two map codes and then copied to an ArrayList for the
            // ROUTE bundle.
            val route = handle(RepoPlace(selectedMall).loadRoute(fromMapcode, toMapcode)) ?: return@launch
            val bundle = Bundle().apply { putParcelableArrayList("route", ArrayList(route)) }
            postEvent(EventEnum.ROUTE, bundle)
        }
    }

    fun loadStatusData() {
        // Status lives in a single row with id 1; null is posted if that row does not exist yet.
        scope.launch(IO) { stLife.postValue(repoLocal.loadData(1, Status::class.java)) }
    }

    fun loadUserSubscriptions() {
        val info = loadUserLocal()
        scope.launch(IO) {
            val subs = handle(RepoUser(selectedMall).getSubscriptions(info)) ?: return@launch
            // Each flag goes under its own key, so the SUBSCR receiver reads the email, sms and
            // push booleans.
            val bundle = Bundle().apply {
                putBoolean("email", subs.isEmail)
                putBoolean("sms", subs.isSms)
                putBoolean("push", subs.isPush)
            }
            postEvent(EventEnum.SUBSCR, bundle)
        }
    }

    fun updateUserSubscriptions(email: Boolean, sms: Boolean, push: Boolean) {
        val info = loadUserLocal()
        scope.launch(IO) {
            val ok = handle(RepoUser(selectedMall).updateSubscriptions(info, email, sms, push)) != null
            // Posted directly from the IO thread rather than through postEvent, with success false
            // when handle returned null.
            EventBus.getDefault().post(BaseEvent(EventEnum.UPD_SUBSCR, null, ok))
        }
    }
}
