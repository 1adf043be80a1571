/*
 * Builds a prize-wheel screen from a Challenge passed in the launching intent. The layout is
 * inflated by hand, child views are looked up and assembled into binding objects, the LuckyWheel
 * gets one WheelItem per shuffled spin value, and the first streak-day icons are filled. Spin
 * button clicks go to a SpinButtonListener that gets the challenge, this activity, the streak, the
 * same shuffled values and the day icons; without spin values or a reward amount the button is
 * disabled. The free-spin icon gets a white blurred halo, and a successful spinResult from the
 * challenge view model sets spinAllowed.
 */
package com.albebex.wireless.ui.activities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.challenges.Challenge
import com.albebex.wireless.network.NetworkResult
import com.albebex.wireless.ui.widgets.luckywheel.LuckyWheel
import com.albebex.wireless.widgets.font.DishButtonBoldFont
import com.albebex.wireless.widgets.font.DishTextViewBoldFont
import com.albebex.wireless.widgets.font.DishTextViewMediumFont
import com.albebex.wireless.widgets.font.DishTextViewSemiBoldFont
import i9.ChallengeCardShimmerBinding
import i9.DailyRewardsPopupBinding
import i9.SpinWheelBinding
import la.BaseActivity
import la.SpinButtonListener
import m9.AnalyticsTracker
import pa.WheelItem
import ra.ChallengeViewModel

class SpinWheelActivity : BaseActivity() {

