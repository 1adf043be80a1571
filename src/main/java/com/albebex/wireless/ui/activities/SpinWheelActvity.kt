/*
 * Runs a spin-the-wheel reward screen. It reads challenge data from the launching Intent, fills
 * the wheel and seven streak circles, and on a tap both sends a spin request through SpinViewModel
 * and starts a local rotation that stops inside the segment of the reward amount it already has.
 * The request's outcome arrives only as the canSpin flag. The animation-end callback reads that
 * flag 700 ms after the wheel stops to choose between a streak pop-up, a daily pop-up or a
 * blocking error dialog. Every closing handler finishes the activity.
 */
package com.albebex.wireless.ui.activities

import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.VectorDrawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelLazy
import com.albebex.wireless.boostone.R
import com.albebex.wireless.helpers.AnalyticsHelper
import com.albebex.wireless.helpers.AppHelper
import com.albebex.wireless.helpers.AppStartHelper
import com.google.gson.Gson
import ya.WheelItem
import requests.SpinRequestBody
import com.albebex.wireless.model.challenges.Challenge as SpinDetails
import com.albebex.wireless.model.challenges.Link as SpinLink
import models.SpinRequestData
import kotlin.random.Random
import org.json.JSONObject
import databinding.SpinWheelBinding
import viewmodels.SpinViewModel

/**
 * The wheel's landing segment is not computed from the server reply; it is found from rewardAmount
 * in the Intent data, and the reply only decides which pop-up follows.
 */
class SpinWheelActvity : BoostOneBaseActivity() {

    /**
     * Assigned in onCreate before setupViews runs; every other method reads views through it, so
     * none may run before onCreate.
     */
    lateinit var binding: SpinWheelBinding
    /**
     * One player reference is shared by the spin sound and the pop-up sound; each playSound call
     * replaces it, so pauseSound acts on the most recent player.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Stays false until the ViewModel's canSpinState delivers true; showWinPopUp treats false as a
     * failed spin and shows the error dialog, and coins_earned is logged only when it is true.
     */
    var canSpin = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SpinWheelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentStatusBar()

