package com.allator.repo

import com.allator.data.Mall
import com.allator.data.beans.Subscriptions
import com.allator.data.beans.UserInfo
import com.allator.repo.remote.Card
import com.allator.repo.remote.Remote
import com.allator.repo.remote.Remote.file
import com.allator.repo.remote.Remote.text
import com.allator.repo.remote.Resp
import java.text.SimpleDateFormat
import java.util.Locale

/** The user: account, card, registration by SMS code, login, feedback, invites, subscriptions, push token. */
class RepoUser(mall: Mall) : RepoBase(mall) {
    suspend fun loadAccount(info: UserInfo): Resp<UserInfo> = call { account(info.authKey) }
    suspend fun loadCard(info: UserInfo): Resp<Card> = call { card(info.authKey, info.guestId) }

    /** Sends the profile fields of [info] and, when given, a new avatar (JPEG). */
    suspend fun updateUserInfo(info: UserInfo, avatar: ByteArray?): Resp<UserInfo> {
        val fields = mutableMapOf("fullname" to text(info.fullname ?: ""), "gender" to text(info.gender),
            "email" to text(info.email ?: ""))
        info.birthday?.let { fields["birthday"] = text(SimpleDateFormat(Remote.DATE_FORMAT, Locale.US).format(it)) }
        return call { updateAccount(info.authKey, fields, avatar?.let { file("avatar", it, "image/jpeg") }) }
    }

    /** Returns the number the server gave the feedback. */
    suspend fun sendFeedBack(info: UserInfo, placeId: Int, typeId: Int, message: String, email: String,
                             images: List<ByteArray>?): Resp<String> {
        val fields = mapOf("placeId" to text(placeId), "typeId" to text(typeId), "message" to text(message),
            "email" to text(email), "guestId" to text(info.guestId))
        return call { feedback(info.authKey, fields, images.orEmpty().map { file("images", it, "image/jpeg") }) }
    }

    /** Returns the invitation text to send to the friend. */
    suspend fun checkInvite(info: UserInfo, msisdn: Long): Resp<String> = call { checkInvite(info.authKey, msisdn) }
    suspend fun sendInvite(info: UserInfo, msisdn: Long, message: String): Resp<Unit> =
        call { sendInvite(info.authKey, msisdn, message) }

    /** Asks for an SMS code for [msisdn]; [hash] is the hex SHA-256 of the number and the app's salt. */
    suspend fun appregister(info: UserInfo, msisdn: Long, promo: String?, hash: String, type: Int, versionCode: Int): Resp<Unit> =
        call { register(mapOf("msisdn" to "$msisdn", "promo" to (promo ?: ""), "hash" to hash, "type" to "$type",
            "version" to "$versionCode", "deviceId" to (info.deviceId ?: ""))) }

    suspend fun restorePassword(info: UserInfo, msisdn: Long): Resp<Unit> = call { resend(msisdn) }

    /** Logs in with the SMS code; the user that comes back carries the auth key. */
    suspend fun login(info: UserInfo, msisdn: Long, code: String, promo: String?, type: Int, password: String,
                      flag: Int): Resp<UserInfo> =
        call { login(mapOf("msisdn" to "$msisdn", "code" to code, "promo" to (promo ?: ""), "type" to "$type",
            "password" to password, "flag" to "$flag", "guestId" to "${info.guestId}")) }

    suspend fun getSubscriptions(info: UserInfo): Resp<Subscriptions> = call { subscriptions(info.authKey) }
    suspend fun updateSubscriptions(info: UserInfo, email: Boolean, sms: Boolean, push: Boolean): Resp<Subscriptions> =
        call { updateSubscriptions(info.authKey, email, sms, push) }

    suspend fun sendFcmToken(info: UserInfo, token: String): Resp<Unit> = call { fcmToken(info.authKey, info.guestId, token) }
}
