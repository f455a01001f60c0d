/*
 * Loads the bonus list for the given user through marm.repoBonus and returns the repository's Resp
 * unchanged.
 */
package com.allator.logic

import com.allator.data.beans.Bonus
import com.allator.data.beans.UserInfo
import com.allator.repo.remote.Resp

internal class StartLoadingBonuses(
    val marm: VmStartMarm,
    val info: UserInfo
) {

    suspend operator fun invoke(): Resp<List<Bonus>> {
        return marm.repoBonus.loadBonuses(info)
    }
}
