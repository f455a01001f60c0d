/*
 * Declares the mall server's endpoints as Retrofit suspend functions returning Response, grouped
 * as startup and reference lists, account and login, places, offers, news, bonuses, then
 * transactions and receipts. The Repo classes call them through RepoBase.call, which hands each
 * Response to Remote.call to become a Resp. Named and Card are plain response shapes.
 */
package com.allator.repo.remote

import com.allator.data.beans.AMap
import com.allator.data.beans.AvailableMall
import com.allator.data.beans.Bonus
import com.allator.data.beans.BonusCat
import com.allator.data.beans.BonusDetails
import com.allator.data.beans.BonusResult
import com.allator.data.beans.BonusTransaction
import com.allator.data.beans.Favorite
import com.allator.data.beans.FeedBackType
import com.allator.data.beans.Gift
import com.allator.data.beans.Guest
import com.allator.data.beans.News
import com.allator.data.beans.NewsDetails
import com.allator.data.beans.Offer
import com.allator.data.beans.OfferCategory
import com.allator.data.beans.OfferDetails
import com.allator.data.beans.OfferType
import com.allator.data.beans.Place
import com.allator.data.beans.PlaceCategory
import com.allator.data.beans.PlaceDetails
import com.allator.data.beans.PlaceType
import com.allator.data.beans.PromoCode
import com.allator.data.beans.RecWrapper
import com.allator.data.beans.RoutePoint
import com.allator.data.beans.ServiceData
import com.allator.data.beans.Status
import com.allator.data.beans.Subscriptions
import com.allator.data.beans.Transaction
import com.allator.data.beans.TransactionType
import com.allator.data.beans.UserInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** A receipt status or transaction event: the reference lists that have no bean of their own. */
class Named(val id: Int, val title: String?)

/** The loyalty card of the user (or of the guest, with no number). */
class Card(val number: String?, val balance: Int)

/** The mall server. The app key and mall id go in headers added by [Remote]; the user's key goes in [AUTH]. */
interface MallApi {
    companion object {
        /**
         * Every authorized endpoint takes this header as a nullable String; Retrofit leaves a null
         * header out, so a user without a key sends none.
         */
        const val AUTH = "Auth-Key"
    }

    /**
     * Takes no auth header, so it can be called before any user is stored.
     */
    @GET("malls") suspend fun malls(): Response<List<AvailableMall>>
    /**
     * Form-encoded POST with deviceId as its only field.
     */
    @FormUrlEncoded @POST("guests") suspend fun createGuest(@Field("deviceId") deviceId: String): Response<Guest>
    @GET("service") suspend fun serviceData(@Query("userId") userId: Int): Response<ServiceData>
    @GET("status") suspend fun status(): Response<Status>
    /**
     * floor fills the path segment, so floor 2 requests maps/2.
     */
    @GET("maps/{floor}") suspend fun map(@Path("floor") floor: Int): Response<AMap>
    @GET suspend fun download(@Url url: String): Response<ResponseBody>
    @GET("types/feedback") suspend fun feedbackTypes(@Header(AUTH) auth: String?): Response<List<FeedBackType>>
    @GET("types/receipt") suspend fun receiptStatuses(): Response<List<Named>>
    @GET("types/transactionEvents") suspend fun transactionEvents(): Response<List<Named>>
    @GET("types/transaction") suspend fun transactionTypes(): Response<List<TransactionType>>

    @GET("account") suspend fun account(@Header(AUTH) auth: String?): Response<UserInfo>
    @Multipart @POST("account") suspend fun updateAccount(
        @Header(AUTH) auth: String?, @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part avatar: MultipartBody.Part?
    ): Response<UserInfo>
    /**
     * Unlike the other account calls, it also sends the guest id as a query parameter.
     */
    @GET("card") suspend fun card(@Header(AUTH) auth: String?, @Query("guestId") guestId: Int): Response<Card>
    /**
     * One part per image; an empty list sends only the fields.
     */
    @Multipart @POST("feedback") suspend fun feedback(
        @Header(AUTH) auth: String?, @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part images: List<MultipartBody.Part>
    ): Response<String>
    @GET("invites/check") suspend fun checkInvite(@Header(AUTH) auth: String?, @Query("msisdn") msisdn: Long): Response<String>
    @FormUrlEncoded @POST("invites") suspend fun sendInvite(
        @Header(AUTH) auth: String?, @Field("msisdn") msisdn: Long, @Field("message") message: String
    ): Response<Unit>
    /**
     * Each map entry becomes a form field; values are non-null Strings, which is why RepoUser
     * turns a missing promo or deviceId into an empty string.
     */
    @FormUrlEncoded @POST("register") suspend fun register(@FieldMap fields: Map<String, String>): Response<Unit>
    /**
     * Only the phone number is sent, with no auth header.
     */
    @FormUrlEncoded @POST("register/resend") suspend fun resend(@Field("msisdn") msisdn: Long): Response<Unit>
    /**
     * No auth header: the UserInfo it returns is where VmUser.login gets the key.
     */
    @FormUrlEncoded @POST("login") suspend fun login(@FieldMap fields: Map<String, String>): Response<UserInfo>
    @GET("subscriptions") suspend fun subscriptions(@Header(AUTH) auth: String?): Response<Subscriptions>
    @FormUrlEncoded @POST("subscriptions") suspend fun updateSubscriptions(
        @Header(AUTH) auth: String?, @Field("email") email: Boolean, @Field("sms") sms: Boolean, @Field("push") push: Boolean
    ): Response<Subscriptions>
    /**
     * Sends the guest id alongside the push token, so it works with or without an auth key.
     */
    @FormUrlEncoded @POST("fcm") suspend fun fcmToken(
        @Header(AUTH) auth: String?, @Field("guestId") guestId: Int, @Field("token") token: String
    ): Response<Unit>

