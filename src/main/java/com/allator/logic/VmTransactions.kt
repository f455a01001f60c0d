/*
 * Handles points operations for the local user through one lazily created RepoTransactions.
 * Results are reported mostly as EventBus events built with postEvent; only transaction types use
 * LiveData. Sending a receipt chains two server calls: validation needs the id that the send
 * returns, so it runs only after a successful send. Errors go through handle and usually end the
 * coroutine with no result event. SEND_RECEIPT and SEND_QR are the exception: they are always
 * posted, possibly with a null id.
 */
package com.allator.logic

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.allator.data.beans.TransactionType
import com.allator.data.events.EventEnum
import com.allator.data.events.ListTransactionsEvent
import com.allator.data.selectedMall
import com.allator.repo.RepoTransactions
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.InputStream

/**
 * ViewModel операций с баллами: история, купленные бонусы, чеки и QR-коды покупок
 */
class VmTransactions : VmBase() {
    private val repoTransactions by lazy { RepoTransactions(selectedMall) }

    val transTypeLife = MutableLiveData<List<TransactionType>>()

        /**
         * The list goes out as a ListTransactionsEvent posted from the IO thread, not through
         * postEvent.
         */
        fun loadTransactions() {
        val info = localUser()
        scope.launch(IO) {
            val list = handle(repoTransactions.loadTransactions(info)) ?: return@launch
            EventBus.getDefault().post(ListTransactionsEvent(list))
        }
    }

    /** Типы операций, сохранённые при старте */
    fun loadTransTypes() {
        // There is no server call; the types come only from storage.
        scope.launch(IO) { transTypeLife.postValue(repoLocal.loadDataList(TransactionType::class.java)) }
    }

    /** Купленные бонусы: 1 — активированные, 0 — ещё нет */
    fun loadTransactionBonuses(activated: Int) {
        val info = localUser()
        scope.launch(IO) {
            // activated is passed to the server unchanged, and the bonuses are copied into an
            // ArrayList for the LOAD_MY_BONUSES bundle.
            val list = handle(repoTransactions.loadTransactionBonuses(info, activated)) ?: return@launch
            postEvent(EventEnum.LOAD_MY_BONUSES, Bundle().apply { putParcelableArrayList("bonuses", ArrayList(list)) })
        }
    }

    /** Бонус, выигранный на колесе: его пакет становится аргументами экрана бонуса */
    fun loadTransactionBonus(transactionId: Int) {
        val info = localUser()
        scope.launch(IO) {
            val tr = handle(repoTransactions.loadTransactionBonus(info, transactionId)) ?: return@launch
            postEvent(EventEnum.LOAD_BONUS_TRANSACTION, Bundle().apply {
                // The bonus id appears twice: as its own int and inside the parcelled transaction.
                putInt("bonusId", tr.bonusId)
                putParcelable("transaction", tr)
            })
        }
    }

    /** Отправка чека: SEND_RECEIPT с "id" (null — неудача), затем VALIDATE_RECEIPT с "data" */
    fun sendReceipt(receiptId: String?, qrdata: String?, image: InputStream?) {
        val info = localUser()
        // The image is read fully and closed on the calling thread before launch, so the stream is
        // consumed even if the coroutine is cancelled; a null stream gives null bytes.
        val bytes = image?.use { it.readBytes() }
        scope.launch(IO) {
            val id = handle(repoTransactions.sendReceipt(info, receiptId, qrdata, bytes))
            // SEND_RECEIPT is posted whether or not the send worked, and a null id in the bundle
            // signals failure.
            postEvent(EventEnum.SEND_RECEIPT, Bundle().apply { putString("id", id) })
            // Validation needs the id, so a failed send stops here.
            id ?: return@launch
            val wrapper = handle(repoTransactions.validateReceipt(info, id)) ?: return@launch
            postEvent(EventEnum.VALIDATE_RECEIPT, Bundle().apply { putParcelable("data", wrapper) })
        }
    }

    fun verifyQR(qr: String) {
        val info = localUser()
        scope.launch(IO) {
            val res = handle(repoTransactions.verifyQR(info, qr)) ?: return@launch
            // The server's int result is passed on unchanged under the key res.
            postEvent(EventEnum.VERIFY_QR, Bundle().apply { putInt("res", res) })
        }
    }

    fun sendQR(qr: String) {
        val info = localUser()
        scope.launch(IO) {
            val id = handle(repoTransactions.sendQR(info, qr))
            // As with receipts, SEND_QR is posted even on failure, with a null id.
            postEvent(EventEnum.SEND_QR, Bundle().apply { putString("id", id) })
        }
    }
}
