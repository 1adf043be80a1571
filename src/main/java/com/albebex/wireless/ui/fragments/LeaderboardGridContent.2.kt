/*
 * Fills a lazy grid with one composable item per entry in names. Each item is drawn by
 * LeaderboardItemContent, which receives the start and end times, the shared selected-index and
 * selected-user states, the settings fragment and the names list.
 */
package com.albebex.wireless.ui.fragments

import composition.ComposeUtils
import leaderboard.LeaderboardUser
import lazygrid.LazyGridScope
import state.MutableState
import kotlin.jvm.internal.Lambda

class LeaderboardGridContent(
    private val names: List<String>?,
    private val startTime: Long,
    private val endTime: Long,
    private val selectedIndex: MutableState<Int>,
    private val selectedUser: MutableState<LeaderboardUser?>,
    private val fragment: LeaderboardSettingsFragment
) : Lambda<Unit>(1), (LazyGridScope) -> Unit {

    /**
     * names must not be null here, or the !! throws NullPointerException. An empty list produces a
     * grid with no items.
     */
    override fun invoke(lazyGridScope: LazyGridScope) {
        // One grid cell per name
        lazyGridScope.items(
            count = names!!.size,
            itemContent = ComposeUtils.composableLambdaInstance(
                -1197504313,
                true,
                LeaderboardItemContent(
                    startTime,
                    endTime,
                    selectedIndex,
                    selectedUser,
                    fragment,
                    names
                )
            )
        )
    }
}