        // Must follow setContentView because setupViews reads and wires the inflated views.
        setupViews()
    }

    // ============================================================================================
    //  Setup
    // ============================================================================================

    /**
     * Sets up initial UI elements and binds click listeners and data from the Intent.
     */
    private fun setupViews() {
        // Both result pop-ups start hidden; only showWinPopUp makes one of them visible.
        binding.spinStreaksPopUp.visibility = View.GONE
        binding.spinDailyPopUp.visibility = View.GONE

        // Seven circles in streak order; markStreakCircles and the animation-end callback both
        // fill them by list index.
        val ivSteakCheckmarks = listOf(
            binding.streakCircle1, binding.streakCircle2, binding.streakCircle3,
            binding.streakCircle4, binding.streakCircle5, binding.streakCircle6,
            binding.streakCircle7
        )
        binding.closeBtn.setOnClickListener { onCloseClicked(it) }

        // A missing extra leaves all four values null, which leaves the wheel empty and disables
        // the spin button below.
        val spinDetails = intent?.getParcelableExtra<SpinDetails>("spindetails")
        val spinValues = spinDetails?.spinValues?.toList()
        val rewardAmount = spinDetails?.rewardAmount
        val previousStreakNumber = spinDetails?.currentStreak

        // Wheel segments follow the order of spinValues; animateWheel finds the landing segment by
        // the reward's index in this same list.
        spinValues?.let { binding.wheel.setItems(createWheelItems(it)) }
        // A missing streak counts as 0, so no circles are filled.
        markStreakCircles(previousStreakNumber ?: 0, ivSteakCheckmarks)

        // The listener is wired only when both values and reward are present; otherwise the button
        // stays disabled and no request can be sent.
        if (spinValues != null && rewardAmount != null) {
            binding.spinButton.setOnClickListener {
                onSpinButtonClicked(spinDetails, previousStreakNumber, spinValues, ivSteakCheckmarks, it)
            }
        } else {
            binding.spinButton.isEnabled = false
        }

        // Gives the free-spin icon a white glow; setBlurredImage enlarges the bitmap to make room
        // for it.
        setBlurredImage(binding.ivFreeSpin, R.drawable.ic_freespin)
    }

    // ============================================================================================
    //  Click Listeners
    // ============================================================================================

    /**
     * Closes this activity.
     */
    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * Requests a spin, logs the event and starts the wheel animation.
     */
    private fun onSpinButtonClicked(
        spinDetails: SpinDetails?,
        previousStreakNumber: Int?,
        spinValues: List<Int>?,
        ivSteakCheckmarks: List<ImageView>,
        view: View
    ) {
        // Sending the request first registers the canSpin observer before the rotation starts, so
        // the flag can arrive during the 2.5 to 5 s spin. The first link must exist and the streak
        // must be non-null, or !! throws.
        requestSpin(spinDetails!!.links!![0])
        AnalyticsHelper.logEvent("spin_initiated", Bundle().apply { putInt("streak_value", previousStreakNumber!!) })
        animateWheel(spinValues!!, spinDetails, ivSteakCheckmarks)
        // Disabled once the spin starts so a second tap can't send another request or restart the
        // rotation; nothing re-enables it, and each pop-up or dialog exit finishes the activity.
        binding.spinButton.isEnabled = false
    }

    /**
     * Dismisses the error dialog and closes the activity.
     */
    private fun onErrorDialogOkClicked(dialog: Dialog, view: View) {
        dialog.dismiss()
        finish()
    }

    /**
     * Closes the streak pop-up and exits the screen.
     */
    private fun onStreakPopUpClosed(view: View) {
        binding.spinStreaksPopUp.visibility = View.GONE
        finish()
    }

    /**
     * Closes the daily pop-up and exits the screen.
     */
    private fun onDailyPopUpClosed(view: View) {
        binding.spinDailyPopUp.visibility = View.GONE
        finish()
    }

    // ============================================================================================
    //  Spin Logic
    // ============================================================================================

    /**
     * Parses spin link and sends a spin request through ViewModel.
     */
    private fun requestSpin(spinLink: SpinLink) {
        val href = spinLink.href
        // The look-behind splits right after the first "com/" and keeps it on the left: for a href
        // ending in com/v1/spin, the second part is v1/spin and the first is everything up to and
        // including com/. A href without com/ gives one element, and urlParts[1] throws
        // IndexOutOfBoundsException.
        val urlParts = href.split("(?<=com/)".toRegex(), limit = 2)

        val meta = spinLink.meta
        // The template body is parsed as JSON and printed again, so Gson maps normalized JSON onto
        // SpinRequestBody; malformed JSON makes the JSONObject constructor throw JSONException.
        val json = JSONObject(meta?.template?.body)

        val jsonString = json.toString()
        val gson = Gson()
        val spinRequestBody = gson.fromJson(jsonString, SpinRequestBody::class.java)

        val spinRequestData = SpinRequestData(spinRequestBody, urlParts[0], urlParts[1])

        // A new lazy is built on each call, but it resolves through this activity's
        // viewModelStore, so both getViewModel calls below get the same SpinViewModel instance
        // kept in that store.
        val spinViewModel = ViewModelLazy(
            SpinViewModel::class,
            { viewModelStore },
            { defaultViewModelProviderFactory },
            ActivityCreationExtrasProvider(null, this)
        )
        // spin is issued before observing, and the observer is tied to this activity's lifecycle.
        getViewModel(spinViewModel).spin(this, spinRequestData)
        getViewModel(spinViewModel).canSpinState().observe(this) { canSpinState ->
            onSpinCanSpinChanged(canSpinState)
        }
    }

    /**
     * Called when observing ViewModel's canSpinState.
     */
    private fun onSpinCanSpinChanged(value: Any?) {
        // Values that aren't Boolean, including null, are ignored and leave canSpin as it was.
        if (value is Boolean) {
            canSpin = value
        }
    }

    /**
     * Animates the wheel for spinning and shows a pop-up after the animation ends.
     */
    private fun animateWheel(
        spinValues: List<Int>,
        spinDetails: SpinDetails,
        ivSteakCheckmarks: List<ImageView>
    ) {
        // Integer division: 8 values give 45° per segment and 7 give 51°, with the remainder
        // dropped; an empty list divides by zero.
        val segmentDegrees = 360 / spinValues.size
        val rewardAmount = spinDetails.rewardAmount
        // True when this spin reaches the target: currentStreak 6 with targetStreak 7 gives 7 >=
        // 7. A null targetStreak throws through !!.
        val streakCompleted = spinDetails.currentStreak + 1 >= spinDetails.targetStreak!!

        // The reward's segment spans half a segment either side of index*segmentDegrees. With 8
        // values and the reward at index 2 that is 90-22=68 to 90+22=112. If the reward isn't in
        // spinValues, indexOf returns -1 and the range centres on -segmentDegrees.
        val startAngle = (spinValues.indexOf(rewardAmount) * segmentDegrees) - (segmentDegrees / 2)
        val endAngle = (spinValues.indexOf(rewardAmount) * segmentDegrees) + (segmentDegrees / 2)
        // 5° are trimmed from each edge so the stop point keeps off a border; the upper bound is
        // exclusive, so the example picks from 73 to 106. nextInt needs startAngle+5 < endAngle-5,
        // which means segmentDegrees/2 of at least 6, so at most 30 values.
        val randomAngle = Random.nextInt(startAngle + 5, endAngle - 5)

        // Adds 5 to 14 whole turns (upper bound exclusive); whole turns don't change where the
        // wheel stops.
        val spins = Random.nextInt(5, 15) * 360
        val duration = Random.nextInt(2500, 5000).toLong()

        // Rotating by 360 - randomAngle brings the point at randomAngle to the wheel's 0°
        // position; randomAngle 80 with 7 turns gives 280 + 2520 = 2800°. The pivot is the view's
        // centre.
        val animation = RotateAnimation(
            0f,
            360f - randomAngle + spins,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.duration = duration
        // Keeps the wheel at its final angle after the animation instead of snapping back to 0°.
        animation.fillAfter = true
        animation.interpolator = AccelerateDecelerateInterpolator()

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Sets mediaPlayer, which pauseSound in onAnimationEnd expects to be non-null.
                playSound(R.raw.spinning_wheel)
            }

            override fun onAnimationEnd(animation: Animation) {
                // The pop-up waits 700 ms after the wheel stops, and showWinPopUp reads canSpin
                // only when the delayed block runs, so a response arriving in that window still
                // counts. Animation callbacks run on the UI thread, whose looper is non-null.
                Handler(Looper.myLooper()!!).postDelayed({
                    showWinPopUp(
                        streakCompleted,
                        rewardAmount,
                        spinDetails.streakRewardAmount,
                        spinDetails.currentStreak
                    )
                }, 700)

                // Reads canSpin now, before the 700 ms wait, so this event needs the response to
                // have arrived by the time the wheel stops.
                if (canSpin) {
                    AnalyticsHelper.logEvent("coins_earned", Bundle().apply {
                        putString("vertical", "spin_and_win")
                        putString("origin", "boost_mobile")
                        putInt("earned_coins", rewardAmount)
                        putInt("streak_value", spinDetails.currentStreak)
                        putBoolean("streak_completed", streakCompleted)
                    })
                }

                // Stops the spinning sound; the pop-up sound later starts through a new player.
                pauseSound()

                val currentStreak = spinDetails.currentStreak
                // Fills the circle after those markStreakCircles filled: with currentStreak 3,
                // indices 0 to 2 were filled at start and index 3 is filled now. getOrNull skips
                // this when the streak is 7 or more, and it runs whether or not canSpin is true.
                ivSteakCheckmarks.getOrNull(currentStreak)?.background =
                    getDrawable(R.drawable.ic_filled_streak_circle)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        binding.wheel?.startAnimation(animation)
    }

    // ============================================================================================
    //  Wheel UI and Bitmap Creation
    // ============================================================================================

    /**
     * Creates a list of [WheelItem] from reward amounts.
     */
    fun createWheelItems(rewardAmounts: List<Int>): List<WheelItem> {
        // Indices 0 to 11 each get a fixed colour and later indices go to createWheelItem; item
        // order matches rewardAmounts, and each icon is chosen from its own amount through
        // getCoinIconRes.
        val wheelItems = mutableListOf<WheelItem>()

        for (i in rewardAmounts.indices) {
            when (i) {
                0 -> wheelItems.add(
                    WheelItem(
                        "#FE6100",
                        loadBitmap(this, getCoinIconRes(rewardAmounts[0])),
                        rewardAmounts[0].toString()
                    )
                )
                1 -> wheelItems.add(
                    WheelItem(
                        "#7B88FF",
                        loadBitmap(this, getCoinIconRes(rewardAmounts[1])),
                        rewardAmounts[1].toString()
                    )
                )
                2 -> wheelItems.add(
                    WheelItem(
                        "#de6bd2",
                        loadBitmap(this, getCoinIconRes(rewardAmounts[2])),
                        rewardAmounts[2].toString()
                    )
                )
                3 -> wheelItems.add(
                    WheelItem(
                        "#57C202",
                        loadBitmap(this, getCoinIconRes(rewardAmounts[3])),
                        rewardAmounts[3].toString()
                    )
                )
                4 -> wheelItems.add(
                    WheelItem(
                        "#5127DD",
                        loadBitmap(this, getCoinIconRes(rewardAmounts[4])),
                        rewardAmounts[4].toString()
                    )
                )
                5 -> wheelItems.add(
                    WheelItem(
                        "#00CFC3",
                        loadBitmap(this, getCoinIconRes(rewardAmounts[5])),
                        rewardAmounts[5].toString()
                    )
                )
                6 -> wheelItems.add(
                    WheelItem(
                        "#ff6c6c",
                        loadBitmap(this, getCoinIconRes(rewardAmounts[6])),
                        rewardAmounts[6].toString()
                    )
                )
                7 -> wheelItems.add(
                    WheelItem(
                        "#448b62",
                        loadBitmap(this, getCoinIconRes(rewardAmounts[7])),
                        rewardAmounts[7].toString()
                    )
                )
                8 -> wheelItems.add(
                    WheelItem(
                        "#EC4141",
                        loadBitmap(this, getCoinIconRes(rewardAmounts[8])),
                        rewardAmounts[8].toString()
                    )
                )
                9 -> wheelItems.add(
                    WheelItem(
                        "#9E55E6",
                        loadBitmap(this, getCoinIconRes(rewardAmounts[9])),
                        rewardAmounts[9].toString()
                    )
                )
                10 -> wheelItems.add(
                    WheelItem(
                        "#FEF409",
                        loadBitmap(this, getCoinIconRes(rewardAmounts[10])),
                        rewardAmounts[10].toString()
                    )
                )
                11 -> wheelItems.add(
                    WheelItem(
                        "#079988",
                        loadBitmap(this, getCoinIconRes(rewardAmounts[11])),
                        rewardAmounts[11].toString()
                    )
                )
                else -> {
                    // Only reached for lists of 13 or more values.
                    wheelItems.add(createWheelItem(rewardAmounts[i]))
                }
            }
        }
        return wheelItems
    }

    /**
     * Creates a WheelItem with a randomly picked color for rewards beyond the twelfth.
     */
    private fun createWheelItem(reward: Int): WheelItem {
        val rewardCoins = reward
        // randomInt includes both ends, so eight results are possible.
        val randomNumber = randomInt(0, 7)
        when (randomNumber) {
            0 -> return WheelItem(
                "#FE6100",
                loadBitmap(this, getCoinIconRes(reward)),
                reward.toString()
            )
            1 -> return WheelItem(
                "#7B88FF",
                loadBitmap(this, getCoinIconRes(reward)),
                reward.toString()
            )
            2 -> return WheelItem(
                "#de6bd2",
                loadBitmap(this, getCoinIconRes(reward)),
                reward.toString()
            )
            3 -> return WheelItem(
                "#57C202",
                loadBitmap(this, getCoinIconRes(reward)),
                reward.toString()
            )
            4 -> return WheelItem(
                "#5127DD",
                loadBitmap(this,getCoinIconRes(reward)),
                reward.toString()
            )
            5 -> return WheelItem(
                "#00CFC3",
                loadBitmap(this,getCoinIconRes(reward)),
                reward.toString()
            )
            6 -> return WheelItem(
                "#FE6100",
                loadBitmap(this,getCoinIconRes(reward)),
                reward.toString()
            )
            7 -> WheelItem(
                "#448b62",
                loadBitmap(this,getCoinIconRes(reward)),
                reward.toString()
            )
        }

        // Reached for result 7 and for any value the returns above don't cover; this item uses the
        // ellipse drawable as its icon instead of a coin icon.
        return WheelItem(
            "#448b62",
            loadBitmap(this, R.drawable.ic_dark_green_wheel_ellipse),
            rewardCoins.toString()
        )
    }

    /**
     * Converts a VectorDrawable into a Bitmap.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun vectorToBitmap(drawable: VectorDrawable): Bitmap {
        // Sized to the drawable's intrinsic pixels; a zero or negative intrinsic size makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds must be set before draw so the vector fills the whole bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Loads a drawable resource as a Bitmap, either directly or by converting a VectorDrawable.
     */
    private fun loadBitmap(context: Context, drawableResId: Int): Bitmap {
        // Only bitmap and vector resources are accepted; any other drawable type, such as a shape,
        // throws, so every icon passed in must be one of the two.
        val drawable = ContextCompat.getDrawable(context, drawableResId)
        return when (drawable) {
            is BitmapDrawable -> {
                // Decodes the resource again by id instead of reusing the drawable's bitmap.
                BitmapFactory.decodeResource(context.resources, drawableResId)
            }
            is VectorDrawable -> {
                vectorToBitmap(drawable)
            }
            else -> {
                throw IllegalArgumentException("unsupported drawable type")
            }
        }
    }

    fun getCoinIconRes(rewardAmount: Int): Int {
        // Up to 5 (including 0 and negatives) is extra small, 6 to 50 small, 51 to 250 medium,
        // above 250 large; 100 picks medium.
        return when {
            rewardAmount <= 5 -> R.drawable.ic_coin_icon_xsmall
            rewardAmount in 6..50 -> R.drawable.ic_coin_icon_small
            rewardAmount in 51..250 -> R.drawable.ic_coin_icon_medium
            else -> R.drawable.ic_coin_icon_large
        }
    }

    // ============================================================================================
    //  Sound
    // ============================================================================================

    /**
     * Loads a sound and starts it once the player is prepared.
     */
    fun playSound(@RawRes soundId: Int) {
        // MediaPlayer.create returns a player already prepared, or null when creation fails, so
        // start can follow at once.
        mediaPlayer = MediaPlayer.create(this, soundId)
        mediaPlayer?.let { onSoundPrepared(it) }
    }

    private fun onSoundPrepared(player: MediaPlayer) {
        // Starts the field, not the parameter; both refer to the same player when called from
        // playSound.
        mediaPlayer?.start()
    }

    fun pauseSound() {
        // Requires an earlier playSound whose create succeeded; otherwise !! throws.
        mediaPlayer!!.pause()
    }

    // ============================================================================================
    //  Helpers
    // ============================================================================================

    private fun markStreakCircles(streakValue: Int, ivSteakCheckmarks: List<ImageView>){
        // Fills circles 0 to streakValue-1, capped at the circle count: streak 3 fills three,
        // streak 9 fills all seven, and 0 or a negative value fills none.
        for (i in 0 until minOf(streakValue, ivSteakCheckmarks.size)) {
            ivSteakCheckmarks[i].background = getDrawable(R.drawable.ic_filled_streak_circle)
        }
    }

    fun randomInt(from: Int, to: Int): Int {
        // Both bounds are inclusive; when from equals to, the result is from.
        if (from > to) {
            throw IllegalArgumentException("Illegal Argument")
        }
        return (from..to).random()
    }

    fun showErrorDialog(enabled: Boolean) {
        // Does nothing when enabled is false.
        if (enabled) {
            val errorDialog = Dialog(this)
            errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so back presses and outside taps don't dismiss it; only the OK
            // button closes it and finishes the activity.
            errorDialog.setCancelable(false)
            errorDialog.setContentView(R.layout.something_went_wrong_dialog)

            errorDialog.findViewById<TextView>(R.id.error_message_tv).text = getString(R.string.error_message)

            val window = errorDialog.window
            // The transparent window background lets only the layout's own content show, without
            // the default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val okButton = errorDialog.findViewById<Button>(R.id.okBtn)
            okButton.setOnClickListener { onErrorDialogOkClicked(errorDialog, it) }

            errorDialog.show()
        }
    }

    /**
     * Shows the streak or daily reward pop-up, or the error dialog when spinning failed.
     */
    private fun showWinPopUp(streakCompleted: Boolean, rewardAmount: Int, streakRewardAmount: Int, currentStreak: Int) {
        // Branch order decides the result: a completed streak with a granted spin shows the streak
        // pop-up, a granted spin otherwise shows the daily pop-up, and canSpin false, including
        // when no response has arrived yet, shows only the error dialog.
        if (streakCompleted && canSpin) {
            AppStartHelper.onStreakCompleted()

            val paintTitle = binding.streakPopUp.title.paint
            val paintStreak = binding.streakPopUp.spinStreak.paint

            val shaderTitle = getLinearShader(
                getString(R.string.woohoo),
                binding.streakPopUp.title.textSize,
                paintTitle,
                "#FE6100",
                "#FEB800"
            )
            // The streak pop-up shows the combined total: streakRewardAmount 50 plus rewardAmount
            // 10 gives 60.
            val shaderStreak = getLinearShader(
                (streakRewardAmount + rewardAmount).toString(),
                binding.streakPopUp.streakCount.textSize,
                paintStreak,
                "#FE6100",
                "#FEB800"
            )

            // A shader on the paint is used in place of the paint's solid colour when the text
            // draws; the solid colour is set as well.
            binding.streakPopUp.title.paint.shader = shaderTitle
            binding.streakPopUp.streakCount.paint.shader = shaderStreak
            binding.streakPopUp.title.setTextColor(Color.parseColor("#FE6100"))
            binding.streakPopUp.streakCount.setTextColor(Color.parseColor("#FE6100"))

            binding.spinStreaksPopUp.visibility = View.VISIBLE
            binding.streakPopUp.title.text = getString(R.string.woohoo)
            binding.streakPopUp.streakLabel.text = getString(R.string.spin_wheel_streak_text)
            binding.streakPopUp.streakCount.text = (streakRewardAmount + rewardAmount).toString()
            binding.streakPopUp.dailyText.text =
                HtmlCompat.fromHtml(getString(R.string.daily_spin, rewardAmount), HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.streakPopUp.spinStreak.text =
                HtmlCompat.fromHtml(getString(R.string.spin_streak, streakRewardAmount), HtmlCompat.FROM_HTML_MODE_LEGACY)

            // Both the streak and daily branches log the same result and coin events; the error
            // branch logs neither.
            AppHelper.logSpinResult(currentStreak.toString(), rewardAmount.toString())
            AppHelper.logCoinsEarned(rewardAmount.toString(), "boost_mobile", currentStreak.toString())

            // Creates a new player in mediaPlayer, replacing the spin-sound player.
            playSound(R.raw.pop_up_sound)

            binding.streakPopUp.closeBtn.setOnClickListener { onStreakPopUpClosed(it) }

        } else if (canSpin) {
            val paintTitle = binding.dailyPopUp.congrats.paint
            val paintDaily = binding.dailyPopUp.count.paint

            val shaderTitle = getLinearShader(
                getString(R.string.congrats),
                binding.dailyPopUp.congrats.textSize,
                paintTitle,
                "#FE6100",
                "#FEB800"
            )
            val shaderDaily = getLinearShader(
                rewardAmount.toString(),
                binding.dailyPopUp.count.textSize,
                paintDaily,
                "#FE6100",
                "#FEB800"
            )
            binding.dailyPopUp.congrats.paint.shader = shaderTitle
            binding.dailyPopUp.count.paint.shader = shaderDaily
            binding.dailyPopUp.congrats.setTextColor(Color.parseColor("#FE6100"))
            binding.dailyPopUp.count.setTextColor(Color.parseColor("#FE6100"))

            binding.spinDailyPopUp.visibility = View.VISIBLE
            binding.dailyPopUp.congrats.text = getString(R.string.congrats)
            binding.dailyPopUp.dailyText.text = getString(R.string.spin_wheel_daily_text, rewardAmount)
            binding.dailyPopUp.count.text = rewardAmount.toString()

            AppHelper.logSpinResult(currentStreak.toString(), rewardAmount.toString())
            AppHelper.logCoinsEarned(rewardAmount.toString(), "boost_mobile", currentStreak.toString())

            playSound(R.raw.pop_up_sound)

            binding.dailyPopUp.closeBtn.setOnClickListener { onDailyPopUpClosed(it) }

        } else {
            showErrorDialog(true)
        }
    }

    private fun setBlurredImage(imageView: ImageView, drawable: Int) {
        // BitmapFactory only decodes raster resources; a vector resource gives null here and the
        // next line fails.
        val originalBitmap = BitmapFactory.decodeResource(resources, drawable)
        // extractAlpha keeps only the alpha channel, giving a mask that the paint colour tints
        // white.
        val shadowBitmap = originalBitmap.extractAlpha()
        // 25 px of padding on every side leaves room for the glow: a 100×100 image becomes
        // 150×150.
        val blurredBitmap = Bitmap.createBitmap(originalBitmap.width + 50, originalBitmap.height + 50, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(blurredBitmap)

        val paint = Paint()
        paint.color = Color.WHITE
        // OUTER blur draws only a 25 px halo outside the mask's shape and leaves the inside empty.
        paint.maskFilter = BlurMaskFilter(25f, BlurMaskFilter.Blur.OUTER)

        canvas.drawBitmap(shadowBitmap, 25f, 25f, paint)

        // Drawn second at the same offset so the original sits on top of its halo.
        canvas.drawBitmap(originalBitmap, 25f, 25f, null)

        imageView.setImageBitmap(blurredBitmap)
    }

    /**
     * The gradient runs diagonally from the text's top-left to (text width, text size): text 120
     * px wide at size 40 spans (0,0) to (120,40), and REPEAT restarts the colours beyond that.
     */
    private fun getLinearShader(
        text: String,
        textSize: Float,
        paint: Paint,
        color1: String,
        color2: String
    ) = LinearGradient(
        0f,
        0f,
        paint.measureText(text),
        textSize,
        Color.parseColor(color1),
        Color.parseColor(color2),
        Shader.TileMode.REPEAT
    )

    /**
     * Reading value resolves the ViewModel on first access; later reads return the same cached
     * instance.
     */
    private fun getViewModel(lazy: Lazy<SpinViewModel>): SpinViewModel {
        return lazy.value
    }

}
