package com.allator.repo

import com.allator.data.Mall
import com.allator.data.beans.Bonus
import com.allator.data.beans.BonusCat
import com.allator.data.beans.BonusDetails
import com.allator.data.beans.BonusResult
import com.allator.data.beans.Gift
import com.allator.data.beans.UserInfo
import com.allator.repo.remote.Resp

/** Bonuses and prizes: lists, details, buying and activating, the lucky wheel. */
class RepoBonus(mall: Mall) : RepoBase(mall) {
    suspend fun loadBonuses(info: UserInfo): Resp<List<Bonus>> = call { bonuses(info.authKey) }
    suspend fun loadPrizes(info: UserInfo): Resp<List<Bonus>> = call { prizes(info.authKey) }
    suspend fun loadBonusCats(info: UserInfo): Resp<List<BonusCat>> = call { bonusCats() }
    suspend fun loadBonusDetails(info: UserInfo, bonusId: Int): Resp<BonusDetails> = call { bonusDetails(info.authKey, bonusId) }

    /** Buys the bonus with the user's points. */
    suspend fun requestBonus(info: UserInfo, bonusId: Int): Resp<BonusResult> = call { buyBonus(info.authKey, bonusId) }

    /** Activates a bought bonus with the code the place gives. */
    suspend fun activateBonus(info: UserInfo, bonusId: Int, code: String): Resp<BonusResult> =
        call { activateBonus(info.authKey, bonusId, code) }

    /** Spins the lucky wheel: a Gift with id 0 means no win. */
    suspend fun loadLuckyBonus(info: UserInfo): Resp<Gift> = call { fortune(info.authKey) }
}
