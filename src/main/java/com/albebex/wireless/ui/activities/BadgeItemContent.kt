/*
 * Composable content for one badge cell: a column holding the badge image, its description, and a
 * progress subtitle picked by matching the description against localized badge-name strings. An
 * optional count overlay follows for boost-battle badges. The activity supplies the image
 * resource, the strings and the overlay content. One plain Modifier serves as the base for every
 * child.
 */
package com.albebex.wireless.ui.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.albebex.wireless.model.BadgeDO
import kotlin.jvm.internal.Lambda

class BadgeItemContent(
    private val badge: BadgeDO,
    private val activity: BadgesActivity
) : Lambda<Unit>(2), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Shared starting point for each child's own size and padding chain; chaining returns a
        // new Modifier, so the children never affect one another through it.
        val container = Modifier
        Column(
            modifier = container,
            verticalArrangement = Arrangement.d,
            horizontalAlignment = Alignment.l,
        ) {
            // The drawable id is looked up through the activity by the description text, not by
            // the type field.
            Image(
                painter = painterResource(id = activity.getBadgeImage(badge.description)),
                contentDescription = "",
                modifier = container.size(104.dp, 120.dp)
                    .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp)
            )
            Text(
                text = badge.description,
                fontFamily = k1.d_2.I(),
                color = colorResource(com.albebex.wireless.boostone.R.color.text_light),
                textAlign = TextAlign.e,
                fontSize = k1.d_2.O(12),
                fontWeight = FontWeight.D,
                modifier = container.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
            )
            // Each family's bronze, silver and gold variants share one format string filled with
            // totalNeededCount. For example, a gold spinner badge with totalNeededCount 50 gets
            // youve_spun_x_times formatted with 50. The comparisons use strings from the current
            // resources, so any description that matches none of the nine names ends up with an
            // empty subtitle.
            Text(
                fontFamily = k1.d_2.I(),
                color = colorResource(com.albebex.wireless.boostone.R.color.badges_grey),
                textAlign = TextAlign.e,
                fontSize = k1.d_2.O(11),
                fontWeight = FontWeight.D,
                text = if (badge.description == activity.getString(com.albebex.wireless.boostone.R.string.bronze_spinner)
                    || badge.description == activity.getString(com.albebex.wireless.boostone.R.string.silver_spinner)
                    || badge.description == activity.getString(com.albebex.wireless.boostone.R.string.gold_spinner)
                ) activity.getString(
                    com.albebex.wireless.boostone.R.string.youve_spun_x_times,
                    badge.totalNeededCount
                )
                else if (badge.description == activity.getString(com.albebex.wireless.boostone.R.string.bronze_bargain_hunter)
                    || badge.description == activity.getString(com.albebex.wireless.boostone.R.string.silver_bargain_hunter)
                    || badge.description == activity.getString(com.albebex.wireless.boostone.R.string.gold_bargain_hunter)
                ) activity.getString(
                    com.albebex.wireless.boostone.R.string.youve_completed_x_offers,
                    badge.totalNeededCount
                )
                else if (badge.description == activity.getString(com.albebex.wireless.boostone.R.string.bronze_watcher)
                    || badge.description == activity.getString(com.albebex.wireless.boostone.R.string.silver_watcher)
                    || badge.description == activity.getString(com.albebex.wireless.boostone.R.string.gold_watcher)
                ) {
                    activity.getString(
                        com.albebex.wireless.boostone.R.string.youve_watched_x_videos,
                        badge.totalNeededCount
                    )
                } else "",
                modifier = container.padding(start = 16.dp, top = 9.dp, end = 16.dp, bottom = 8.dp)
            )
        }
        // The overlay appears only for type "boost-battle" and only when the activity's count is
        // above one, so a count of 0 or 1 shows no number. It is emitted after the Column as a
        // sibling, not inside it.
        if (badge.type == "boost-battle" && activity.boostBattleCount > 1) {
            Box(
                modifier = container.padding(
                    start = 0.dp,
                    top = 14.dp,
                    end = 35.dp,
                    bottom = 0.dp
                ),
                contentAlignment = Alignment.d,
                propagateMinConstraints = false,
                content = {
                    activity.showBadgeNumber(activity.boostBattleCount)
                }
            )
        }
    }
}