    /**
     * These three lazies initialize with synchronization on first access; the challenge view model
     * below uses NONE, which has no locking, so it is only reliable when first read from one
     * thread, as in onCreate's observe call.
     */
    private val spinWheelDependencyOne by lazy(LazyThreadSafetyMode.SYNCHRONIZED, SpinWheelLazyDependencyOne(this))
    val viewModel: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED, SpinWheelLazyDependencyTwo(this))
    private val spinWheelDependencyThree by lazy(LazyThreadSafetyMode.SYNCHRONIZED, SpinWheelLazyDependencyThree(this))
    private val challengeViewModel: ChallengeViewModel by lazy(LazyThreadSafetyMode.NONE, SpinWheelViewModelLazy(this))
    /**
     * Assigned in onCreate before setContentView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SpinWheelBinding
    /**
     * Holds only the player from the latest playSound call; each call replaces the reference.
     */
    var mediaPlayer:MediaPlayer?=null

    // Function to load Bitmap from Drawable
    fun loadDrawableBitmap(context: Context, drawableResId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableResId)
        // A BitmapDrawable is decoded again from the resource id rather than reused; a
        // VectorDrawable is rasterized at its intrinsic size; any other drawable type, or a
        // missing resource giving null, ends in the IllegalArgumentException branch.
        return when (drawable) {
            is BitmapDrawable -> BitmapFactory.decodeResource(context.resources, drawableResId)
            is VectorDrawable -> {
                val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // A drawable paints only inside its bounds, which start empty, so without this the
                // bitmap would stay transparent.
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            }
            else -> throw IllegalArgumentException("unsupported drawable type")
            }
    }
    // Plays the given sound resource once it is prepared
    fun playSound(soundResId: Int) {
        // MediaPlayer.create returns an already prepared player, so start can run at once; if
        // creation fails it returns null and the safe call leaves mediaPlayer null with nothing
        // played.
        mediaPlayer = MediaPlayer.create(this, soundResId)?.apply {
            start()
        }

    }
    /**
     * Starts false and only changes when spinResult delivers a Success; other results leave the
     * last value in place.
     */
    var spinAllowed = false

    // Looks up a child view, failing like generated view bindings do when it is missing
    private fun <T : View> requireChildView(parent: View, id: Int): T =
        ViewBindings.findChildViewById<T>(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root gets no parent layout params here; the root is cast
        // to RelativeLayout below, so the layout's root must be one or a ClassCastException
        // follows.
        val root = layoutInflater.inflate(R.layout.fragment_spin_wheel,null,false)
        val Title = requireChildView<DishTextViewBoldFont>(root, R.id.Title)
        val backArrow = requireChildView<ImageView>(root, R.id.back_arrow)
        val dailyRewardsPopup = requireChildView<View>(root, R.id.daily_rewards_popup)
        val dailyRewardsPopupBinding = DailyRewardsPopupBinding.bind(dailyRewardsPopup)
        val day1 = requireChildView<ImageView>(root, R.id.day1)
        val day2 = requireChildView<ImageView>(root, R.id.day2)
        val day3 = requireChildView<ImageView>(root, R.id.day3)
        val day4 = requireChildView<ImageView>(root, R.id.day4)
        val day5 = requireChildView<ImageView>(root, R.id.day5)
        val day6 = requireChildView<ImageView>(root, R.id.day6)
        val day7 = requireChildView<ImageView>(root, R.id.day7)
        val freeSpin = requireChildView<ImageView>(root, R.id.ivFreeSpin)
        val pointer = requireChildView<ImageView>(root, R.id.ivPointer)
        val wheel = requireChildView<LuckyWheel>(root, R.id.lucky_wheel)
        val spinBtn = requireChildView<DishButtonBoldFont>(root, R.id.spinBtn)
        val spinDailyPopUp = requireChildView<RelativeLayout>(root, R.id.spinDailyPopUp)
        val spinStreak = requireChildView<DishTextViewSemiBoldFont>(root, R.id.spinStreak)
        val spinStreaksPopUp = requireChildView<RelativeLayout>(root, R.id.spinStreaksPopUp)
        requireChildView<RelativeLayout>(root, R.id.spin_wheel_rl)
        val spinWheelRl = root as RelativeLayout
        val spinWheelSuccessPopup = requireChildView<View>(root, R.id.spin_wheel_success_popup)
        // These lookups run inside the success popup's subtree only, so ids reused elsewhere in
        // the layout cannot be picked up instead.
        val bonusIv = requireChildView<ImageView>(spinWheelSuccessPopup, R.id.bonus_iv)
        val bonusLl = requireChildView<LinearLayout>(spinWheelSuccessPopup, R.id.bonus_ll)
        requireChildView<RelativeLayout>(spinWheelSuccessPopup, R.id.cv_view)
        val dailySpinCoinsTv = requireChildView<DishTextViewMediumFont>(spinWheelSuccessPopup, R.id.daily_spin_coins_tv)
        val rewardsWonLl = requireChildView<LinearLayout>(spinWheelSuccessPopup, R.id.rewards_won_ll)
        val streakCoinsTv = requireChildView<DishTextViewMediumFont>(spinWheelSuccessPopup, R.id.streak_coins_tv)
        val streakIv = requireChildView<ImageView>(spinWheelSuccessPopup, R.id.streak_iv)
        val streaksKeepEarningBtn = requireChildView<DishButtonBoldFont>(spinWheelSuccessPopup, R.id.streaks_keep_earning_btn)
        val tvSpinStreakDesc = requireChildView<DishTextViewMediumFont>(spinWheelSuccessPopup, R.id.tv_spin_streak_desc)
        val tvStreakCoins = requireChildView<DishTextViewBoldFont>(spinWheelSuccessPopup, R.id.tv_streak_coins)
        val tvTitle = requireChildView<DishTextViewBoldFont>(spinWheelSuccessPopup, R.id.tv_title)
        val tvTotal = requireChildView<DishTextViewMediumFont>(spinWheelSuccessPopup, R.id.tv_total)
        // The popup views are packed into this binding positionally; the cast requires the popup's
        // root view to be a RelativeLayout.
        val wheelShimmer = ChallengeCardShimmerBinding(spinWheelSuccessPopup as RelativeLayout,bonusIv,bonusLl,dailySpinCoinsTv,
            rewardsWonLl,streakCoinsTv,streakIv,streaksKeepEarningBtn,tvSpinStreakDesc,tvStreakCoins,tvTitle,tvTotal)
        val streakIcons = requireChildView<LinearLayout>(root, R.id.streak_icons)
        val titleText = requireChildView<DishTextViewMediumFont>(root, R.id.titleText)
        val wheelView = requireChildView<ImageView>(root, R.id.wheel)
        // Arguments are positional, so their order must match the constructor; swapping two views
        // of the same type would compile yet wire the wrong views. spinWheelRl is passed twice, as
        // the root and as the spin_wheel_rl field.
        binding=SpinWheelBinding(spinWheelRl,Title,backArrow,dailyRewardsPopupBinding,day1,day2,day3,day4,
            day5,day6,day7,freeSpin,pointer,wheel,spinBtn,spinDailyPopUp,spinStreak,spinStreaksPopUp,spinWheelRl,
            wheelShimmer,streakIcons,titleText,wheelView)
        setContentView(binding.root)

        setupScreen()
        binding.spinStreaksPopUp.visibility = View.GONE
        binding.spinDailyPopUp.visibility = View.GONE
        // Index i in this list stands for streak day i + 1, which the fill loop and the spin
        // listener both rely on.
        val listOfItems = listOf(binding.day1,
            binding.day2,binding.day3,
            binding.day4,binding.day5,
            binding.day6,
        binding.day7)

        binding.backArrow.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // With no "spindetails" extra this is null, so values, reward and streak are all null: the
        // wheel gets no items, no circles are filled and the spin button is disabled.
        val challenge: Challenge? = intent?.getParcelableExtra("spindetails")

        val numbers = challenge?.spinValues
        // Shuffled once per onCreate, so the segment order changes each time the screen is
        // created; the same list goes to the listener, which therefore sees the wheel's order.
        var shuffledNumbers = numbers?.shuffled()

        val randomRewardAmount=challenge?.rewardAmount

        var streak = challenge?.currentStreak
        if (shuffledNumbers != null) {

            val wheel = binding.luckyWheel
            val items = ArrayList<WheelItem>().apply {
                // Segments 0 to 11 get a fixed color by position, each with a coin icon sized by
                // getCoinIconRes(value) and the value as its label; for example eight values use
                // the colors from #FE6100 through #448b62 in order.
                for (i in shuffledNumbers.indices) {
                    when (i) {
                        0 -> {
                            val value = shuffledNumbers[0]
                            add(WheelItem("#FE6100",loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)),value.toString()))
                        }
                        1 -> {
                            val value = shuffledNumbers[1]
                            add(WheelItem("#7B88FF", loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)),value.toString() ))
                        }
                        2 -> {
                            val value = shuffledNumbers[2]
                            add(WheelItem("#de6bd2",loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)),value.toString()))
                        }
                        3 -> {
                            val value = shuffledNumbers[3]
                            add(WheelItem("#57C202",loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)),value.toString()))
                        }
                        4 -> {
                            val value = shuffledNumbers[4]
                            add(WheelItem("#5127DD", loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)), value.toString()))
                        }
                        5 -> {
                            val value = shuffledNumbers[5]
                            add(WheelItem("#00CFC3",loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)),value.toString()))
                        }
                        6 -> {
                            val value = shuffledNumbers[6]
                            add(WheelItem("#ff6c6c",loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)),value.toString()))
                        }
                        7 -> {
                            val value = shuffledNumbers[7]
                            add(WheelItem("#448b62",loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)),value.toString()))
                        }
                        8 -> {
                            val value = shuffledNumbers[8]
                            add(WheelItem("#EC4141",loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)),value.toString()))
                        }
                        9 -> {
                            val value = shuffledNumbers[9]
                            add(WheelItem("#9E55E6",loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)),value.toString()))
                        }
                        10 -> {
                            val value = shuffledNumbers[10]
                            add(WheelItem("#FEF409",loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)),value.toString()))
                        }
                        11 -> {
                            val value = shuffledNumbers[11]
                            add(WheelItem("#079988",loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)),value.toString()))
                        }
                        else -> {
                            val value = shuffledNumbers[i]
                            // From the thirteenth segment on, a color is drawn uniformly from
                            // eight choices; choice 6 reuses #FE6100, and choice 7 shows the dark
                            // green ellipse instead of a coin.
                            val randomIndex = (0..7).random()
                            when (randomIndex) {
                                0 -> add(WheelItem("#FE6100",loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)),value.toString()))
                                1 -> add(WheelItem("#7B88FF", loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)),value.toString() ))
                                2 -> add(WheelItem("#de6bd2", loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)),value.toString()))
                                3 -> add(WheelItem("#57C202", loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)),value.toString()))
                                4 -> add(WheelItem("#5127DD", loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)), value.toString()))
                                5 -> add(WheelItem("#00CFC3",loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)),value.toString()))
                                6 -> add(WheelItem("#FE6100", loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value)),value.toString()))
                                7 -> {
                                    // The coin bitmap is still loaded, but the ellipse is what gets shown
                                    loadDrawableBitmap(this@SpinWheelActivity,getCoinIconRes(value))
                                    add(WheelItem("#448b62", loadDrawableBitmap(this@SpinWheelActivity,R.drawable.ic_dark_green_wheel_ellipse),value.toString()))
                                }
                                else -> add(WheelItem("#448b62",loadDrawableBitmap(this@SpinWheelActivity,R.drawable.ic_dark_green_wheel_ellipse),value.toString()))
                            }
                        }
                    }
                }
            }
            // The list is handed to the wheel in shuffled order, so segment k shows
            // shuffledNumbers[k].
            wheel.apply {
                this.setItems(items)
            }

        }
      // Fills the first min(streak, 7) day circles: streak 3 fills day1 to day3, streak 10 is
      // capped at all seven, and a null, zero or negative streak fills none.
      for (i in 0 until minOf(streak ?: 0, listOfItems.size)) {
            listOfItems[i].background = getDrawable(R.drawable.ic_filled_streak_circle)
        }

        // The reward amount is only checked here, not passed on; a non-null shuffled list also
        // means challenge is non-null, since the list comes from it.
        if (shuffledNumbers != null && randomRewardAmount != null) {
            binding.spinBtn.setOnClickListener(SpinButtonListener(challenge,this@SpinWheelActivity,streak,shuffledNumbers, listOfItems))
        } else {
            binding.spinBtn.isEnabled = false;
        }
        // Glow around the free spin icon
        val resourceId = R.drawable.ic_freespin
        // BitmapFactory only decodes raster images, so this path needs ic_freespin to be a bitmap
        // resource; unlike loadDrawableBitmap it does not rasterize vectors.
        val originalBitmap = BitmapFactory.decodeResource(this@SpinWheelActivity.resources, resourceId)

        // Extract the alpha channel to create the glow mask
        val glowMask = originalBitmap.extractAlpha()

        // Create a new bitmap large enough to hold the image and glow
        val glowBitmap = Bitmap.createBitmap(originalBitmap.width + 50, originalBitmap.height + 50, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(glowBitmap)

        // Draw the glow (outer shadow)
        val paint = Paint().apply {
            color = Color.WHITE // Glow color
            // OUTER draws the blur only outside the mask's shape, so the icon itself is not
            // tinted; a canvas over a Bitmap draws in software, where this mask filter takes
            // effect.
            maskFilter = BlurMaskFilter(25f, BlurMaskFilter.Blur.OUTER) // Apply outer blur
        }
        // The halo is drawn first and the icon at the same offset after it, so the icon lands on
        // top of its glow.
        canvas.drawBitmap(glowMask, 25f, 25f, paint)

        // Draw the original image over the glow
        canvas.drawBitmap(originalBitmap, 25f, 25f, null)

        // Set the final glow bitmap to the ImageView
        binding.ivFreeSpin.setImageBitmap(glowBitmap)

        // The observer follows this activity's lifecycle; a Success whose data is not a Boolean
        // throws ClassCastException, and every other result is ignored.
        challengeViewModel.spinResult.observe(this){ result ->
            when(result)
            {
                is NetworkResult.Success -> {
                    spinAllowed = result.data as Boolean
                }
                else -> {

                }
            }
        }

    }

    /**
     * Picks the coin size by value: 5 or less (zero and negatives included) gives xsmall, 6 to 50
     * small, 51 to 250 medium, and anything higher large; for example 100 gives medium and 500
     * gives large.
     */
    fun getCoinIconRes(i: Int): Int {
        return when {
            i <= 5 -> R.drawable.ic_coin_icon_xsmall
            i in 6..50 -> R.drawable.ic_coin_icon_small
            i in 51..250 -> R.drawable.ic_coin_icon_medium
            else -> R.drawable.ic_coin_icon_large
        }
    }
}
