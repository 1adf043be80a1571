/*
 * Shows the user's badges as a two-column Compose grid, with separate card layouts for unlocked
 * and locked badges. onCreate sets the Compose content. Content observes the badge list from the
 * view model's repository and keeps it in remembered state, and BadgeGrid shows either the grid or
 * an empty-state picture. The badgeIcons map, filled in onResume, gives each unlocked badge its
 * large artwork by id. The companion functions turn a badge's rank into a small tier icon. Tapping
 * an unlocked card starts an implicit intent that carries the badge id.
 */
package com.albebex.wireless.ui.screens.badges

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider

import badges.MyBadgesViewModel

import base.BaseActivity

import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.Badge

import tracking.RewardsScreen

import widgets.AppTopBar

class BadgesActivity : BaseActivity() {

    /**
     * ViewModelProvider scoped to this activity returns the same view model across configuration
     * changes. LazyThreadSafetyMode.NONE skips locking, so the first access must not race between
     * threads.
     */
    val viewModel: MyBadgesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[MyBadgesViewModel::class.java]
    }
    /**
     * Maps badge id strings, read from string resources, to artwork drawables. BadgeItem reads it,
     * and any id missing from the map falls back to anniversary_badge. It is a plain HashMap
     * rather than Compose state, so changing it never triggers a recomposition by itself.
     */
    val badgeIcons = HashMap<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Content()
        }
    }

    /**
     * Tracks the screen view on every resume, then refills the icon map. Each entry overwrites the
     * same key, so repeated resumes keep twelve entries instead of adding duplicates.
     */
    override fun onResume() {
        super.onResume()
        analyticsHelper.trackScreen(RewardsScreen.Badges, null)
        // A Badge.id must match one of these resource strings exactly to get its own artwork
        // rather than the fallback.
        val anniversaryBadgeId = baseContext.getString(R.string.anniversary_badge_id)
        badgeIcons[anniversaryBadgeId] = R.drawable.anniversary_badge
        val birthdayBadgeId = baseContext.getString(R.string.birthday_badge_id)
        badgeIcons[birthdayBadgeId] = R.drawable.birthday_badge
        val bronzeBargainHunterId = baseContext.getString(R.string.bronze_bargain_hunter_id)
        badgeIcons[bronzeBargainHunterId] = R.drawable.bronze_bargain_hunter
        val bronzeSpinnerId = baseContext.getString(R.string.bronze_spinner_id)
        badgeIcons[bronzeSpinnerId] = R.drawable.bronze_spinner
        val bronzeWatcherId = baseContext.getString(R.string.bronze_watcher_id)
        badgeIcons[bronzeWatcherId] = R.drawable.bronze_watcher
        val freeWirelessId = baseContext.getString(R.string.free_wireless_id)
        badgeIcons[freeWirelessId] = R.drawable.free_wireless
        val goldBargainHunterId = baseContext.getString(R.string.gold_bargain_hunter_id)
        badgeIcons[goldBargainHunterId] = R.drawable.gold_bargain_hunter
        val goldSpinnerId = baseContext.getString(R.string.gold_spinner_id)
        badgeIcons[goldSpinnerId] = R.drawable.gold_spinner
        val goldWatcherId = baseContext.getString(R.string.gold_watcher_id)
        badgeIcons[goldWatcherId] = R.drawable.gold_watcher
        val silverWatcherId = baseContext.getString(R.string.silver_watcher_id)
        badgeIcons[silverWatcherId] = R.drawable.silver_watcher
        val silverSpinnerId = baseContext.getString(R.string.silver_spinner_id)
        badgeIcons[silverSpinnerId] = R.drawable.silver_spinner
        val silverBargainHunterId = baseContext.getString(R.string.silver_bargain_hunter_id)
        badgeIcons[silverBargainHunterId] = R.drawable.silver_bargain_hunter
    }

    companion object {
        /**
         * Extra key under which BadgeItem passes the tapped badge's id in the detail intent.
         */
        const val KEY_BADGE_ID = "badge_id"

        /**
         * Indexes 1 to 9 form three groups of three (spinner, video, offer), each ordered bronze,
         * silver, gold. For example, index 5 is the second video entry, video_silver. Any other
         * index, including 0, yields an empty string.
         */
        fun spinnerLabel(badgesActivity: BadgesActivity, index: Int): String {
            return when (index) {
                1 -> badgesActivity.getString(R.string.spinner_bronze)
                2 -> badgesActivity.getString(R.string.spinner_silver)
                3 -> badgesActivity.getString(R.string.spinner_gold)
                4 -> badgesActivity.getString(R.string.video_bronze)
                5 -> badgesActivity.getString(R.string.video_silver)
                6 -> badgesActivity.getString(R.string.video_gold)
                7 -> badgesActivity.getString(R.string.offer_bronze)
                8 -> badgesActivity.getString(R.string.offer_silver)
                9 -> badgesActivity.getString(R.string.offer_gold)
                else -> ""
            }
        }

        /**
         * Uses the same 1 to 9 grouping as spinnerLabel, and BadgeItem calls it with badge.rank.
         * An out-of-range rank such as 0 or 10 falls back to the bronze video icon instead of
         * failing.
         */
        fun badgeIcon(index: Int) = when (index) {
            1 -> R.drawable.ic_bronze_spin
            2 -> R.drawable.ic_silver_wheel
            3 -> R.drawable.ic_gold_spin
            4 -> R.drawable.ic_bronze_video
            5 -> R.drawable.ic_silver_video
            6 -> R.drawable.ic_gold_video
            7 -> R.drawable.ic_bronze_offer
            8 -> R.drawable.ic_silver_offer
            9 -> R.drawable.ic_gold_offer
            else -> R.drawable.ic_bronze_video
        }

        /**
         * Locked counterpart of badgeIcon with the same index layout and the same bronze video
         * fallback, so a rank picks matching artwork in both states.
         */
        fun lockedBadgeIcon(index: Int) = when (index) {
            1 -> R.drawable.ic_locked_bronze_spin
            2 -> R.drawable.ic_locked_silver_spin
            3 -> R.drawable.ic_locked_gold_spin
            4 -> R.drawable.ic_locked_bronze_video
            5 -> R.drawable.ic_locked_silver_video
            6 -> R.drawable.ic_locked_gold_video
            7 -> R.drawable.ic_locked_bronze_offer
            8 -> R.drawable.ic_locked_silver_offer
            9 -> R.drawable.ic_locked_gold_offer
            else -> R.drawable.ic_locked_bronze_video
        }
    }

    @Composable
    fun Content() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            TopBar()
            // The close button is added only when the shared app state asks for it, so the spacing
            // above the grid changes between the two cases.
            if (getAppState().showCloseIcon) {
                Spacer(modifier = Modifier.height(10.dp))
                ActionButton()
            }
            Spacer(modifier = Modifier.height(32.dp))
            // remember keeps the list across recompositions. It starts empty, and showEmptyState
            // starts true, so the empty-state picture shows until the first emission arrives.
            val data = remember {
                mutableStateOf(listOf<Badge>())
            }
            val showEmptyState = remember {
                mutableStateOf(true)
            }
            // LaunchedEffect keyed on Unit runs once when Content enters composition, so the
            // observer is registered once rather than on every recomposition. Using the activity
            // as lifecycle owner ties the observation to the activity's lifecycle. For example, an
            // emission of three badges sets data to those three and the empty flag to false, which
            // switches BadgeGrid to the grid.
            LaunchedEffect(Unit) {
                viewModel.repository.getBadges().observe(this@BadgesActivity) { badges ->
                    data.value = badges
                    showEmptyState.value = badges.isEmpty()
                }
            }
            BadgeGrid(badges = data.value, empty = showEmptyState.value)
        }
    }

    @Composable
    fun TopBar() {
        // The safe cast gives null when the composition's context is not an Activity. In that case
        // the top bar's button does nothing instead of crashing.
        val activity = LocalContext.current as? Activity
        AppTopBar(
            title = getString(R.string.my_badges),
            backgroundBrush = colorResource(id = R.color.dark_black),
            iconTint = colorResource(id = R.color.dark_black),
            onButtonClick = {
                activity?.finish()
            })
    }

    @Composable
    fun ActionButton() {
        // Wraps a classic ImageView as the close control. The update block sets its click listener
        // to onBackPressed, so it acts like the system back action.
        AndroidView(
            factory = {
                ImageView(this).apply {
                    setImageResource(R.drawable.ic_close)
                }
            },
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 0.dp)
                .fillMaxWidth(1.0f)
                .size(1.dp, 48.dp),
            update = { view ->
                view.setOnClickListener { onBackPressed() }
            }
        )
    }

    @Composable
    fun BadgeGrid(
        badges: List<Badge>,
        empty: Boolean
    ) {
        // Relies on the separate empty flag rather than badges.isEmpty(). The two are set together
        // in Content, so they stay consistent.
        if (!empty) {
            // Fixed two-column lazy grid in which each badge becomes one BadgeItem card, built
            // only as it scrolls into view.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
                content = {
                    items(badges) { entry ->
                        BadgeItem(badge = entry)
                    }
                })
        } else {
            EmptyState()
        }
    }

    @Composable
    fun EmptyState() {
        // Shows a static illustration that fills the remaining space. update is empty because the
        // image never changes after the factory creates it.
        AndroidView(
            factory = { context ->
                ImageView(context).apply {
                    setImageResource(R.drawable.handwithbadges)
                }
            },
            modifier = Modifier.fillMaxHeight().fillMaxWidth(),
            update = {}
        )
    }

    @Composable
    fun BadgeItem(badge: Badge) {
        // The unlocked flag chooses between two layouts. Only an unlocked card navigates, shows
        // the id-based artwork and uses a transparent background.
        if (badge.unlocked) {
            // On tap, the intent is resolved by its action string from resources and carries the
            // badge id under KEY_BADGE_ID. startActivity throws ActivityNotFoundException if no
            // component handles that action.
            Card(
                modifier = Modifier
                    .size(160.dp, 240.dp)
                    .padding(horizontal = 5.dp, vertical = 4.dp)
                    .clickable(
                        onClick = {
                            val intent = Intent(
                                getString(R.string.navigation_boost_my_badge_detail))
                            intent.putExtra(KEY_BADGE_ID, badge.id)
                            startActivity(intent)
                        },
                    ),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = Color.Transparent,
                content = {
                    Image(
                        painter = painterResource(badgeIcons[badge.id] ?: R.drawable.anniversary_badge),
                        contentDescription = "",
                        modifier = Modifier
                            .width(140.dp)
                            .height(140.dp),
                        contentScale = ContentScale.Fit
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(160.dp)
                            .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Small tier icon chosen by rank, for example rank 3 gives ic_gold_spin.
                        // FillHeight scales it to the 46dp height.
                        Image(
                            painter = painterResource(badgeIcon(badge.rank)),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(46.dp),
                            contentScale = ContentScale.FillHeight
                        )
                        // Name is capped at two lines. With Visible overflow, longer text is not
                        // ellipsized.
                        Text(
                            text = badge.name,
                            modifier = Modifier.padding(top = 5.dp),
                            textAlign = TextAlign.Center,
                            fontSize = 10.sp,
                            fontFamily = FontFamily(Font(R.font.bold)),
                            fontWeight = FontWeight.Bold,
                            softWrap = true,
                            maxLines = 2,
                            overflow = TextOverflow.Visible,
                            color = colorResource(R.color.dark_second_black)
                        )
                    }
                })
        } else {
            // Locked card keeps the same 160 by 240 dp footprint so the grid stays aligned. Its
            // clickable has an empty handler, so taps are taken but go nowhere.
            Card(
                modifier = Modifier
                    .size(160.dp, 240.dp)
                    .padding(horizontal = 5.dp, vertical = 4.dp)
                    .clickable(
                        onClick = {},
                    ),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = colorResource(R.color.badges_locked_bg),
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(160.dp)
                            .padding(start = 6.dp, end = 6.dp, bottom = 10.dp, top = 14.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Greyed tier artwork from lockedBadgeIcon, for example rank 8 gives
                        // ic_locked_silver_offer.
                        Image(
                            painter = painterResource(lockedBadgeIcon(badge.rank)),
                            contentDescription = "",
                            modifier = Modifier
                                .width(140.dp)
                                .height(46.dp),
                            contentScale = ContentScale.FillHeight
                        )
                        Text(
                            text = badge.name,
                            modifier = Modifier.padding(top = 5.dp),
                            textAlign = TextAlign.Center,
                            fontSize = 10.sp,
                            fontFamily = FontFamily(Font(R.font.bold)),
                            fontWeight = FontWeight.Bold,
                            softWrap = true,
                            maxLines = 2,
                            overflow = TextOverflow.Visible,
                            color = colorResource(R.color.dark_second_black)
                        )
                        // Spacer separates the name from the padlock below. The column is
                        // top-arranged, so the padlock follows directly after it instead of being
                        // pushed to the bottom.
                        Spacer(modifier = Modifier.height(14.dp))
                        // Fixed 36dp padlock image, shown only on locked cards, that marks the
                        // badge as not yet earned.
                        Image(
                            painter = painterResource(R.drawable.lockicon2),
                            contentDescription = "",
                            modifier = Modifier
                                .size(36.dp)
                        )
                    }
                })
        }
    }
}
