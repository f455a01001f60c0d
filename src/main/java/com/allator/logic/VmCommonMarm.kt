/*
 * Reads stored floor maps on the IO dispatcher and posts them to one-shot live events, and reports
 * whether the selected mall's stored floor results add up to its floor count.
 */
package com.allator.logic

import android.util.Log
import com.allator.data.beans.AMap
import com.allator.data.selectedMall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VmCommonMarm : VmCommon() {
  override val mapLife = SingleLiveEvent<AMap>()
  override val map4RouteLife = SingleLiveEvent<AMap>()

  override fun loadMap(floor: Int, forRoute: Boolean) {
    scope.launch(Dispatchers.IO) {
      /**
       * get map from local storage
       * map key = (mallId *10 + floor)
       */
      repoLocal.loadData(selectedMall.mallId * 10 + floor, AMap::class.java)?.let {
        // Route requests go to map4RouteLife and all others to mapLife; nothing is posted when no
        // map is stored.
        when (forRoute) {
          true -> map4RouteLife.postValue(it)
          else -> mapLife.postValue(it)
        }
      }
    }
  }

  fun loadMap(floor: Int, mallId: Int) {
    scope.launch(Dispatchers.IO) {
      // Uses the given mallId instead of the selected mall, so mall 3, floor 2 reads key 32.
      repoLocal.loadData(mallId * 10 + floor, AMap::class.java)?.let { mapLife.postValue(it) }
    }
  }

  fun checkMapLoaded(): Boolean {
    Log.i(TAG,"selected mall ${selectedMall.caption}, floors= ${selectedMall.floorCount}")
    // loaded only when results exist and add up to the selected mall's floor count
    val mapStatus = repoLocal.checkMapLoaded( selectedMall.mallId,  selectedMall.floorCount)
    // The isNotEmpty check makes an empty status false even when floorCount is zero, because an
    // empty sum is 0.
    return mapStatus.isNotEmpty() && when (mapStatus.sum()) {
      selectedMall.floorCount -> true
      else -> false
    }
  }
}
