/*
 * Shows the user's badges as a two-column Compose grid fed by a view model, and opens a locked or
 * unlocked detail dialog when a card is tapped. onCreate installs the Compose tree once, while
 * onResume logs the screen and refills the description-to-drawable map that sharing depends on.
 * BadgesScreen collects the view model state and shows a spinner, nothing, or the filtered badge
 * list. The unlocked dialog's share button leads to shareBadge, which reads sharing text from
 * Firebase Remote Config, writes the badge image to the cache directory and opens the system share
 * chooser. Nearly every lookup here, for icons, texts, gradients and share images, is keyed on the
 * exact badge.description string.
 */
package com.albebex.wireless.activities

import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextPaint
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.GridCells
import androidx.compose.foundation.lazy.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import com.albebex.wireless.boostone.R
import com.albebex.wireless.helpers.AnalyticsHelper
import com.albebex.wireless.myaccountfoundation.databinding.DelinquentAccountBannerBinding
import com.albebex.wireless.myaccountfoundation.ui.components.TopBarComponent
import com.albebex.wireless.network.Resource
import com.albebex.wireless.ui.activities.BoostOneBaseActivity
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import databinding.LockedBadgeDialogBinding
import databinding.UnlockedBadgeDialogBinding
import fonts.appFontFamily
import models.Badge
import models.ShareConfig
import preferences.AppPreferences
import unnamed.BadgesSurface
import viewmodels.BadgesViewModel
import java.io.File
import java.io.FileOutputStream
import java.util.HashMap

/**
 * Its composables are member functions, so they can reach the view model, the lookup helpers and
 * the dialog methods through this@BadgesActivity.
 */
class BadgesActivity : BoostOneBaseActivity() {
    /**
     * The viewModels delegate creates the view model lazily and scopes it to this activity.
     * Internal visibility lets code in the same module that is handed this activity read it.
     */
    internal val viewModel by viewModels<BadgesViewModel>()
    /**
     * Maps a badge description to the drawable decoded for sharing, for example "Gold Spinner" to
     * gold_spinner. It is a different image set from the card and dialog icons. It stays empty
     * until the first onResume, and shareBadge looks it up by the exact description string.
     */
    private val badgeResIds = HashMap<String, Int>()



    /**
     * The activity itself is handed to the surface content, so the composables defined below are
     * built on this instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            BadgesSurface(content = BadgesSurfaceContent(this@BadgesActivity))
        }
    }

    /**
     * Runs on every return to the screen. Refilling the map overwrites the same keys, so it keeps
     * its 15 entries instead of growing.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsHelper.trackScreen("MyBadges")
        populateBadgeResIds()
    }

    /**
     * Reads the stored account status on each call with a case-sensitive match. Because
     * BadgesScreen calls it during composition, the banner follows the stored value whenever the
     * screen recomposes.
     */
    private fun isDelinquent(): Boolean {
        return AppPreferences(this).getAccountStatus().equals("DELINQUENT")
    }

    /**
     * Matches the description exactly. Any unmatched name, including "Bronze Watcher" and any
     * misspelling, falls to else and gets ic_bronze_video. Both the unlocked grid card and the
     * unlocked dialog use this icon.
     */
    internal fun getUnlockedBadgeIconRes(name: String): Int {
        return when (name) {
            "Gold Spinner" -> R.drawable.ic_gold_spin
            "Bronze Spinner" -> R.drawable.ic_bronze_spin
            "Silver Spinner" -> R.drawable.ic_silver_wheel
            "Bronze Bargain Hunter" -> R.drawable.ic_bronze_offer
            "Gold Bargain Hunter" -> R.drawable.ic_gold_offer
            "Silver Bargain Hunter" -> R.drawable.ic_silver_offer
            "Silver Watcher" -> R.drawable.ic_silver_video
            "Gold Watcher" -> R.drawable.ic_gold_video
            "Boost Battle Badge" -> R.drawable.ic_boost_battle_badge
            else -> R.drawable.ic_bronze_video
        }
    }

