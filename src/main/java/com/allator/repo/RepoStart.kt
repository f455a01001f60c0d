package com.allator.repo

import com.allator.data.Mall
import com.allator.data.beans.AMap
import com.allator.data.beans.AvailableMall
import com.allator.data.beans.FeedBackType
import com.allator.data.beans.Guest
import com.allator.data.beans.ServiceData
import com.allator.data.beans.Status
import com.allator.data.beans.TransactionType
import com.allator.data.beans.UserInfo
import com.allator.repo.remote.Named
import com.allator.repo.remote.Resp
import okhttp3.ResponseBody

/** Startup data: guest, service data, malls, status, floor maps and the reference lists. */
class RepoStart(mall: Mall) : RepoBase(mall) {
    suspend fun createGuest(deviceId: String): Resp<Guest> = call { createGuest(deviceId) }
    suspend fun loadServiceData(userId: Int): Resp<ServiceData> = call { serviceData(userId) }
    suspend fun loadMallsList(): Resp<List<AvailableMall>> = call { malls() }
    suspend fun loadStatus(): Resp<Status> = call { status() }
    suspend fun loadMap(floor: Int): Resp<AMap> = call { map(floor) }

    /** The image at [url] (a logo on a floor map), or null when it can't be had. */
    suspend fun loadMapLogo(url: String): ResponseBody? = (call { download(url) } as? Resp.Success)?.data

    suspend fun loadFeedbackTypes(info: UserInfo): Resp<List<FeedBackType>> = call { feedbackTypes(info.authKey) }
    suspend fun loadReceiptStatuses(): Resp<List<Named>> = call { receiptStatuses() }
    suspend fun loadTransactionEvents(): Resp<List<Named>> = call { transactionEvents() }
    suspend fun loadTransactionTypes(): Resp<List<TransactionType>> = call { transactionTypes() }
}
