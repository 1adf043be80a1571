/*
 * Lazy-grid content lambda: adds one grid item per badge, each drawn by the activity's BadgeCard
 * composable.
 */
package com.albebex.wireless.activities

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyGridScope
import model.Badge

/** Fills the badge grid with one card per badge. */
@OptIn(ExperimentalFoundationApi::class)
internal class BadgeGridContent(
    private val badges: List<Badge>,
    private val activity: BadgesActivity
) : (LazyGridScope) -> Unit {
  override fun invoke(scope: LazyGridScope) {
    // Items are keyed by index, so cards follow list order; an empty list adds none.
    scope.items(badges.size) { index -> activity.BadgeCard(badge = badges[index]) }
  }
}