    /**
     * Mirrors getUnlockedBadgeIconRes with locked artwork and the same fallback, so "Bronze
     * Watcher" gets ic_locked_bronze_video. "Boost Battle Badge" uses the silver locked art.
     */
    internal fun getLockedBadgeIconRes(name: String): Int {
        return when (name) {
            "Gold Spinner" -> R.drawable.ic_locked_gold_spin
            "Bronze Spinner" -> R.drawable.ic_locked_bronze_spin
            "Silver Spinner" -> R.drawable.ic_locked_silver_spin
            "Bronze Bargain Hunter" -> R.drawable.ic_locked_bronze_offer
            "Gold Bargain Hunter" -> R.drawable.ic_locked_gold_offer
            "Silver Bargain Hunter" -> R.drawable.ic_locked_silver_offer
            "Silver Watcher" -> R.drawable.ic_locked_silver_video
            "Gold Watcher" -> R.drawable.ic_locked_gold_video
            "Boost Battle Badge" -> R.drawable.ic_locked_boost_battle_silver
            else -> R.drawable.ic_locked_bronze_video
        }
    }

    /**
     * Groups descriptions by activity family and inserts the target count. For example, "Gold
     * Spinner" with totalNeededCount 10 gives "Spin 10 Times". Any other description, such as
     * "Free Wireless", yields an empty string, so the locked card's second text line is blank.
     */
    internal fun getRequirementText(badge: Badge): String {
        return when (badge.description) {
            "Gold Spinner", "Bronze Spinner", "Silver Spinner" -> "Spin ${badge.totalNeededCount} Times"
            "Gold Bargain Hunter", "Bronze Bargain Hunter", "Silver Bargain Hunter" -> "Complete ${badge.totalNeededCount} Offers"
            "Silver Watcher", "Gold Watcher", "Bronze Watcher" -> "Watch ${badge.totalNeededCount} Videos"

            else -> {""}
        }
    }

    /**
     * Used only on unlocked cards, keyed on description rather than type, and filled with
     * totalNeededCount. For example, "Silver Watcher" with 25 gives "You've watched 25 videos!".
     * Unknown descriptions give an empty line.
     */
    internal fun getProgressMessage(badge: Badge): String {
        return when (badge.description) {
            "Gold Spinner", "Bronze Spinner", "Silver Spinner" -> "You've spun ${badge.totalNeededCount} times!"
            "Gold Bargain Hunter", "Bronze Bargain Hunter", "Silver Bargain Hunter" -> "You've completed ${badge.totalNeededCount} offers!"
            "Silver Watcher", "Gold Watcher", "Bronze Watcher" -> "You've watched ${badge.totalNeededCount} videos!"
            else -> {""}
        }
    }

    /**
     * Returns a text shader plus a hex color for setTextColor in the unlocked dialog. The gradient
     * runs diagonally from the origin to (measured description width, textViewHeight) and repeats
     * beyond that box. Gold and bronze share gold stops, the first of which carries an extra 80
     * alpha byte. Silver uses grey stops. Every other description, such as "Boost Battle Badge",
     * runs from the pale color to gold.
     */
    private fun createLabelGradient(
        badge: Badge,
        paint: TextPaint,
        textViewHeight: Float
    ): Pair<LinearGradient, String> {
        // The width comes from the label's own paint, so the gradient length follows the text size
        // already set on that view.
        return when (badge.description) {
            "Gold Spinner", "Bronze Spinner",
            "Gold Bargain Hunter", "Bronze Bargain Hunter",
            "Gold Watcher", "Bronze Watcher" -> {
                Pair(
                    LinearGradient(
                        0f,
                        0f,
                        paint.measureText(badge.description),
                        textViewHeight,
                        Color.parseColor("#80CFA365"),
                        Color.parseColor("#CFA365"),
                        Shader.TileMode.REPEAT
                    ),
                    "#FFF5DE"
                )
            }

            "Silver Watcher",
            "Silver Bargain Hunter",
            "Silver Spinner" -> {
                Pair(
                    LinearGradient(
                        0f,
                        0f,
                        paint.measureText(badge.description),
                        textViewHeight,
                        Color.parseColor("#809A99A2"),
                        Color.parseColor("#9A99A2"),
                        Shader.TileMode.REPEAT
                    ),
                    "#9A99A2"
                )
            }

            else -> {
                Pair(
                    LinearGradient(
                        0f,
                        0f,
                        paint.measureText(badge.description),
                        textViewHeight,
                        Color.parseColor("#FFF5DE"),
                        Color.parseColor("#CFA365"),
                        Shader.TileMode.REPEAT
                    ),
                    "#FFF5DE"
                )
            }
        }

    }

