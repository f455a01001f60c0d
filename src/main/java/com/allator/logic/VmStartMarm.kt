package com.allator.logic

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.allator.data.beans.AMap
import com.allator.data.beans.AvailableMall
import com.allator.data.beans.MapOverlay
import com.allator.data.beans.ServiceData
import com.allator.data.beans.Status
import com.allator.data.beans.UserInfo
import com.allator.data.events.NetworkErrorEvent
import com.allator.data.selectedMall
import com.allator.repo.RepoBonus
import com.allator.repo.RepoNews
import com.allator.repo.RepoOffer
import com.allator.repo.RepoPlace
import com.allator.repo.RepoStart
import com.allator.repo.RepoTransactions
import com.allator.repo.RepoUser
import com.allator.repo.remote.Resp
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * ViewModel стартового экрана, в котором запускается загрузка каталога
 */
class VmStartMarm : VmBase() {
    lateinit var repoStart: RepoStart
    private lateinit var repoTransact: RepoTransactions
    lateinit var repoUser: RepoUser
    lateinit var repoPlace: RepoPlace
    lateinit var repoOffer: RepoOffer
    lateinit var repoBonus: RepoBonus
    lateinit var repoNews: RepoNews

    var user: UserInfo? = null

    /**
     * Состояние загрузки приложения
     */
    enum class StartState { START, FIRST, LOADING, READY, DONE }

    val startLife = MutableLiveData<StartState>()
    val mallLife = MutableLiveData<List<AvailableMall>>()

    /**
     * Written from the IO coroutine and read from other threads, so every thread sees the latest
     * state.
     */
    @Volatile
    var state: StartState = StartState.START

    /**
     * Запуск загрузки приложения, если состояние START.
     */
    fun init(androidId: String) {
        //запомнить уникальный идентификатор устройства
        devId = androidId
        Log.i(TAG, "devId= $devId")
        if (state != StartState.START) {
            if (state == StartState.DONE || state == StartState.READY) {
                startLife.postValue(state)
            }
            return
        }
        state = StartState.LOADING
        //инициализация репозиториев
        repoStart = RepoStart(selectedMall)
        repoTransact = RepoTransactions(selectedMall)
        repoUser = RepoUser(selectedMall)
        repoPlace = RepoPlace(selectedMall)
        repoOffer = RepoOffer(selectedMall)
        repoBonus = RepoBonus(selectedMall)
        repoNews = RepoNews(selectedMall)

        // Runs off the main thread, so LiveData is updated with postValue rather than setValue.
        scope.launch(IO) {
            user = repoLocal.loadUserInfo(devId)
            if (user != null) {
                state = StartState.LOADING
                startLife.postValue(state)
            } else {
                //создание новго гостя, если не удается считать сохраненного
                state = StartState.FIRST
                user = UserInfo().apply {
                    deviceId = devId
                    UserInfo.DEVICE_ID = devId
                }
                // The guest is stored before registering with the server, so a failed createGuest
                // still leaves a local user, and the next launch takes the stored-user branch.
                repoLocal.storeUserInfo(user!!)
                startLife.postValue(state)
                //сохранение начального статуса
                repoLocal.writeData(Status().apply { id = 1 }, Status::class.java)
                //регистрация гостя в одном из торговых комплексов
                //значения гостя, возвращенные сервером, сохраняются в БД
                handle(repoStart.createGuest(androidId))?.let { guest ->
                    user!!.apply {
                        guestId = guest.guestId
                        registered = guest.registered
                        UserInfo.GUEST_ID = guest.guestId
                    }
                    repoLocal.storeUserInfo(user!!)
                }
            }

            Log.i(TAG, "load service data")
            //получение объекта прогресса
            // a guest has no user id yet and is known by its guest id
            val data = handle(repoStart.loadServiceData(user!!.userId.takeIf { it != 0 } ?: user!!.guestId))
            // Without service data, startup stops here and the catalog load is not started; state
            // stays FIRST or LOADING.
            if (data == null) {
                EventBus.getDefault().post(
                    NetworkErrorEvent(-1, "Что-то пошло не так. Попробуйте перезапустить приложение"))
                return@launch
            }
            Log.i(TAG, "service data loaded $data")
            //fixme хранить прогресс только последнего с сервера
            data.id = 1
            repoLocal.writeData(data, ServiceData::class.java)

            Log.i(TAG, "service data written")
            startLoading(androidId)
        }
    }

    /**
     * Запуск загрузки данных каталога
     */
    private suspend fun startLoading(deviceId: String) {
        Log.i(TAG, "start loading")
        // If no user is set, nothing is loaded.
        user?.let {
            withContext(IO) {
                loadStartData(this@VmStartMarm, it)
            }
        }
    }

    /**
     * Проверка полностью, что карта загружена
     */
    private fun checkMapLoaded(): Boolean {
        Log.i(TAG, "selected mall ${selectedMall.caption}, floors= ${selectedMall.floorCount}")
        val mapStatus = repoLocal.checkMapLoaded(
            selectedMall.mallId,
            selectedMall.floorCount
        )
        // The map counts as complete only when the per-floor flags add up to the floor count. For
        // example, with 3 floors and flags [1, 1, 0], the sum is 2, so the result is false.
        return mapStatus.isNotEmpty() && mapStatus.sum() == selectedMall.floorCount
    }


    /**
     * Запрос списка доступных комплексов
     */
    fun loadMallsList() {
        // Recreated so the list request uses the currently selected mall.
        repoStart = RepoStart(selectedMall)
        scope.launch(IO) {
            val list = handle(repoStart.loadMallsList()) ?: return@launch
            repoLocal.writeMalls(list)
            mallLife.postValue(list)
        }
    }

