/*
 * Fills a lazy grid with one item per badge and hands each cell's content to a BadgeItemSlot built
 * from the activity and the badge list.
 */
package com.albebex.wireless.ui.activities

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.albebex.wireless.model.BadgeDO
import kotlin.jvm.internal.Lambda

class BadgeGridContent(
    private val badges: List<BadgeDO>,
    private val activity: BadgesActivity
) : Lambda<Unit>(1),
    (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // An empty badge list gives a count of zero, so the grid gets no items.
        scope.items(
            count = badges.size,
            itemContent = composableLambdaInstance(
                1514604292,
                true,
                BadgeItemSlot(activity, badges)
            )
        )
    }
}
