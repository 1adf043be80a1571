/*
 * Shows a spin wheel screen built from a Challenge passed in the launching intent under the extra
 * key "spindetails". onCreate inflates the layout and looks up every required view by id, throwing
 * a NullPointerException that names the missing resource. It then assembles the view bindings and
 * turns the challenge's shuffled spin values into colored wheel segments, each with a coin icon
 * sized by amount. It also fills the streak day icons, wires the spin button and draws a
 * white-glow hub image. The companion helpers convert drawable resources to bitmaps and map coin
 * amounts to icons, playSound keeps the player it creates in a field, and showErrorDialog ends the
 * screen through its OK button.
 */
package com.albebex.wireless.ui.screens.spinwheel

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.VectorDrawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.WindowCompat
import com.albebex.wireless.boostone.R
import com.albebex.wireless.font.DishButtonBoldFont
import com.albebex.wireless.font.DishTextViewBoldFont
import com.albebex.wireless.font.DishTextViewMediumFont
import com.albebex.wireless.font.DishTextViewSemiBoldFont
import com.albebex.wireless.model.challenges.Challenge
import com.albebex.wireless.ui.widgets.luckywheel.LuckyWheel
import base.BaseActivity
import g9.SpinWheelInitializer
import ya.WheelItem
import z7.ActivitySpinWheelBinding
import z7.ChallengeShimmerBinding
import z7.DailyRewardsBinding
import z7.ProcessingStateBinding
import z9.ChallengeInitializer

/**
 * Everything is set up in onCreate; the fields below are either filled there or by playSound, and
 * nothing here observes later lifecycle events.
 */
class SpinWheelActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Returns a new bitmap for a drawable resource. Bitmap drawables are decoded again from
         * the resource by BitmapFactory rather than reusing the drawable's own bitmap. Vector
         * drawables are rasterized at their intrinsic size. Any other type, and a null drawable
         * (null matches no `is` branch), falls to the else branch and throws
         * IllegalArgumentException.
         */
        fun loadDrawableBitmap(context: Context, resId: Int): Bitmap {
            val drawable = ContextCompat.getDrawable(context, resId)
            return when (drawable) {
                is BitmapDrawable -> BitmapFactory.decodeResource(context.resources, resId)
                is VectorDrawable -> {
                    // The bitmap takes the vector's intrinsic width and height;
                    // Bitmap.createBitmap rejects a width or height of zero or less, so the vector
                    // must declare a positive size.
                    val bitmap = drawable.intrinsicWidth.let {
                        drawable.intrinsicHeight.let { height ->
                            Bitmap.createBitmap(
                                it,
                                height, Bitmap.Config.ARGB_8888
                            )
                        }
                    }
                    val canvas = Canvas(bitmap)
                    // A drawable draws into its bounds, and a fresh drawable has empty bounds;
                    // without this call the bitmap would stay transparent.
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    bitmap
                }

                else -> throw IllegalArgumentException("unsupported drawable type")
            }
        }

        /**
         * Picks one of four coin icons by amount, checking top to bottom. For example 5 and any
         * zero or negative value give xsmall, 6 and 50 give small, 51 and 250 give medium, and 251
         * or more give large. Because the first branch already takes everything up to 5, the
         * ranges leave no gaps.
         */
        fun getCoinIconForAmount(amount: Int): Int {
            return when {
                amount <= 5 -> R.drawable.ic_coin_icon_xsmall
                amount in 6..50 -> R.drawable.ic_coin_icon_small
                amount in 51..250 -> R.drawable.ic_coin_icon_medium
                else -> R.drawable.ic_coin_icon_large
            }
        }
    }
    /**
     * The first two delegates use SYNCHRONIZED mode, so a first read from several threads at once
     * still runs the initializer object only once and all readers see the same value.
     */
    private val primaryLazy by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ChallengeInitializer(this, 19))
    private val secondaryLazy by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ChallengeInitializer(this, 20))
    /**
     * These two use NONE mode, which takes no lock; their first read must happen on a single
     * thread, or the initializer may run more than once.
     */
    private val tertiaryLazy by lazy(
        LazyThreadSafetyMode.NONE,
        SpinWheelInitializer(this, 17))
    private val quaternaryLazy by lazy(
        LazyThreadSafetyMode.NONE,
        SpinWheelInitializer(this, 18))

    /**
     * Holds the player from the latest playSound call; it is null until then, and null again if
     * MediaPlayer.create fails.
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * Set once in onCreate from the intent extra; it stays null when the intent has no such extra
     * or it holds a different Parcelable type.
     */
    private var challenge: Challenge? = null
    /**
     * Assigned in onCreate before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySpinWheelBinding
    /**
     * Order matters here: the bindings must exist before any binding.* access, and the challenge
     * must be read before the wheel, streak and button are set up from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached; it becomes the content view later and is cast
        // to RelativeLayout there, which throws ClassCastException if the layout root is another
        // type.
        val viewLayout = layoutInflater.inflate(R.layout.fragment_spin_wheel, null, false)
        val id = R.id.Title
        // Some lookups, like this one, only check that the view exists and do not keep it. Others
        // keep the view for a binding. In both cases a missing id throws NullPointerException with
        // the full resource name, so layout errors fail at startup rather than at first use.
        if (viewLayout.findViewById<DishTextViewBoldFont>(R.id.Title) == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id
                    )
                }"
            )
        }
        val id2 = R.id.back_arrow
        val backArrow = viewLayout.findViewById<ImageView>(R.id.back_arrow)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id2
                    )
                }"
            )
        val id3 = R.id.daily_rewards_popup
        // This view is the root of an included layout, which is then bound as a whole through
        // DailyRewardsBinding.bind.
        val backArrow1 = viewLayout.findViewById<View>(R.id.daily_rewards_popup)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id3
                    )
                }"
            )
        val dailyRewardsBinding = DailyRewardsBinding.bind(backArrow1)
        val id4 = R.id.day1
        val backArrow2 = viewLayout.findViewById<ImageView>(R.id.day1)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id4
                    )
                }"
            )
        val id5 = R.id.day2
        val backArrow3 = viewLayout.findViewById<ImageView>(R.id.day2)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id5
                    )
                }"
            )
        val id6 = R.id.day3
        val backArrow4 = viewLayout.findViewById<ImageView>(R.id.day3)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id6
                    )
                }"
            )
        val id7 = R.id.day4
        val backArrow5 = viewLayout.findViewById<ImageView>(R.id.day4)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id7
                    )
                }"
            )
        val id8 = R.id.day5
        val backArrow6 = viewLayout.findViewById<ImageView>(R.id.day5)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id8
                    )
                }"
            )
        val id9 = R.id.day6
        val backArrow7 = viewLayout.findViewById<ImageView>(R.id.day6)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id9
                    )
                }"
            )
        val id10 = R.id.day7
        val backArrow8 = viewLayout.findViewById<ImageView>(R.id.day7)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id10
                    )
                }"
            )
        val id11 = R.id.ivFreeSpin
        val backArrow9 = viewLayout.findViewById<ImageView>(R.id.ivFreeSpin)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id11
                    )
                }"
            )
        val id12 = R.id.ivFreeSpinTxt
        if (viewLayout.findViewById<DishTextViewBoldFont>(R.id.ivFreeSpinTxt) == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id12
                    )
                }"
            )
        }
        val id13 = R.id.ivPointer
        if (viewLayout.findViewById<ImageView>(R.id.ivPointer) == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id13
                    )
                }"
            )
        }
        val id14 = R.id.lucky_wheel
        val backArrow10 = viewLayout.findViewById<LuckyWheel>(R.id.lucky_wheel)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id14
                    )
                }"
            )
        val id15 = R.id.processing_state_layout
        val backArrow11 = viewLayout.findViewById<View>(R.id.processing_state_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id15
                    )
                }"
            )
        // The processing overlay binding is built directly from its root view, so that view must
        // be a RelativeLayout or the cast throws ClassCastException.
        val processingViewBinding = ProcessingStateBinding(backArrow11 as RelativeLayout, 0)
        val id16 = R.id.spinBtn
        val backArrow12 = viewLayout.findViewById<DishButtonBoldFont>(R.id.spinBtn)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id16
                    )
                }"
            )
        val id17 = R.id.spinDailyPopUp
        val backArrow13 = viewLayout.findViewById<RelativeLayout>(R.id.spinDailyPopUp)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id17
                    )
                }"
            )
        val id18 = R.id.spinStreak
        if (viewLayout.findViewById<DishTextViewSemiBoldFont>(R.id.spinStreak) == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id18
                    )
                }"
            )
        }
        val id19 = R.id.spinStreaksPopUp
        val backArrow14 = viewLayout.findViewById<RelativeLayout>(R.id.spinStreaksPopUp)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id19
                    )
                }"
            )
        val id20 = R.id.spin_wheel_rl
        if (viewLayout.findViewById<RelativeLayout>(R.id.spin_wheel_rl) == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id20
                    )
                }"
            )
        }
        val id21 = R.id.spin_wheel_success_popup
        val backArrow15 = viewLayout.findViewById<View>(R.id.spin_wheel_success_popup)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id21
                    )
                }"
            )
        val id22 = R.id.bonus_iv
        // From here until the streak icons check, lookups search only inside the success popup
        // subtree, so these ids need only be unique within that popup.
        val backArrow16 = backArrow15.findViewById<ImageView>(R.id.bonus_iv)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    backArrow15.resources.getResourceName(
                        id22
                    )
                }"
            )
        val id23 = R.id.bonus_ll
        if (backArrow15.findViewById<LinearLayout>(R.id.bonus_ll) == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    backArrow15.resources.getResourceName(
                        id23
                    )
                }"
            )
        }
        val id24 = R.id.cv_view
        if (backArrow15.findViewById<RelativeLayout>(R.id.cv_view) == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    backArrow15.resources.getResourceName(
                        id24
                    )
                }"
            )
        }
        val id25 = R.id.daily_spin_coins_tv
        val backArrow17 =
            backArrow15.findViewById<DishTextViewMediumFont>(R.id.daily_spin_coins_tv)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        backArrow15.resources.getResourceName(
                            id25
                        )
                    }"
                )
        val id26 = R.id.rewards_won_ll
        val backArrow18 = backArrow15.findViewById<LinearLayout>(R.id.rewards_won_ll)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    backArrow15.resources.getResourceName(
                        id26
                    )
                }"
            )
        val id27 = R.id.streak_coins_tv
        val backArrow19 =
            backArrow15.findViewById<DishTextViewMediumFont>(R.id.streak_coins_tv)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        backArrow15.resources.getResourceName(
                            id27
                        )
                    }"
                )
        val id28 = R.id.streak_iv
        val backArrow20 = backArrow15.findViewById<ImageView>(R.id.streak_iv)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    backArrow15.resources.getResourceName(
                        id28
                    )
                }"
            )
        val id29 = R.id.streaks_keep_earning_btn
        val backArrow21 =
            backArrow15.findViewById<DishButtonBoldFont>(R.id.streaks_keep_earning_btn)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        backArrow15.resources.getResourceName(
                            id29
                        )
                    }"
                )
        val id30 = R.id.tv_spin_streak_desc
        val backArrow22 =
            backArrow15.findViewById<DishTextViewMediumFont>(R.id.tv_spin_streak_desc)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        backArrow15.resources.getResourceName(
                            id30
                        )
                    }"
                )
        val id31 = R.id.tv_streak_coins
        val backArrow23 =
            backArrow15.findViewById<DishTextViewBoldFont>(R.id.tv_streak_coins)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        backArrow15.resources.getResourceName(
                            id31
                        )
                    }"
                )
        val id32 = R.id.tv_title
        val backArrow24 = backArrow15.findViewById<DishTextViewBoldFont>(R.id.tv_title)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    backArrow15.resources.getResourceName(
                        id32
                    )
                }"
            )
        val id33 = R.id.tv_total
        if (backArrow15.findViewById<DishTextViewMediumFont>(R.id.tv_total) == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    backArrow15.resources.getResourceName(
                        id33
                    )
                }"
            )
        }
        // The constructor takes its views by position; the popup root plus nine children must be
        // passed in exactly this order, since views of the same type could be swapped without any
        // compile error.
        val successPopupBinding = ChallengeShimmerBinding(
            backArrow15 as RelativeLayout, backArrow16, backArrow17, backArrow18, backArrow19,
            backArrow20, backArrow21, backArrow22, backArrow23, backArrow24
        )
        // Back to searching the whole layout; these last three views are checked for presence but
        // not kept.
        val id34 = R.id.streak_icons
        if (viewLayout.findViewById<LinearLayout>(R.id.streak_icons) == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id34
                    )
                }"
            )
        }
        val id35 = R.id.titleText
        if (viewLayout.findViewById<DishTextViewMediumFont>(R.id.titleText) == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id35
                    )
                }"
            )
        }
        val id36 = R.id.wheel
        if (viewLayout.findViewById<ImageView>(R.id.wheel) == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    viewLayout.resources.getResourceName(
                        id36
                    )
                }"
            )
        }
        // The arguments are positional. day1 to day7 are all ImageViews, so swapping two of them
        // would compile but bind the wrong circles.
        this.binding = ActivitySpinWheelBinding(
            viewLayout as RelativeLayout,
            backArrow, dailyRewardsBinding, backArrow2, backArrow3, backArrow4, backArrow5,
            backArrow6, backArrow7, backArrow8, backArrow9, backArrow10,
            processingViewBinding, backArrow12, backArrow13, backArrow14, successPopupBinding
        )
        setContentView(binding.root)
        // Content is laid out inside the system bars. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what
        // lets the window apply the status and navigation bar colors set next.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.WHITE



        // These stay null when there is no challenge, which later disables the spin button and
        // skips the wheel and streak setup.
        var spinData: List<Int>? = null
        var rewardAmount: Int? = null
        var currentStreak: Int? = null
        // Get the arguments safely using the modern API
        var intent = intent
        challenge = if (intent != null) {
            // On API 34 and up the typed IntentCompat getter is used. Older versions use the
            // untyped getter with a safe cast, so a Parcelable of another class yields null
            // instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                IntentCompat.getParcelableExtra(intent, "spindetails", Challenge::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("spindetails") as? Challenge
            }
        } else null
        // Both popups start hidden regardless of the challenge contents.
        binding.spinStreaksPopUp.visibility = View.GONE
        binding.spinDailyPopUp.visibility = View.GONE

        // Index i holds the circle for day i+1, and the streak loop below relies on this order.
        val dayIcons = listOf(
            binding.day1,
            binding.day2,
            binding.day3,
            binding.day4,
            binding.day5,
            binding.day6,
            binding.day7
        )
        // The back arrow only closes this activity; no result is set.
        binding.backArrow.setOnClickListener {
            finish()
        }

        // shuffled() returns a new list in random order, so the same values land on different
        // segments on each launch. The challenge's own list is not reordered.
        spinData = challenge?.spinValues?.shuffled()
        rewardAmount = challenge?.rewardAmount
        currentStreak = challenge?.currentStreak

        spinData?.let { spinValues ->
            val wheelItemsList = mutableListOf<WheelItem>()

            // The first twelve positions each get a fixed color. A list of 14 values, for example,
            // gives indices 0 to 11 their fixed colors, while indices 12 and 13 go to the else
            // branch.
            for (index in spinValues.indices) {
                val wheelItem = when (index) {
                    // Each segment gets a hex color string, a coin bitmap chosen by
                    // getCoinIconForAmount from that position's value, and the value as its label.
                    0 -> WheelItem("#FE6100",
                        loadDrawableBitmap(this,
                            getCoinIconForAmount(spinValues[0])),
                        spinValues[0].toString())
                    1 -> WheelItem("#7B88FF",
                        loadDrawableBitmap(this,
                            getCoinIconForAmount(spinValues[1])),
                        spinValues[1].toString())
                    2 -> WheelItem("#de6bd2",
                        loadDrawableBitmap(this,
                            getCoinIconForAmount(spinValues[2])),
                        spinValues[2].toString())
                    3 -> WheelItem("#57C202",
                        loadDrawableBitmap(this,
                            getCoinIconForAmount(spinValues[3])),
                        spinValues[3].toString())
                    4 -> WheelItem("#5127DD",
                        loadDrawableBitmap(this,
                            getCoinIconForAmount(spinValues[4])),
                        spinValues[4].toString())
                    5 -> WheelItem("#00CFC3",
                        loadDrawableBitmap(this,
                            getCoinIconForAmount(spinValues[5])),
                        spinValues[5].toString())
                    6 -> WheelItem("#ff6c6c",
                        loadDrawableBitmap(this,
                            getCoinIconForAmount(spinValues[6])),
                        spinValues[6].toString())
                    7 -> WheelItem("#448b62",
                        loadDrawableBitmap(this,
                            getCoinIconForAmount(spinValues[7])),
                        spinValues[7].toString())
                    8 -> WheelItem("#EC4141",
                        loadDrawableBitmap(this,
                            getCoinIconForAmount(spinValues[8])),
                        spinValues[8].toString())
                    9 -> WheelItem("#9E55E6",
                        loadDrawableBitmap(this,
                            getCoinIconForAmount(spinValues[9])),
                        spinValues[9].toString())
                    10 -> WheelItem("#FEF409",
                        loadDrawableBitmap(this,
                            getCoinIconForAmount(spinValues[10])),
                        spinValues[10].toString())
                    11 -> WheelItem("#079988",
                        loadDrawableBitmap(this,
                            getCoinIconForAmount(spinValues[11])),
                        spinValues[11].toString())
                    else -> {
                        // Past the twelfth position the color comes from a random roll of 0 to 7,
                        // so two segments can share a color and the colors change between
                        // launches.
                        val spinValue = spinValues[index]
                        when ((0..7).random()) {
                            0 -> WheelItem("#FE6100",
                                loadDrawableBitmap(this,
                                    getCoinIconForAmount(spinValue)),
                                spinValue.toString())
                            1 -> WheelItem("#7B88FF",
                                loadDrawableBitmap(this,
                                    getCoinIconForAmount(spinValue)),
                                spinValue.toString())
                            2 -> WheelItem("#de6bd2",
                                loadDrawableBitmap(this,
                                    getCoinIconForAmount(spinValue)),
                                spinValue.toString())
                            3 -> WheelItem("#57C202",
                                loadDrawableBitmap(this,
                                    getCoinIconForAmount(spinValue)),
                                spinValue.toString())
                            4 -> WheelItem("#5127DD",
                                loadDrawableBitmap(this,
                                    getCoinIconForAmount(spinValue)),
                                spinValue.toString())
                            5 -> WheelItem("#00CFC3",
                                loadDrawableBitmap(this,
                                    getCoinIconForAmount(spinValue)),
                                spinValue.toString())
                            6 -> WheelItem("#FE6100",
                                loadDrawableBitmap(this,
                                    getCoinIconForAmount(spinValue)),
                                spinValue.toString())
                            // A roll of 7 shows the dark green ellipse drawable as the segment
                            // image instead of a coin icon; the label is still the amount.
                            7 -> {
                                loadDrawableBitmap(this, getCoinIconForAmount(spinValue))
                                spinValue.toString()
                                WheelItem("#448b62", loadDrawableBitmap(this,
                                    R.drawable.ic_dark_green_wheel_ellipse),
                                    spinValue.toString())
                            }
                            else -> WheelItem("#448b62", loadDrawableBitmap(this,
                                R.drawable.ic_dark_green_wheel_ellipse),
                                spinValue.toString())
                        }
                    }
                }
                // The list order is the segment order on the wheel, so it follows the shuffled
                // value order.
                wheelItemsList.add(wheelItem)
            }

            // Hand the segments to the wheel and redraw it
            binding.wheel.apply {
                // The items are assigned, and invalidate then redraws the wheel with them. If
                // wheelView is null, nothing is assigned and the wheel shows no segments.
                val wheelData: MutableList<WheelItem> = wheelItemsList
                wheelView?.let {
                    it.items = wheelData
                    it.invalidate()
                }
            }

        }

        // Fills one circle per streak day, clamped to the seven icons. For example, a streak of 3
        // fills day1 to day3, a streak of 10 fills all seven, and a null, zero or negative streak
        // leaves the range empty so nothing changes.
        for (i in 0 until minOf(currentStreak ?: 0, dayIcons.size)) {
            dayIcons[i].background = AppCompatResources.getDrawable(this, R.drawable.ic_filled_streak_circle)
        }

        // Without spin values there is nothing on the wheel, so the button is disabled and never
        // gets a listener.
        if (spinData == null) {
            binding.spinBtn.isEnabled = false

        } else {
            binding.spinBtn.setOnClickListener {

                // The start sound plays only when the streak is known and at most 6. A streak of 7
                // or more, or a null streak, gives a silent spin.
                if (currentStreak != null && currentStreak!! <= 6) playSound(R.raw.lucky_spin_start)
                // Disabling the button after the first tap stops repeated taps from starting the
                // sound again, and the free spin badge is hidden at the same moment.
                binding.spinBtn.isEnabled = false
                binding.ivFreeSpin.visibility = View.INVISIBLE
            }

        }

        val ivFreeSpin = binding.ivFreeSpin

        // Get spin wheel vector and extract alpha
        val vectorOriginal = AppCompatResources.getDrawable(this, R.drawable.spin_hub) as VectorDrawable?
        val bitmapMain = vectorOriginal?.let { it.toBitmap() }
        // extractAlpha keeps only the shape's alpha, so the paint color decides the glow color
        // rather than the hub's own colors.
        val bitmapShadow = bitmapMain?.extractAlpha()

        // Create a new bitmap to hold the image and shadow
        val bitmapWidth = (bitmapMain?.width ?: 0) + 50  // Padding
        val bitmapHeight = (bitmapMain?.height ?: 0) + 50 // Padding
        val bitmapWithShadow = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)

        // Draw shadow and main bitmap on the canvas
        val canvas = Canvas(bitmapWithShadow)
        val paint = Paint().apply {
            color = Color.WHITE  // Shadow color
            // OUTER blurs only outside the shape's edge, so the glow rings the hub and does not
            // tint it.
            maskFilter = BlurMaskFilter(25f, BlurMaskFilter.Blur.OUTER)  // Blur for shadow
        }

        // Draw the shadow bitmap with padding
        bitmapShadow?.let {
            // The shadow is drawn first so that the hub drawn next covers it; reversing the order
            // would put the glow on top.
            canvas.drawBitmap(it, 25f, 25f, paint)  // Offset for shadow
        }

        // Draw the main bitmap on top of shadow
        bitmapMain?.let {
            // Drawn at the same 25, 25 offset as the shadow so the two line up. A null paint draws
            // the bitmap unchanged.
            canvas.drawBitmap(it, 25f, 25f, null)  // Main bitmap
        }

        // Set the final bitmap with shadow on ImageView
        ivFreeSpin.setImageBitmap(bitmapWithShadow)




    }

    /**
     * MediaPlayer.create prepares the player synchronously, so start can be called right away. If
     * create returns null, apply is skipped, nothing plays and the field becomes null.
     */
    fun playSound(rawResourceId: Int) {
        mediaPlayer = MediaPlayer.create(this, rawResourceId)?.apply {


            // Sound is ready to play
            start()


        }
    }

    /**
     * Builds a dialog with no title that cannot be closed by the back key or by touching outside
     * it, so OK is its only way out.
     */
    fun showErrorDialog() {

        val dialog = Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.something_went_wrong_dialog)

        // The layout must contain a TextView with id message; if it is missing, setting text on
        // the null result throws NullPointerException.
        dialog.findViewById<TextView>(R.id.message).text =
            getString(R.string.generic_error_message)

        // A transparent window background lets the dialog layout's own shape and corners show
        // instead of the default dialog frame.
        dialog.window?.let { it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }

        (dialog.findViewById<View>(R.id.okBtn) as Button).setOnClickListener {
            dialog.dismiss()
            finish()
        }

        dialog.show()
    }

}
