/*
 * Fetches offers and their categories, types and details as Resp results through RepoBase.call.
 */
package com.allator.repo

import com.allator.data.Mall
import com.allator.data.beans.Offer
import com.allator.data.beans.OfferCategory
import com.allator.data.beans.OfferDetails
import com.allator.data.beans.OfferType
import com.allator.data.beans.UserInfo
import com.allator.repo.remote.Resp

/** Offers and films. */
class RepoOffer(mall: Mall) : RepoBase(mall) {
    suspend fun loadOffers(info: UserInfo): Resp<List<Offer>> = call { offers(info.authKey) }
    /**
     * Categories and types are requested without any user key.
     */
    suspend fun loadOfferCats(): Resp<List<OfferCategory>> = call { offerCats() }
    suspend fun loadOfferTypes(): Resp<List<OfferType>> = call { offerTypes() }
    /**
     * The list and the details send the user's auth key.
     */
    suspend fun loadOfferDetails(info: UserInfo, offerId: Int): Resp<OfferDetails> = call { offerDetails(info.authKey, offerId) }
}
