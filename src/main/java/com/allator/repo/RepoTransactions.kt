package com.allator.repo

import com.allator.data.Mall
import com.allator.data.beans.BonusTransaction
import com.allator.data.beans.RecWrapper
import com.allator.data.beans.Transaction
import com.allator.data.beans.UserInfo
import com.allator.repo.remote.Remote.file
import com.allator.repo.remote.Remote.text
import com.allator.repo.remote.Resp
import okhttp3.RequestBody

/** Points: transactions, bought bonuses, receipts and purchase QR codes. */
class RepoTransactions(mall: Mall) : RepoBase(mall) {
    suspend fun loadTransactions(info: UserInfo): Resp<List<Transaction>> = call { transactions(info.authKey) }
    suspend fun loadTransactionBonuses(info: UserInfo, activated: Int): Resp<List<BonusTransaction>> =
        call { transactionBonuses(info.authKey, activated) }
    suspend fun loadTransactionBonus(info: UserInfo, transactionId: Int): Resp<BonusTransaction> =
        call { transactionBonus(info.authKey, transactionId) }

    /** Sends a receipt (its QR text and/or a photo, PNG or JPEG); returns the receipt's id. */
    suspend fun sendReceipt(info: UserInfo, receiptId: String?, qrdata: String?, image: ByteArray?): Resp<String> {
        val fields = mutableMapOf<String, RequestBody>()
        receiptId?.let { fields["receiptId"] = text(it) }
        qrdata?.let { fields["qrdata"] = text(it) }
        return call { sendReceipt(info.authKey, fields, image?.let { file("image", it, "image/png") }) }
    }

    /** The check result of a sent receipt. */
    suspend fun validateReceipt(info: UserInfo, receiptId: String): Resp<RecWrapper> = call { receipt(info.authKey, receiptId) }

    /** 0 when the receipt of this QR needs a photo, 1 when the QR alone will do. */
    suspend fun verifyQR(info: UserInfo, qr: String): Resp<Int> = call { verifyQR(info.authKey, qr) }

    /** Sends the QR of a receipt; returns the receipt's id. */
    suspend fun sendQR(info: UserInfo, qr: String): Resp<String> = call { sendQR(info.authKey, qr) }
}