    /**
     * Загрузка данных о размещении точек на всех этажах
     */
    private fun startLoadMap() {
        // The mall id and floor count are read before launching, so the loop uses the values from
        // the time of the call.
        val start = RepoStart(selectedMall)
        val mallId = selectedMall.mallId
        val floorCount = selectedMall.floorCount
        scope.launch(IO) {
            val mapStatus = repoLocal.checkMapLoaded(mallId, floorCount)
            for (i in mapStatus.indices) {
                if (mapStatus[i] == 0) {
                    // Status indices are zero-based and floors are one-based, so index 0 is floor
                    // 1.
                    loadFloorMap(start, mallId, i + 1)
                    repoLocal.markMapLoaded(mallId, i + 1)
                    Log.i(TAG, "places loaded for floor ${i + 1}")
                }
            }
            Log.i(TAG, "try load map floor ${mallId * 10 + 1}")
            Log.i(TAG, "map loaded")
        }
    }

    /**
     * Обрабатывает и сохраняет в БД переданные сервером данные о расположении
     * точек на карте указанного этажа
     *
     * @param data ответ сервера с описанием размещения точек на карте одного этажа
     * @param selMallId идентификатор выбранного комплекса
     */
    private suspend fun handleMap(data: AMap?, selMallId: Int) {
        if (data == null) return
        // The stored floor combines mall and floor. For example, mall 3, floor 2 gives 32. Floors
        // of different malls stay distinct only while the floor number is below 10.
        data.floor = selMallId * 10 + data.floor
        repoLocal.writeData(data, AMap::class.java)
        //фиксация "оверлеев" на изображении этажа
        data.overlay.forEach {
            it.map = data
            // The mall id is prefixed to the code, so mall 3 with code "A1" gives "3|A1", keeping
            // equal codes from different malls apart.
            it.mapcode = "$selMallId|${it.mapcode}"
            //заменить на writePlaceMap
            repoLocal.writeData(it, MapOverlay::class.java)
        }
        data.places.forEach {
            //фиксация размещения точки на плане этажа комплекса
            it.map = data
            repoLocal.writePlaceMap(it, false)
        }
    }

    /**
     * Загрузка плана указанного этажа и логотипа каждой точки на нём
     */
    internal suspend fun loadFloorMap(repoStart: RepoStart, mallId: Int, floor: Int) {
        val map: AMap? = handleMapOnly(repoStart.loadMap(floor), true)
        handleMap(map, mallId)
        // Places were already written by handleMap; each one with an image is written again with
        // its position and logo bytes.
        map?.places?.forEach { placeMap ->
            placeMap.image?.let {
                placeMap.logoUrl = it.url
                placeMap.x = it.x
                placeMap.y = it.y
                placeMap.width = it.width
                placeMap.height = it.height
                it.url?.let { url ->
                    repoStart.loadMapLogo(url)?.let {
                        //сохранение логотипа размещенной точки
                        placeMap.imageBytes = it.bytes()
                    }
                }
                //фиксация размещения точки на плане этажа комплекса
                repoLocal.writePlaceMap(placeMap, true)
            }
        }
    }

    /**
     * Проверка, какие этажи нуждаются в обновлении, и их загрузка
     */
    internal fun checkMapAndUpdate() {
        val mallId = selectedMall.mallId
        val floorCount = selectedMall.floorCount
        // Nothing is checked or loaded unless a mall id above zero is selected.
        if (mallId > 0) {
            if (checkMapLoaded()) {
                val start = RepoStart(selectedMall)
                //проверка состояния загруженных планов этажей
                scope.launch(IO)  {
                    val status = handle(start.loadStatus()) ?: return@launch
                    val invalid = repoLocal.checkMapStatus(status)
                    val floorLoads = arrayListOf<Deferred<*>>()
                    for (tag in invalid) {
                        //обновление плана из статуса эавершения обновления в начале этой загрузки
                        if (tag.ordinal < floorCount) {
                            val floor = tag.ordinal
                            //пометить план незагруженным
                            repoLocal.markMapEmpty(mallId, floor + 1)
                            floorLoads.add(
                                async {
                                   loadFloorDef(this@VmStartMarm, start,mallId,floor)
                                }
                            )
                        }
                    }
                    // All floors must finish loading before any is marked loaded or its status
                    // updated, so a status advances only after its data is written.
                    floorLoads.awaitAll()
                    for (tag in invalid) {
                        if (tag.ordinal < floorCount) {
                            val floor = tag.ordinal
                            //завершение обновления описания загрузки
                            repoLocal.markMapLoaded(mallId, floor + 1)
                            //Заменить статус на актуальный
                            repoLocal.updateStatus(tag)
                            Log.i(TAG, "places loaded for floor ${floor + 1}")
                        }
                    }
                }
            } else {
                startLoadMap()
            }
        }

    }



    /**
     * Every error is posted to EventBus subscribers and yields null. A 401 also clears the stored
     * user.
     */
    override suspend fun <T> handleMapOnly(res: Resp<out T>?, passHandling: Boolean): T? {
        when (res) {
            //если возвращена ошибка с любым кодом, то отправить об этом подписчикам
            is Resp.Error -> {
                EventBus.getDefault().post(NetworkErrorEvent(res.code, res.message))
                Log.i(TAG, "error $res")
                when (res.code) {
                    //при ошибке авторизации удалить старые данные игнорируя ошибку
                    401 -> {
                        //очистка БД
                        repoLocal.clearData(UserInfo::class.java)
                        repoLocal.clearUserInfo(null)
                    }
                    else -> {
                    }
                }
                return null
            }
            is Resp.Success -> {
                return res.data
            }
            null -> {
                return null
            }
        }
    }

}