    /**
     * Fixed table of share images. Names such as "Anniversary badge" and the three "Boost Battle
     * Winner" entries appear only here, not in the icon lookups.
     */
    private fun populateBadgeResIds(){
        badgeResIds["Anniversary badge"] = R.drawable.anniversary_badge
        badgeResIds["Birthday badge"] = R.drawable.birthday_badge
        badgeResIds["Boost Battle Winner Bronze"] = R.drawable.boost_battle_winner_bronze
        badgeResIds["Boost Battle Winner Silver"] = R.drawable.boost_battle_winner_silver
        badgeResIds["Boost Battle Winner Gold"] = R.drawable.boost_battle_winner_gold
        badgeResIds["Bronze Bargain Hunter"] = R.drawable.bronze_bargain_hunter
        badgeResIds["Bronze Spinner"] = R.drawable.bronze_spinner
        badgeResIds["Bronze Watcher"] = R.drawable.bronze_watcher
        badgeResIds["Free Wireless"] = R.drawable.free_wireless
        badgeResIds["Gold Bargain Hunter"] = R.drawable.gold_bargain_hunter
        badgeResIds["Gold Spinner"] = R.drawable.gold_spinner
        badgeResIds["Gold Watcher"] = R.drawable.gold_watcher
        badgeResIds["Silver Watcher"] = R.drawable.silver_watcher
        badgeResIds["Silver Spinner"] = R.drawable.silver_spinner
        badgeResIds["Silver Bargain Hunter"] = R.drawable.silver_bargain_hunter
    }

