/*
 * Supplies the body of a lazy grid by declaring one cell per entry in items. Each cell gets its
 * index, the two colors, the fragment and the full list. The same two MutableState objects for the
 * selected index and color go to every cell, so all cells share one selection state.
 */
package com.albebex.wireless.ui.screens.leaderboardsettings

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

// Fills the settings grid with one cell per item.
class GridItemsContent(
    val defaultColor: Color,
    val highlightColor: Color,
    val selectedIndex: MutableState<Int?>,
    val selectedColor: MutableState<Color>,
    val fragment: LeaderboardSettingsFragment,
    val items: List<String>?,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        // A null items list throws NullPointerException when the grid content is built; an empty
        // list yields no cells.
        scope.items(items!!.size) { index ->
            GridCellContent(defaultColor, highlightColor, selectedIndex, selectedColor, fragment, items).Content(index)
        }
    }
}
