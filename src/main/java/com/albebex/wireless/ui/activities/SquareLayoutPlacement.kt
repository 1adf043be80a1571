package com.albebex.wireless.ui.activities

import androidx.compose.ui.layout.Placeable

/** Places [placeable] ([width] by [height]) in the middle of the square of side [size] that [SquareLayoutMeasure] lays out. */
class SquareLayoutPlacement(
    private val placeable: Placeable,
    private val size: Int,
    private val width: Int,
    private val height: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) {
        placeable.place((size - width) / 2, (size - height) / 2)
    }
}