    /**
     * Builds a new Dialog on every tap. Back presses and outside touches are disabled, so the
     * close button is the dialog's own way out. The layout parameters are prepared from the
     * window's current attributes but assigned only after show().
     */
    internal fun showLockedBadgeDialogFor(badge: Badge) {
        val dialog = Dialog(this)
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val lockedBadgeDialogBinding = LockedBadgeDialogBinding.inflate(layoutInflater)
        dialog.setContentView(lockedBadgeDialogBinding.root)
        // A transparent window background lets only the inflated layout's own shapes show around
        // the content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

        // The gradient spans the measured width of the description and the title's text size,
        // fading from grey to the same grey with an alpha byte added.
        val textPaint = lockedBadgeDialogBinding.title.paint
        val textPaintShader: Shader = LinearGradient(
            0f,
            0f,
            textPaint.measureText(badge.description),
            lockedBadgeDialogBinding.title.textSize,
            Color.parseColor("#9A99A2"),
            Color.parseColor("#809A99A2"),
            Shader.TileMode.REPEAT
        )
        // Once the paint has a shader, text is drawn with the shader rather than the plain color
        // set on the next line.
        lockedBadgeDialogBinding.title.paint.shader = textPaintShader
        lockedBadgeDialogBinding.title.setTextColor(Color.parseColor("#FE6100"))
        lockedBadgeDialogBinding.title.text = badge.description

        // The type selects a string resource whose placeholder takes totalNeededCount. The result
        // is parsed as HTML, so the resource can carry markup. Any other type leaves the subtitle
        // as inflated.
        when (badge.type) {
            "spin" -> {
                lockedBadgeDialogBinding.subtitle.text = HtmlCompat.fromHtml(
                    getString(
                        R.string.locked_badge_description_spin,
                        badge.totalNeededCount
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )

            }
            "video" -> {
                lockedBadgeDialogBinding.subtitle.text = HtmlCompat.fromHtml(
                    getString(
                        R.string.locked_badge_description_video,
                        badge.totalNeededCount
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }

            "offer-wall" -> {
                lockedBadgeDialogBinding.subtitle.text = HtmlCompat.fromHtml(
                    getString(
                        R.string.locked_badge_description_offer,
                        badge.totalNeededCount
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        }

        // The icon is chosen by description, while the texts above and below are chosen by type.
        lockedBadgeDialogBinding.icon.setImageResource(getLockedBadgeIconRes(badge.description))

        // For example, type "video" with currentCount 3 and totalNeededCount 10 shows "3/10 videos
        // watched". Unlisted types keep the layout's default text.
        when (badge.type) {
            "spin" -> {
                lockedBadgeDialogBinding.progress.text =
                    "${badge.currentCount}/${badge.totalNeededCount} spins"
            }
            "video" -> {
                lockedBadgeDialogBinding.progress.text =
                    "${badge.currentCount}/${badge.totalNeededCount} videos watched"
            }
            "offer-wall" -> {

                lockedBadgeDialogBinding.progress.text =
                    "${badge.currentCount}/${badge.totalNeededCount} offers completed"
            }

        }

        // hide() only hides this dialog instance; the next tap builds a fresh one.
        lockedBadgeDialogBinding.close.setOnClickListener {
            dialog.hide()
        }
        dialog.show()
        dialog.window?.attributes = layoutParams
        // Logs the same screen through both analytics calls, the second with a "badges" category
        // and this context.
        AnalyticsHelper.trackScreen("BadgeLocked")
        AnalyticsHelper.trackScreenView(
            "BadgeLocked",
            "badges",
            this
        )
    }

    /**
     * Uses the same non-cancelable, transparent, full-size dialog setup as the locked version,
     * adds a gradient headline and the badge label, and offers a share button.
     */
    internal fun showUnlockedBadgeDialogFor(badge: Badge) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val unlockedBadgeDialogBinding = UnlockedBadgeDialogBinding.inflate(layoutInflater)
        dialog.setContentView(unlockedBadgeDialogBinding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

        val textPaint = unlockedBadgeDialogBinding.congrats.paint
        // The headline gradient is measured against the congrats string resource, running orange
        // to yellow across that width and the text size.
        val textPaintShader: Shader = LinearGradient(
            0f,
            0f,
            textPaint.measureText(getString(R.string.congrats)),
            unlockedBadgeDialogBinding.congrats.textSize,
            Color.parseColor("#FE6100"),
            Color.parseColor("#FEB800"),
            Shader.TileMode.REPEAT
        )
        unlockedBadgeDialogBinding.congrats.paint.shader = textPaintShader
        unlockedBadgeDialogBinding.congrats.setTextColor(Color.parseColor("#FE6100"))

        // Picks the congratulation text by type, fills in totalNeededCount and parses the result
        // as HTML. Unlisted types leave the layout text.
        when (badge.type) {
            "spin" -> {
                unlockedBadgeDialogBinding.description.text = HtmlCompat.fromHtml(
                    getString(
                        R.string.badge_description_text_spinner,
                        badge.totalNeededCount
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            "video" -> {
                unlockedBadgeDialogBinding.description.text = HtmlCompat.fromHtml(
                    getString(R.string.badge_description_text_videos, badge.totalNeededCount),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            "offer-wall" -> {
                unlockedBadgeDialogBinding.description.text = HtmlCompat.fromHtml(
                    getString(R.string.badge_description_text_offers, badge.totalNeededCount),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        }


        // The icon comes from getUnlockedBadgeIconRes, so an unknown description shows the bronze
        // video art.
        unlockedBadgeDialogBinding.badgeImage.setImageResource(getUnlockedBadgeIconRes(badge.description))
        // The label is measured with its own paint and text size before its text is set. The
        // returned color string is passed to Color.parseColor.
        val labelPaint = unlockedBadgeDialogBinding.badgeLabelTv.paint
        val labelShader: Pair<LinearGradient, String> =
            createLabelGradient(badge, labelPaint, unlockedBadgeDialogBinding.badgeLabelTv.textSize)
        unlockedBadgeDialogBinding.badgeLabelTv.paint.shader = labelShader.first
        unlockedBadgeDialogBinding.badgeLabelTv.setTextColor(Color.parseColor(labelShader.second))
        unlockedBadgeDialogBinding.badgeLabelTv.text = badge.description

        unlockedBadgeDialogBinding.close.setOnClickListener {
            dialog.hide()
        }

        // Keeps a reference to this activity for the share click lambda, which calls the private
        // shareBadge.
        val activity = this

        unlockedBadgeDialogBinding.share.setOnClickListener {
            activity.shareBadge(badge)
        }
        dialog.show()
        dialog.window?.attributes = layoutParams
        AnalyticsHelper.trackScreen("MyBadgeDetail")
        AnalyticsHelper.trackScreenView(
            "MyBadgeDetail",
            "badges",
            this
        )
    }

    /**
     * Logs a "badge_shared" event with the name and badge type, then decodes the share image from
     * badgeResIds by description. It builds an ACTION_SEND intent for a PNG, attaches the text and
     * subject from the remote config entry and the cached file's URI, and starts a chooser.
     */
    private fun shareBadge(badge: Badge) {
        val bundle = Bundle()
        bundle.putString("name", badge.description)
        bundle.putString("type", badge.badgeType)
        AnalyticsHelper.logEvent("badge_shared", bundle)
        val bitmap = BitmapFactory.decodeResource(this.getResources(), badgeResIds[badge.description]!!)
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "image/png"
        // The broadcast PendingIntent (request code 0) supplies the IntentSender that the chooser
        // calls back with the chosen target. FLAG_MUTABLE lets the system add that target to the
        // intent.
        val intentSender = PendingIntent.getBroadcast(
            this,
            0, Intent(this, MyBroadcastReceiver::class.java),
            PendingIntent.FLAG_MUTABLE
        ).intentSender
        var shareMessage: String? = null
        var emailSubject: String? = null

        // The remote config entry's badgeType is compared with this badge's description. If
        // several entries match, findLast keeps the last one; a null list or no match gives null.
        val shareEntry = loadShareConfig().shareList?.findLast { share ->
            badge.description == share.badgeType
        }

        if (shareEntry != null && (shareEntry.shareMessage != null)) {

            // replace swaps every occurrence of the whole marker, equals sign included. For
            // example, "join?referral_id=" with id "42" becomes "join?42".
            val referralId =
                AppPreferences(this)
                    .getAppUserId(this)
            // The referral placeholder is replaced with the user's id
            shareMessage = shareEntry.shareMessage.replace("referral_id=", referralId)
        }
        // With no matching entry or message, the text extra is put as null.
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        emailSubject = shareEntry?.emailSubject

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
        // The file is named after the description. A failed save returns null, and that null is
        // put as the stream extra.
        val sharePath: Uri? = saveBitmapForSharing(bitmap, badge.description)
        sendIntent.putExtra(Intent.EXTRA_STREAM, sharePath)
        val shareIntent = Intent.createChooser(
            sendIntent,
            "Title of the dialog the system will open",
            intentSender
        )
        // The image has already been written to the cache file, so the chooser and the target app
        // read that file, not this bitmap, which is freed right after launch.
        startActivity(shareIntent)
        bitmap.recycle()
    }

    /**
     * Writes the PNG to cacheDir/images/<title>.png, for example "Gold Spinner.png", overwriting
     * any earlier copy. It returns a content URI from FileProvider. The authority string must
     * match a provider declared in the manifest whose paths cover this cache folder. Any exception
     * shows a toast with its message and returns null.
     */
    fun saveBitmapForSharing(bitmap: Bitmap, imageTitle: String): Uri? {
        val path = File(cacheDir, "images")
        var uri: Uri? = null
        try {
            path.mkdirs()
            val file = File(path, "$imageTitle.png")
            val stream = FileOutputStream(file)
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
            stream.close()
            uri = FileProvider.getUriForFile(this, "com.albebex.wireless.boostone.fileprovider", file)
        } catch (e: Exception) {
            Toast.makeText(this, "" + e.message, Toast.LENGTH_LONG).show()
        }
        return uri
    }

    /**
     * Reads the locally active Remote Config value without fetching. A blank value becomes "{}",
     * so Gson returns a ShareConfig object with unset fields instead of null.
     */
    fun loadShareConfig(): ShareConfig {
        val jsonString = Firebase.remoteConfig.getString("social_sharing_content").ifBlank { "{}" }
        val data = Gson().fromJson(jsonString, ShareConfig::class.java)
        return data
    }

    /**
     * Wraps a platform ProgressBar. fillMaxSize followed by wrapContentSize keeps the bar at its
     * natural size, centered in the whole area.
     */
    @Composable
    fun LoadingBadges() {
        AndroidView(
            factory = { context -> ProgressBar(context) },
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(),
            update = { }
        )
    }

    /**
     * The factory stores the binding on the root view's tag, so update can reuse it without
     * inflating again. Update runs on recomposition, resetting the pay-now text and click listener
     * each time. A tap opens BoostBillSummaryActivity with the "BOOST" tenant extra.
     */
    @Composable
    fun DelinquentBanner() {
        AndroidView(
            factory = { ctx ->

                val binder = DelinquentAccountBannerBinding.inflate(this@BadgesActivity.layoutInflater)
                binder.root.tag = binder
                binder.root
            },
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 0.dp)
                .fillMaxWidth(1f)
                .size(width = 1.dp, height = 48.dp),
            update = { view ->
                val binding = view.tag as DelinquentAccountBannerBinding
                this@BadgesActivity.setDelinquentBannerText(
                    binding.delinquentText,
                    this@BadgesActivity.getString(R.string.pay_now)
                )
                view.setOnClickListener {
                    val intent = Intent(this@BadgesActivity, BoostBillSummaryActivity::class.java)
                    intent.putExtra("tenant", "BOOST")
                    this@BadgesActivity.startActivity(intent)
                }
            }
        )
    }

    /**
     * A safe cast gives null when the context is not an Activity, and that value is passed on as
     * is.
     */
    @Composable
    fun TopBar() {
        val activity = LocalContext.current as? Activity
        TopBarComponent(
            topBarTransparent = colorResource(R.color.dark_black),
            title = "My Badges",
            titleColor = colorResource(R.color.dark_black),
            onBackPressed = BackPressAction(activity)
        )
    }

    /**
     * collectAsState subscribes to the view model's state flow, so each emitted value recomposes
     * this screen. SUCCESS with null data, ERROR and any other status all draw nothing below the
     * header and banner.
     */
    @Composable
    fun BadgesScreen() {
        val activity = LocalContext.current as? Activity
        val state = viewModel.state.collectAsState()
        Column {
            Spacer(Modifier.height(24.dp))
            TopBar()
            if (isDelinquent()) {
                Spacer(Modifier.height(10.dp))
                DelinquentBanner()
            }
            Spacer(Modifier.height(32.dp))
            // filter builds a new list on each recomposition, and the grid receives only the
            // remaining badges.
            state.value.let { response ->
                when(response.status) {
                    Resource.Status.SUCCESS -> {
                        response.data?.let { badges ->
                            // Boost battle badges are left out of the grid
                            BadgeList(badges.badges.filter {
                                it.type != "boost-battle"
                            })
                        }
                    }
                    Resource.Status.ERROR -> { }
                    Resource.Status.LOADING -> LoadingBadges()
                    else -> { }
                }
            }
        }

    }

    /**
     * Lays badges out in exactly two columns with 16dp side and 8dp top and bottom padding. The
     * item content is built by BadgeGridContent from the list and this activity.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun BadgeList(badges: List<Badge>) {
        LazyVerticalGrid(
            cells = GridCells.Fixed(2),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            content = BadgeGridContent(badges, this@BadgesActivity)
        )
    }

    /**
     * Draws an unlocked or locked card, each tapping into the matching dialog. Padding is applied
     * after the fixed 160 by 240 size, so the drawn card and its touch area are 150 by 232 dp.
     */
    @Composable
    fun BadgeCard(badge: Badge) {
        if (badge.unlocked) {
            Card(
                modifier = Modifier
                    .size(
                        width = 160.dp,
                        height = 240.dp
                    )
                    .padding(horizontal = 5.dp, vertical = 4.dp)
                    .clickable {
                        this@BadgesActivity.showUnlockedBadgeDialogFor(badge)
                    },
                shape = RoundedCornerShape(8.dp)
            ) {
                // The column centers the icon, name and progress message horizontally.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = getUnlockedBadgeIconRes(badge.description)),
                        contentDescription = "",
                        modifier = Modifier
                            .size(
                                width = 104.dp,
                                height = 120.dp
                            )
                            .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp)
                    )
                    Text(
                        text = badge.description,
                        modifier = Modifier.padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = 16.dp,
                            bottom = 0.dp
                        ),
                        color = colorResource(R.color.text_light),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.d,
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.a
                    )
                    Text(
                        text = getProgressMessage(badge),
                        color = colorResource(R.color.badges_grey),
                        modifier = Modifier.padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = 9.dp,
                            bottom = 8.dp
                        ),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.d,
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.a
                    )
                }

            }
        } else {
            Card(
                modifier = Modifier
                    .size(
                        width = 160.dp,
                        height = 240.dp
                    )
                    .padding(horizontal = 5.dp, vertical = 4.dp)
                    .clickable {
                        this@BadgesActivity.showLockedBadgeDialogFor(badge)
                    },
                shape = RoundedCornerShape(8.dp),
                backgroundColor = colorResource(R.color.badges_locked_bg)
            ) {
                // The Box layers a corner triangle, a lock icon, the locked badge art and two text
                // lines. Their alignments and paddings position each layer.
                Box {
                    Image(
                        painter = painterResource(id = R.drawable.ic_locked_card_triangle),
                        contentDescription = "",
                        modifier = Modifier
                            .size(
                                width = 80.dp,
                                height = 105.dp
                            )
                            .align(Alignment.k)
                            .offset(x = 0.dp, y = (-20).dp)
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_lock_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .size(
                                width = 28.dp,
                                height = 32.dp,
                            )
                            .align(Alignment.k)
                            .padding(start = 0.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
                    )
                    Image(
                        painter = painterResource(id = getLockedBadgeIconRes(badge.description)),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
                            .size(
                                width = 104.dp,
                                height = 120.dp,
                            )
                            .align(Alignment.j)
                    )
                    // The name and requirement texts use the same alignment. Their bottom padding
                    // of 72dp versus 48dp keeps them at different heights.
                    Text(
                        text = badge.description,
                        color = colorResource(R.color.text_light),
                        modifier = Modifier
                            .padding(
                                start = 8.dp,
                                top = 0.dp,
                                end = 8.dp,
                                bottom = 72.dp
                            )
                            .align(Alignment.a),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.d,
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.a
                    )
                    Text(
                        text = getRequirementText(badge),
                        color = colorResource(R.color.badges_grey),
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 8.dp,
                                end = 16.dp,
                                bottom = 48.dp
                            )
                            .align(Alignment.a),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.d,
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.a
                    )
                }
            }
        }

    }

}
