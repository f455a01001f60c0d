/*
 * Calls marm.loadFloorMap for the stored mall and repository, turning the zero-based index into a
 * floor number, so index 0 asks for floor 1.
 */
package com.allator.logic

import com.allator.repo.RepoStart

internal class CheckMapAndUpdateDef(
    private val marm: VmStartMarm,
    private val repoStart: RepoStart,
    private val storedMallId: Int,
    private val index: Int
) {
    suspend operator fun invoke() {
        marm.loadFloorMap(
            repoStart = repoStart,
            mallId = storedMallId,
            floor = index + 1
        )
    }
}
