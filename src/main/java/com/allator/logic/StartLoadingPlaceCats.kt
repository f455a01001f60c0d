/*
 * Fetches place categories through marm.repoPlace with no user data and returns its Resp as is.
 */
package com.allator.logic

import com.allator.data.beans.PlaceCategory
import com.allator.repo.remote.Resp

internal class StartLoadingPlaceCats(
    val marm: VmStartMarm
) {
    suspend operator fun invoke(): Resp<List<PlaceCategory>> {
        return marm.repoPlace.loadPlaceCats()
    }
}
