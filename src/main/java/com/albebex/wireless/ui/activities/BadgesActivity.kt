/*
 * Shows the user's badges in a two-column Compose grid, with a delinquent-account banner under the
 * top bar when needed and a shimmer placeholder until the first user result is handled.
 * BadgesContent observes viewModel.userResult, filters the badges by the display_leaderboard
 * remote-config flag, and writes the result into remembered state that ShowBadgeList renders.
 * BadgeItem draws a card whose tap opens one of two full-screen, non-cancelable view-binding
 * dialogs: showBadgeDialog for unlocked badges and showLockedBadgeDialog for locked ones. Both
 * dialogs choose icons, texts and gradients by matching the badge's type or description against
 * localized string resources. The boostBattleBadges field is filled by the observer and read by
 * the boost-battle dialog, so that list is only populated after a successful result.
 */
package com.albebex.wireless.ui.activities

import account.AccountState
import adapters.BattleBadgeAdapter
import analytics.AnalyticsTracker
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.BadgeDO
import com.albebex.wireless.network.NetworkResult
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import components.GenericTopBar
import databinding.BadgePopupBinding
import databinding.DelinquentAccountBannerBinding
import databinding.LockedBadgePopupBinding
import events.AnalyticsEvent
import fonts.appFontFamily
import gradient.GradientFactory
import unnamed.PreloadImage
import viewmodel.UserViewModel

