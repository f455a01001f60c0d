/*
 * Fetches offer categories through marm.repoOffer with no user data and returns its Resp as is.
 */
package com.allator.logic

import com.allator.data.beans.OfferCategory
import com.allator.repo.remote.Resp

internal class StartLoadingOfferCats(
    val marm: VmStartMarm
) {
    suspend operator fun invoke(): Resp<List<OfferCategory>> {
        return marm.repoOffer.loadOfferCats()
    }
}
