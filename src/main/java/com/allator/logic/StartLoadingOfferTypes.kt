/*
 * Fetches offer types through marm.repoOffer with no user data and returns its Resp as is.
 */
package com.allator.logic

import com.allator.data.beans.OfferType
import com.allator.repo.remote.Resp

internal class StartLoadingOfferTypes(
    val marm: VmStartMarm
) {
    suspend operator fun invoke(): Resp<List<OfferType>> {
        return marm.repoOffer.loadOfferTypes()
    }
}
