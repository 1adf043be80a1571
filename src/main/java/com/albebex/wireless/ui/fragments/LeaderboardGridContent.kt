/*
 * Builds the leaderboard grid body: each invocation adds one cell per string in items to the given
 * grid scope.
 */
package com.albebex.wireless.ui.fragments

import compose.ComposeUtils
import display.DisplayValue
import grid.GridScope
import state.ValueState

internal class LeaderboardGridContent(
    private val items: List<String>?,
    private val firstId: Long,
    private val secondId: Long,
    private val selected: ValueState<Int>,
    private val state: ValueState<DisplayValue>,
    private val fragment: LeaderboardFragment
) : (GridScope) -> Unit {
    override fun invoke(scope: GridScope) {
        // Every cell shares one LeaderboardItemContent holding both ids, both states, the fragment
        // and the whole list.
        scope.items(
            items!!.size,
            itemContent = ComposeUtils.composableLambda(
                641446174,
                true,
                LeaderboardItemContent(firstId, secondId, selected, state, fragment, items)
            )
        )
    }
}
