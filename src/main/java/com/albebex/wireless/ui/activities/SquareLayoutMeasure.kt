/*
 * Measure policy that makes the box square around a single child by taking the larger of the
 * child's measured width and height, then passes placement to SquareLayoutPlacement.
 */
package com.albebex.wireless.ui.activities

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Lambda
import kotlin.math.max

object SquareLayoutMeasure : Lambda<MeasureResult>(3),
    (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        val height = placeable.height
        val width = placeable.width
        // For example, an 80 by 120 child yields a 120 by 120 layout, and the original 80 and 120
        // go along for positioning the child inside it.
        val size = max(height, width)
        return scope.layout(
            width = size,
            height = size,
            placementBlock = SquareLayoutPlacement(placeable, size, width, height)
        )
    }

}
