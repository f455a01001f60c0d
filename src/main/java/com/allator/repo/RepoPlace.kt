/*
 * Wraps the place endpoints of MallApi, each through RepoBase.call, so every method yields a Resp;
 * those taking a UserInfo send only its auth key.
 */
package com.allator.repo

import com.allator.data.Mall
import com.allator.data.beans.Favorite
import com.allator.data.beans.Place
import com.allator.data.beans.PlaceCategory
import com.allator.data.beans.PlaceDetails
import com.allator.data.beans.PlaceType
import com.allator.data.beans.PromoCode
import com.allator.data.beans.RoutePoint
import com.allator.data.beans.UserInfo
import com.allator.repo.remote.Resp

/** Places: catalogue, details, favourites, promo codes and routes between map codes. */
class RepoPlace(mall: Mall) : RepoBase(mall) {
    /**
     * Reference lists go without an auth header.
     */
    suspend fun loadPlaceCats(): Resp<List<PlaceCategory>> = call { placeCats() }
    suspend fun loadPlaceTypes(): Resp<List<PlaceType>> = call { placeTypes() }
    suspend fun loadPlaces(info: UserInfo): Resp<List<Place>> = call { places(info.authKey) }
    suspend fun loadPlaceDetails(info: UserInfo, placeId: Int): Resp<PlaceDetails> = call { placeDetails(info.authKey, placeId) }
    suspend fun loadUserFavs(info: UserInfo): Resp<List<Favorite>> = call { favs(info.authKey) }
    /**
     * Both marks hit the same endpoint and differ only in the path word, like or dislike; for
     * place 12 this gives favs/12/like.
     */
    suspend fun addUserFav(info: UserInfo, placeId: Int): Resp<Unit> = call { markFav(info.authKey, placeId, "like") }
    suspend fun addUserDisliked(info: UserInfo, placeId: Int): Resp<Unit> = call { markFav(info.authKey, placeId, "dislike") }
    suspend fun loadPromoCode(info: UserInfo, placeId: Int): Resp<PromoCode> = call { promoCode(info.authKey, placeId) }
    /**
     * Takes a promo code's id, not the place id that loadPromoCode uses.
     */
    suspend fun activatePromoCode(info: UserInfo, codeId: Int): Resp<PromoCode> = call { activatePromo(info.authKey, codeId) }

    /** One leg per floor from one map code to another. */
    suspend fun loadRoute(fromMapcode: String, toMapcode: String): Resp<List<RoutePoint>> = call { route(fromMapcode, toMapcode) }
}
