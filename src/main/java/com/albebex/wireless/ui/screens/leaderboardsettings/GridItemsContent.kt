package com.albebex.wireless.ui.screens.leaderboardsettings

import a0.GridScope
import i0.StateHolder
import p0.ComposableLambdas
import z0.ColorValue

// Fills the settings grid with one cell per item.
class GridItemsContent(
    val defaultColor: Long,
    val highlightColor: Long,
    val selectedIndex: StateHolder<Int>,
    val selectedColor: StateHolder<ColorValue>,
    val fragment: LeaderboardSettingsFragment,
    val items: List<String>?,
) : (GridScope) -> Unit {

    override fun invoke(scope: GridScope) {
        GridScope.items(
            scope,
            items!!.size,
            ComposableLambdas.create(
                365327517,
                GridCellContent(defaultColor, highlightColor, selectedIndex, selectedColor, fragment, items),
                true,
            ),
        )
    }
}