    @GET("places/cats") suspend fun placeCats(): Response<List<PlaceCategory>>
    @GET("places/types") suspend fun placeTypes(): Response<List<PlaceType>>
    @GET("places") suspend fun places(@Header(AUTH) auth: String?): Response<List<Place>>
    @GET("places/{id}") suspend fun placeDetails(@Header(AUTH) auth: String?, @Path("id") id: Int): Response<PlaceDetails>
    @GET("favs") suspend fun favs(@Header(AUTH) auth: String?): Response<List<Favorite>>
    /**
     * mark fills the last path segment; RepoPlace passes like or dislike.
     */
    @POST("favs/{id}/{mark}") suspend fun markFav(
        @Header(AUTH) auth: String?, @Path("id") placeId: Int, @Path("mark") mark: String
    ): Response<Unit>
    @GET("places/{id}/promo") suspend fun promoCode(@Header(AUTH) auth: String?, @Path("id") placeId: Int): Response<PromoCode>
    /**
     * codeId is a promo code's id, unlike the place id of promoCode.
     */
    @POST("promo/{codeId}/activate") suspend fun activatePromo(@Header(AUTH) auth: String?, @Path("codeId") codeId: Int): Response<PromoCode>
    /**
     * from and to are map codes sent as query parameters, as in route?from=A&to=B.
     */
    @GET("route") suspend fun route(@Query("from") from: String, @Query("to") to: String): Response<List<RoutePoint>>

    @GET("offers") suspend fun offers(@Header(AUTH) auth: String?): Response<List<Offer>>
    @GET("offers/cats") suspend fun offerCats(): Response<List<OfferCategory>>
    @GET("offers/types") suspend fun offerTypes(): Response<List<OfferType>>
    @GET("offers/{id}") suspend fun offerDetails(@Header(AUTH) auth: String?, @Path("id") id: Int): Response<OfferDetails>

    @GET("news") suspend fun news(@Header(AUTH) auth: String?): Response<List<News>>
    @GET("news/{id}") suspend fun newsDetails(@Header(AUTH) auth: String?, @Path("id") id: Int): Response<NewsDetails>

    @GET("bonuses") suspend fun bonuses(@Header(AUTH) auth: String?): Response<List<Bonus>>
    @GET("prizes") suspend fun prizes(@Header(AUTH) auth: String?): Response<List<Bonus>>
    @GET("bonuses/cats") suspend fun bonusCats(): Response<List<BonusCat>>
    @GET("bonuses/{id}") suspend fun bonusDetails(@Header(AUTH) auth: String?, @Path("id") id: Int): Response<BonusDetails>
    /**
     * Plain POST with no body: the bonus id in the path says what to buy.
     */
    @POST("bonuses/{id}/buy") suspend fun buyBonus(@Header(AUTH) auth: String?, @Path("id") id: Int): Response<BonusResult>
    /**
     * Same bonus id path as buyBonus, plus the place's code as a form field.
     */
    @FormUrlEncoded @POST("bonuses/{id}/activate") suspend fun activateBonus(
        @Header(AUTH) auth: String?, @Path("id") id: Int, @Field("code") code: String
    ): Response<BonusResult>
    /**
     * A POST with no body; each call is a new spin.
     */
    @POST("fortune") suspend fun fortune(@Header(AUTH) auth: String?): Response<Gift>

    @GET("transactions") suspend fun transactions(@Header(AUTH) auth: String?): Response<List<Transaction>>
    /**
     * activated is sent as an Int query flag, not a Boolean.
     */
    @GET("transactions/bonuses") suspend fun transactionBonuses(
        @Header(AUTH) auth: String?, @Query("activated") activated: Int
    ): Response<List<BonusTransaction>>
    @GET("transactions/bonuses/{id}") suspend fun transactionBonus(@Header(AUTH) auth: String?, @Path("id") id: Int): Response<BonusTransaction>
    /**
     * A null image part is omitted, so a receipt can go as its fields alone.
     */
    @Multipart @POST("receipts") suspend fun sendReceipt(
        @Header(AUTH) auth: String?, @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part image: MultipartBody.Part?
    ): Response<String>
    /**
     * The receipt id is a String here, as returned by sendReceipt and sendQR.
     */
    @GET("receipts/{id}") suspend fun receipt(@Header(AUTH) auth: String?, @Path("id") id: String): Response<RecWrapper>
    /**
     * The qr text goes in the query string, which Retrofit URL-encodes.
     */
    @GET("qr/verify") suspend fun verifyQR(@Header(AUTH) auth: String?, @Query("qr") qr: String): Response<Int>
    @FormUrlEncoded @POST("qr") suspend fun sendQR(@Header(AUTH) auth: String?, @Field("qr") qr: String): Response<String>
}