class BadgesActivity : BaseActivity() {
    /**
     * Created on first access with no locking, so it must only be touched from the main thread, as
     * the observer and composables here are.
     */
    private val viewModel: UserViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelLazyInit(this))
    /**
     * Resolved once on first use behind a lock; every logEvent call in this class goes through it.
     */
    val analyticsTracker: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyServiceResolver(this))
    /**
     * Resolved lazily on first use; read once per BadgesContent composition to decide whether to
     * show the banner.
     */
    private val accountState: AccountState by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyAnalyticsResolver(this))
    /**
     * Filled in onResume with localized badge names as keys, so the keys follow the device
     * language at the time of each resume.
     */
    val badgeIconMap: HashMap<String?, Int?> = hashMapOf()

    /**
     * Set by the observer to the number of boost-battle badges that passed filtering, for example
     * 2 when two unlocked boost-battle badges came back.
     */
    var boostBattleCount = 0
    /**
     * Replaced with a fresh list on each filtered result; showBadgeDialog hands it to
     * BattleBadgeAdapter, so it must be filled before a boost-battle card is tapped.
     */
    var boostBattleBadges = arrayListOf<BadgeDO>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole screen is Compose; the dialogs below still use view bindings and plain Dialog
        // windows.
        setContent {
            PreloadImage {

                BadgesContent()

            }
        }
    }

    /**
     * Builds the screen top to bottom and owns the list and shimmer state, which only the observer
     * below changes.
     */
    @Composable
    fun BadgesContent() {
        Column {
            Spacer(modifier = Modifier.height(24.dp))
            ShowTopBar()

            // The comparison is exact and case-sensitive, so only the status text DELINQUENT adds
            // the banner and its extra 10dp spacer.
            if (accountState.getAccountStatus().equals("DELINQUENT")) {
                Spacer(modifier = Modifier.height(10.dp))
                ShowDelinquentBanner()
            }
            Spacer(modifier = Modifier.height(32.dp))

            // Both values survive recomposition through remember; each write from the observer
            // triggers a recomposition of ShowBadgeList.
            var badgesList by remember { mutableStateOf(emptyList<BadgeDO>()) }
            var showShimmer by remember { mutableStateOf(true) }

            // The Unit key makes the effect run once while BadgesContent stays in composition, so
            // the observer is registered once rather than on every recomposition. LiveData ties it
            // to the activity lifecycle and delivers the latest value and each later one while the
            // activity is started.
            LaunchedEffect(Unit) {
            viewModel.userResult.observe(this@BadgesActivity) { badgesResult ->
                if (badgesResult is NetworkResult.Success) {
                    val user = badgesResult.data
                    val userBadges = user.badges
                    if (!userBadges.isNullOrEmpty()) {
                        // With the flag off, every boost-battle badge is hidden, locked or not, so
                        // the grid holds only the other types.
                        if (!Firebase.remoteConfig.getBoolean("display_leaderboard")) {
                            val badgeList = arrayListOf<BadgeDO>()
                            userBadges.forEach {
                                if (it.type != "boost-battle") {
                                    badgeList.add(it)
                                }
                            }
                            badgesList = badgeList
                            showShimmer = false
                        } else {
                            // With the flag on, unlocked badges of any type are kept and locked
                            // boost-battle badges are dropped; for example unlocked spin, unlocked
                            // battle A, locked battle B, unlocked battle C and locked video become
                            // spin, A, C, video.
                            val badgeList = arrayListOf<BadgeDO>()
                            userBadges.forEach {
                                if (it.unlocked) {
                                    badgeList.add(it)
                                } else {
                                    if (it.type != "boost-battle") {
                                        badgeList.add(it)
                                    }
                                }
                            }

                            // Only the first boost-battle badge goes into the grid; all of them are kept for the dialog.
                            val finalList = arrayListOf<BadgeDO>()
                            // Reset before counting so a second result does not append to the
                            // badges left over from the first.
                            boostBattleBadges = arrayListOf()
                            var battleCount = 0
                            var counter = 0
                            // Continuing the example, spin, A, C, video gives a grid of spin, A,
                            // video, with boostBattleBadges holding A and C and battleCount ending
                            // at 2. The counter check lets only the first battle badge through.
                            badgeList.forEach {
                                if (it.type != "boost-battle") {
                                    finalList.add(it)
                                } else {
                                    battleCount++
                                    boostBattleBadges.add(it)
                                    if (counter < 1) {
                                        finalList.add(it)
                                        counter++
                                    }
                                }
                            }
                            boostBattleCount = battleCount
                            badgesList = finalList

                            showShimmer = false
                        }
                    } else {
                        showShimmer = false
                    }
                } else {
                    showShimmer = false
                }
            }
            }
            // Called on every recomposition with the latest state, so the grid replaces the
            // shimmer as soon as showShimmer turns false.
            ShowBadgeList(badgesList, showShimmer)
        }
    }

    @Composable
    fun ShowTopBar() {
        // The safe cast yields null when the composition context is not an Activity, and that
        // nullable value is what BackPressAction receives.
        val activity = (LocalContext.current as? Activity)
        GenericTopBar(
                headerText = getString(R.string.my_badges),
                contentColor = colorResource(R.color.dark_black),
                navigationIconTint = colorResource(R.color.dark_black),
                onBackPressed = BackPressAction(activity),
        )
    }

    @Composable
    fun ShowBadgeList(badges: List<BadgeDO>, showShimmer: Boolean) {
        if (!showShimmer) {
            // Two fixed columns share the width left after 16dp of horizontal padding on each
            // side, whatever the screen width.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
                content = BadgeGridContent(badges, this)
            )

        } else {
            ShowLoadingIndicator()
        }
    }

    @Composable
    fun ShowLoadingIndicator() {
        // The factory creates one ShimmerFrameLayout; update calls startShimmer after creation and
        // again on each recomposition of this call.
        AndroidView(
                factory = { context -> ShimmerFrameLayout(context) },
                modifier = Modifier
                        .fillMaxSize()
                        .wrapContentSize(),
                update = { it.startShimmer() }
        )
    }

    @Composable
    fun ShowDelinquentBanner() {
        // The factory inflates the banner once and stores its binding in the root's tag, so update
        // can find the child views without inflating again.
        AndroidView(factory = {
            val binding = DelinquentAccountBannerBinding.inflate(layoutInflater)
            binding.root.tag = binding
            binding.root
        }, update = {
            val binding = it.tag as DelinquentAccountBannerBinding
            setDelinquentText(binding.delinquentText, getString(R.string.pay_now))
            it.setOnClickListener {
                // Goes to HomeActivity and finishes this screen, so pressing back from there does
                // not return here.
                startActivity(Intent(this@BadgesActivity, HomeActivity::class.java))
                finish()
            }
        }, modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 0.dp)
                .fillMaxWidth(1.0f)
                .size(1.dp, 48.dp))
    }

    @Composable
    fun BadgeItem(
            badge: BadgeDO
    ) {
        // Only unlocked badges get BadgeItemContent and the full dialog; locked ones are drawn in
        // place below and open the locked dialog.
        if (badge.unlocked) {
            Card(
                    modifier = Modifier
                            .size(160.dp, 240.dp)
                            .padding(horizontal = 5.dp, vertical = 4.dp)
                            .clickable { showBadgeDialog(badge) },
                    shape = RoundedCornerShape(8.dp),
                    content = BadgeItemContent(badge, this)
            )
        } else {
            Card(
                    modifier = Modifier
                            .size(160.dp, 240.dp)
                            .padding(horizontal = 5.dp, vertical = 4.dp)
                            .clickable { showLockedBadgeDialog(badge) },
                    shape = RoundedCornerShape(8.dp),
                    backgroundColor = colorResource(R.color.badges_locked_bg)
            ) {
                // Children of the Box are stacked in order, so the triangle is drawn first, then
                // the lock icon over it, then the badge art, then the two texts.
                Box {
                    Image(
                            painter = painterResource(id = R.drawable.ic_locked_card_triangle),
                            contentDescription = "",
                            modifier = Modifier
                                    .size(80.dp, 105.dp)
                                    .align(Alignment.TopEnd)
                                    .offset(x = 0.dp, y = (-20).dp)
                    )
                    Image(
                            painter = painterResource(id = R.drawable.ic_lock_icon),
                            contentDescription = "",
                            modifier = Modifier
                                    .size(28.dp, 32.dp)
                                    .align(Alignment.TopEnd)
                                    .padding(start = 0.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
                    )
                    // The locked art is looked up by the badge description; a description not
                    // known to getLockedBadgeIconRes falls back to the locked bronze video icon.
                    Image(
                            painter = painterResource(id = getLockedBadgeIconRes(badge.description)),
                            contentDescription = null,
                            modifier = Modifier
                                    .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
                                    .size(104.dp, 120.dp)
                                    .align(Alignment.TopCenter)
                    )
                    Text(
                            text = badge.description,
                            modifier = Modifier
                                    .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 72.dp)
                                    .align(Alignment.BottomCenter),
                            color = colorResource(id = R.color.text_light),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily(),
                            textAlign = TextAlign.Center
                    )

                    // Branch conditions are compared with equals in order against localized
                    // strings, so a description must match the current language's resource text
                    // exactly. For example a silver_watcher badge with totalNeededCount 25 formats
                    // R.string.watch_x_videos with 25.
                    val requirementText = when (badge.description) {
                        getString(R.string.bronze_spinner),
                        getString(R.string.silver_spinner),
                        getString(R.string.gold_spinner) -> {
                            getString(R.string.spin_x_times, badge.totalNeededCount)
                        }

                        getString(R.string.bronze_bargain_hunter),
                        getString(R.string.silver_bargain_hunter),
                        getString(R.string.gold_bargain_hunter) -> {
                            getString(R.string.complete_x_offers, badge.totalNeededCount)
                        }

                        getString(R.string.bronze_watcher),
                        getString(R.string.silver_watcher),
                        getString(R.string.gold_watcher) -> {
                            getString(R.string.watch_x_videos, badge.totalNeededCount)
                        }

                        else -> ""
                    }
                    Text(
                            text = requirementText,
                            modifier = Modifier
                                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 48.dp)
                                    .align(Alignment.BottomCenter),
                            color = colorResource(id = R.color.badges_grey),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily(),
                            textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    /**
     * Both dialogs are non-cancelable and ignore outside touches, so back presses and taps outside
     * do nothing and only the dismiss button closes them.
     */
    private fun showBadgeDialog(badge: BadgeDO) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val binding = BadgePopupBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        // A zero ColorDrawable is fully transparent, so only the popup layout's own background is
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        // The window size is prepared here but applied only after show, when the dialog's window
        // has been set up.
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT

        val paint = binding.tvBadgeTitle.paint
        // The gradient runs from the top-left to the measured width of the congrats text and the
        // text size in pixels, and REPEAT tiles it beyond that box.
        val gradient = LinearGradient(
                0f,
                0f,
                paint.measureText(getString(R.string.congrats)),
                binding.tvBadgeTitle.textSize,
                Color.parseColor("#FE6100"),
                Color.parseColor("#FEB800"),
                Shader.TileMode.REPEAT
        )
        binding.tvBadgeTitle.paint.shader = gradient

        // Boost-battle badges swap the single icon for a list of every boost-battle badge the
        // observer collected, and offer no share button.
        if (badge.type == "boost-battle") {
            binding.dismissBadgeBtn.setOnClickListener { dialog.dismiss() }
            binding.shareBadgeLayout.visibility = View.GONE
            binding.badgeDescriptionTv.text = getString(R.string.battle_badge_description)
            // setMargins takes pixel values, so these margins are raw pixels and not dp.
            setViewMargins(binding.badgeDescriptionTv, 6, 30, 6, 18)
            setViewMargins(binding.dismissBadgeBtn, 0, 0, 0, 30)
            binding.badgeIcon.visibility = View.GONE
            binding.battleBadgesRv.visibility = View.VISIBLE
            val manager = LinearLayoutManager(this)
            manager.orientation = LinearLayoutManager.VERTICAL
            binding.battleBadgesRv.layoutManager = manager
            // The adapter gets the current boostBattleBadges list, which holds every boost-battle
            // badge that passed filtering and not only the tapped one.
            binding.battleBadgesRv.adapter = BattleBadgeAdapter(this, boostBattleBadges)
        } else {
            binding.tvBadgeTitle.setTextColor(Color.parseColor("#FE6100"))
            // Types are matched against localized string resources; a type that matches none keeps
            // the description text set in the popup layout.
            when (badge.type) {
                getString(R.string.spin_lowercase) -> {
                    binding.badgeDescriptionTv.text = HtmlCompat.fromHtml(
                            getString(R.string.badge_description_text_spinner, badge.totalNeededCount),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }

                getString(R.string.offer_wall) -> {
                    binding.badgeDescriptionTv.text = HtmlCompat.fromHtml(
                            getString(R.string.badge_description_text_offers, badge.totalNeededCount),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }

                getString(R.string.video) -> {
                    binding.badgeDescriptionTv.text = HtmlCompat.fromHtml(
                            getString(R.string.badge_description_text_videos, badge.totalNeededCount),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }
            }
            binding.badgeIcon.setImageResource(getBadgeIconRes(badge.description))

            val labelView = binding.badgeLabelTv
            // Each tier picks its gradient and all branches share one text colour. Gold tiers use
            // gelatoDeselected, and unknown descriptions fall back to the bronze gradient.
            val (shader, textColor) = when (badge.description) {
                getString(R.string.bronze_spinner) -> {
                    Pair(GradientFactory.bronze(labelView, badge.description), "#FFF5DE")
                }

                getString(R.string.silver_spinner) -> {
                    Pair(GradientFactory.silver(labelView, badge.description), "#FFF5DE")
                }

                getString(R.string.gold_spinner) -> {
                    Pair(GradientFactory.gelatoDeselected(labelView, badge.description), "#FFF5DE")
                }

                getString(R.string.bronze_bargain_hunter) -> {
                    Pair(GradientFactory.bronze(labelView, badge.description), "#FFF5DE")
                }

                getString(R.string.silver_bargain_hunter) -> {
                    Pair(GradientFactory.silver(labelView, badge.description), "#FFF5DE")
                }

                getString(R.string.gold_bargain_hunter) -> {
                    Pair(GradientFactory.gelatoDeselected(labelView, badge.description), "#FFF5DE")
                }

                getString(R.string.bronze_watcher) -> {
                    Pair(GradientFactory.bronze(labelView, badge.description), "#FFF5DE")
                }

                getString(R.string.silver_watcher) -> {
                    Pair(GradientFactory.silver(labelView, badge.description), "#FFF5DE")
                }

                getString(R.string.gold_watcher) -> {
                    Pair(GradientFactory.gelatoDeselected(labelView, badge.description), "#FFF5DE")
                }

                else -> {
                    Pair(GradientFactory.bronze(labelView, badge.description), "#FFF5DE")
                }
            }
            // The shader drawn on the label's paint takes over the fill, so the text colour set
            // next matters only where the shader does not.
            binding.badgeLabelTv.paint.shader = shader
            binding.badgeLabelTv.setTextColor(Color.parseColor(textColor))
            binding.badgeLabelTv.text = badge.description
            binding.dismissBadgeBtn.setOnClickListener { dialog.dismiss() }
            // Sends only the badge description as plain text through the system chooser; the
            // dialog stays open after sharing.
            binding.shareBadgeLayout.setOnClickListener {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, badge.description)
                startActivity(Intent.createChooser(shareIntent, null))
            }
            binding.shareBadgeLayout.visibility = View.VISIBLE
        }
        // Shown first, then resized to MATCH_PARENT in both directions with the copied attributes.
        dialog.show()
        dialog.window?.attributes = params
        // Logged each time a dialog opens, including when the same badge is tapped again.
        analyticsTracker.logEvent(AnalyticsEvent.MY_BADGE_DETAILS)
    }

    /**
     * Builds the same kind of full-screen, non-cancelable dialog as showBadgeDialog, with progress
     * texts in place of the share action.
     */
    private fun showLockedBadgeDialog(badge: BadgeDO) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val binding = LockedBadgePopupBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT

        binding.lockedTvBadgeTitle.text = badge.description
        val paint = binding.lockedTvBadgeTitle.paint
        // The gradient width comes from the description, since that is the text this title shows.
        val gradient = LinearGradient(
                0f,
                0f,
                paint.measureText(badge.description),
                binding.lockedTvBadgeTitle.textSize,
                Color.parseColor("#9A99A2"),
                Color.parseColor("#809A99A2"),
                Shader.TileMode.REPEAT
        )
        binding.lockedTvBadgeTitle.paint.shader = gradient
        binding.lockedTvBadgeTitle.setTextColor(Color.parseColor("#FE6100"))

        // Type is matched here against literal strings; any other type leaves the description text
        // from the layout, and boost-battle clears it.
        when (badge.type) {
            "spin" -> {
                binding.lockedBadgeDescriptionTv.text = HtmlCompat.fromHtml(
                        getString(R.string.locked_badge_description_spin, badge.totalNeededCount),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }

            "video" -> {
                binding.lockedBadgeDescriptionTv.text = HtmlCompat.fromHtml(
                        getString(R.string.locked_badge_description_video, badge.totalNeededCount),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }

            "offer-wall" -> {
                binding.lockedBadgeDescriptionTv.text = HtmlCompat.fromHtml(
                        getString(R.string.locked_badge_description_offer, badge.totalNeededCount),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }

            "boost-battle" -> {
                binding.lockedBadgeDescriptionTv.text = ""
            }
        }
        // The icon follows the same description lookup as the locked grid card, so the card and
        // the dialog show the same art.
        binding.lockedBadgeIcon.setImageResource(getLockedBadgeIconRes(badge.description))

        // This second match uses localized resources, and a badge with currentCount 3 and
        // totalNeededCount 10 whose type matches spin_lowercase reads 3/10 spins. A type that
        // matches none leaves the label as the layout defines it.
        when (badge.type) {
            getString(R.string.spin_lowercase) -> {
                binding.lockedBadgeLabelTv.text = "${badge.currentCount}/${badge.totalNeededCount} spins"
            }

            getString(R.string.offer_wall) -> {
                binding.lockedBadgeLabelTv.text = "${badge.currentCount}/${badge.totalNeededCount} offers completed"
            }

            getString(R.string.video) -> {
                binding.lockedBadgeLabelTv.text = "${badge.currentCount}/${badge.totalNeededCount} videos watched"
            }

            getString(R.string.boost_battle_lowercase) -> {
                binding.lockedBadgeLabelTv.text = ""
            }
        }
        binding.lockedDismissBadgeBtn.setOnClickListener { dialog.dismiss() }
        dialog.show()
        dialog.window?.attributes = params
        analyticsTracker.logEvent(AnalyticsEvent.BADGE_LOCKED)
    }

    @Composable
    fun ShowBadgeNumber(number: Int) {
        Box(
                modifier = Modifier
                        .background(colorResource(id = R.color.orange), CircleShape)
                        // Keeps the box square so the circular background stays round.
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            // The box takes the larger of the measured sides and centres the
                            // content, so text measured at 20 by 30px gets a 30px square with the
                            // text placed at (5, 0).
                            val side = maxOf(placeable.width, placeable.height)
                            layout(side, side) {
                                // placeRelative mirrors the x offset in right-to-left layouts,
                                // which keeps the text centred either way.
                                placeable.placeRelative(
                                        (side - placeable.width) / 2,
                                        (side - placeable.height) / 2
                                )
                            }
                        },
                contentAlignment = Alignment.Center
        ) {
            Text(
                    text = number.toString(),
                    modifier = Modifier.padding(4.dp),
                    color = androidx.compose.ui.graphics.Color.White,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily(),
                    textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Comparisons run top to bottom against localized names and the first match wins; any unknown
     * name falls back to the bronze video icon.
     */
    fun getBadgeIconRes(badge: String): Int {
        return when {
            badge == getString(R.string.bronze_spinner) -> R.drawable.ic_bronze_spin
            badge == getString(R.string.silver_spinner) -> R.drawable.ic_silver_wheel
            badge == getString(R.string.gold_spinner) -> R.drawable.ic_gold_spin
            badge == getString(R.string.bronze_bargain_hunter) -> R.drawable.ic_bronze_offer
            badge == getString(R.string.silver_bargain_hunter) -> R.drawable.ic_silver_offer
            badge == getString(R.string.gold_bargain_hunter) -> R.drawable.ic_gold_offer
            badge == getString(R.string.bronze_watcher) -> R.drawable.ic_bronze_video
            badge == getString(R.string.silver_watcher) -> R.drawable.ic_silver_video
            badge == getString(R.string.gold_watcher) -> R.drawable.ic_gold_video
            badge == getString(R.string.boost_battle_badge) -> R.drawable.ic_boost_battle_badge
            else -> R.drawable.ic_bronze_video
        }
    }

    /**
     * Mirrors getBadgeIconRes with locked artwork; boost-battle uses the locked silver art, and
     * unknown names fall back to the locked bronze video icon.
     */
    fun getLockedBadgeIconRes(badge: String): Int {
        return when {
            badge == getString(R.string.bronze_spinner) -> R.drawable.ic_locked_bronze_spin
            badge == getString(R.string.silver_spinner) -> R.drawable.ic_locked_silver_spin
            badge == getString(R.string.gold_spinner) -> R.drawable.ic_locked_gold_spin
            badge == getString(R.string.bronze_bargain_hunter) -> R.drawable.ic_locked_bronze_offer
            badge == getString(R.string.silver_bargain_hunter) -> R.drawable.ic_locked_silver_offer
            badge == getString(R.string.gold_bargain_hunter) -> R.drawable.ic_locked_gold_offer
            badge == getString(R.string.bronze_watcher) -> R.drawable.ic_locked_bronze_video
            badge == getString(R.string.silver_watcher) -> R.drawable.ic_locked_silver_video
            badge == getString(R.string.gold_watcher) -> R.drawable.ic_locked_gold_video
            badge == getString(R.string.boost_battle_badge) -> R.drawable.ic_locked_boost_battle_silver
            else -> R.drawable.ic_locked_bronze_video
        }
    }

    fun setViewMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // Views whose layout params are not MarginLayoutParams are left unchanged, with no error.
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = view.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(left, top, right, bottom)
            // Changing the params object in place does not lay the view out again, so
            // requestLayout is needed for the new margins to show.
            view.requestLayout()

        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning from another app or a shared chooser counts as
        // another visit.
        analyticsTracker.logEvent(AnalyticsEvent.MY_BADGES)


        // Each resume writes the same 15 keys again, so the map does not grow; if two resources
        // resolve to the same text, the later put wins.
        badgeIconMap[baseContext.getString(R.string.anniversary_badge)] =
                R.drawable.anniversary_badge
        badgeIconMap[baseContext.getString(R.string.birthday_badge)] =
                R.drawable.birthday_badge
        badgeIconMap[baseContext.getString(R.string.battle_badge_bronze)] =
                R.drawable.boost_battle_winner_bronze
        badgeIconMap[baseContext.getString(R.string.battle_badge_silver)] =
                R.drawable.boost_battle_winner_silver
        badgeIconMap[baseContext.getString(R.string.battle_badge_gold)] =
                R.drawable.boost_battle_winner_gold
        badgeIconMap[baseContext.getString(R.string.bronze_bargain_hunter)] =
                R.drawable.bronze_bargain_hunter
        badgeIconMap[baseContext.getString(R.string.bronze_spinner)] =
                R.drawable.bronze_spinner
        badgeIconMap[baseContext.getString(R.string.bronze_watcher)] =
                R.drawable.bronze_watcher
        badgeIconMap[baseContext.getString(R.string.free_wireless)] =
                R.drawable.free_wireless
        badgeIconMap[baseContext.getString(R.string.gold_bargain_hunter)] =
                R.drawable.gold_bargain_hunter
        badgeIconMap[baseContext.getString(R.string.gold_spinner)] =
                R.drawable.gold_spinner
        badgeIconMap[baseContext.getString(R.string.gold_watcher)] =
                R.drawable.gold_watcher
        badgeIconMap[baseContext.getString(R.string.silver_watcher)] =
                R.drawable.silver_watcher
        badgeIconMap[baseContext.getString(R.string.silver_spinner)] =
                R.drawable.silver_spinner
        badgeIconMap[baseContext.getString(R.string.silver_bargain_hunter)] =
                R.drawable.silver_bargain_hunter
    }

}
