/*
 * Fetches place types through marm.repoPlace with no user data and returns its Resp as is.
 */
package com.allator.logic

import com.allator.data.beans.PlaceType
import com.allator.repo.remote.Resp

internal class StartLoadingPlaceTypes(
    val marm: VmStartMarm
) {
    suspend operator fun invoke(): Resp<List<PlaceType>> {
        return marm.repoPlace.loadPlaceTypes()
    }
}
