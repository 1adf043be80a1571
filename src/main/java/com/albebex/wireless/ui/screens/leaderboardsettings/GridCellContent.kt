/*
 * Draws one avatar image of the leaderboard settings grid and records a tap as the selection.
 * Every cell reads the same selectedIndex and selectedColor states, so a tap recomposes all the
 * cells that read them.
 */
package com.albebex.wireless.ui.screens.leaderboardsettings

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * One avatar of the settings grid: round, with a [defaultColor] border while it is the [selectedIndex] one, else the
 * [selectedColor] border; a tap selects it.
 */
class GridCellContent(
    val defaultColor: Color,
    val highlightColor: Color,
    val selectedIndex: MutableState<Int?>,
    val selectedColor: MutableState<Color>,
    val fragment: LeaderboardSettingsFragment,
    val items: List<String>,
) {
    @Composable
    fun Content(index: Int) {
        AsyncImage(
            model = items[index],
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape)
                .border(2.dp, if (selectedIndex.value == index) defaultColor else selectedColor.value, CircleShape)
                .clickable {
                    // Setting the shared states makes the tapped cell draw defaultColor and every
                    // other cell draw highlightColor; for example, tapping cell 2 gives cell 2
                    // defaultColor and cells 0, 1 and 3 highlightColor.
                    selectedIndex.value = index
                    selectedColor.value = highlightColor
                },
        )
    }
}
