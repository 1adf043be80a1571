/*
 * Shows the user's coin balance with its dollar value, and then either offers a redemption or
 * explains why there are too few coins. After a redemption attempt it shows a success popup or an
 * error card. onCreate parses redemption conditions from a remote-config JSON string, asks the
 * view model to load coins and observes two LiveData streams. coinsResult fills the balance screen
 * and wires the buttons, while redeemResult shows the outcome. The coins observer writes points
 * and dollarValue, and the redeem observer and the Compose button read them. Dismissing the
 * success popup reloads coins, so the balance screen refreshes after each redemption.
 */
package com.albebex.wireless.ui.activities

import analytics.AnalyticsTracker
import coins.CoinsRepository
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import base.BaseActivity
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.model.Points as CoinsResponse
import com.albebex.wireless.boostone.model.RedeemCoinsConditions
import com.albebex.wireless.boostone.model.RedeemPointsResponse as RedeemResponse
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import databinding.ActivityRedeemCoinsBinding
import events.AnalyticsEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.NumberFormatter
import result.LoginResult
import result.Success
import viewmodel.CoinsViewModel

class RedeemCoinsActivity : BaseActivity() {

    val viewModel: CoinsViewModel by viewModel()
    lateinit var binding: ActivityRedeemCoinsBinding
    /**
     * Stays null until the JSON is parsed. The coins observer returns early while it is null,
     * before dividing by its rate.
     */
    var conditions: RedeemCoinsConditions? = null
    var mediaPlayer: MediaPlayer? = null
    val analytics: AnalyticsTracker by inject()
    private val pointsRepository: CoinsRepository by inject()
    private val strings: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    private val moshi: Moshi by inject()


    /**
     * Holds the last loaded balance and stays 0 until the first coins success, so a redeem result
     * arriving earlier would be logged with zeros.
     */
    private var points = DEFAULT_STATE
    private var dollarValue = DEFAULT_STATE.toDouble()

    companion object {
        private const val DEFAULT_STATE = 0
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRedeemCoinsBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Setting gradient colors
        val window = window
        val background = resources.getDrawable(R.drawable.redeem_screen_gradient)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(background)

        // Parsed here so the conversion rate is already there when the first coins result arrives.
        val condString = strings.getString("redeem_coins_conditions")
        conditions = moshi.adapter(RedeemCoinsConditions::class.java).fromJson(condString)

        // Called before the observers are attached, which still works because LiveData delivers
        // its latest value to an observer when it starts observing.
        viewModel.loadCoins()

        viewModel.redeemResult.observe(this) {
            when(it) {
                is Success -> {
                    val response: RedeemResponse = it.data
                    binding.emptyTransView.visibility = View.VISIBLE
                    binding.coinsPopup.visibility= View.VISIBLE

                    // Coins Popup Details
                    val balanceDollars = response.redeemedDollorValue

                    // Formats with two decimals, so a value of 25.5 is shown as "25.50".
                    val coinsCardBalance = "%.2f".format(balanceDollars)

                    val coinsCardBalanceWithStaticText =
                        String.format(getString(R.string.will_be_credited_to_your_boost_mobile_account_within_24_hours), coinsCardBalance)

                    val origin = binding.newRedeemCoinsPopup.successPopupTitle
                    // The gradient spans the measured width of the success text, so the colour
                    // runs from orange to yellow across the word and then repeats past it.
                    val width = origin.paint.measureText(getString(R.string.success))
                    val textShader: Shader = LinearGradient(
                        0f, 0f, width, origin.textSize,
                        Color.parseColor("#FE6100"),
                        Color.parseColor("#FEB800"),
                        Shader.TileMode.REPEAT
                    )

                    binding.newRedeemCoinsPopup.successPopupTitle.paint.shader = textShader
                    binding.newRedeemCoinsPopup.successPopupTitle.setTextColor(Color.parseColor("#FE6100"))

                    binding.newRedeemCoinsPopup.successPopupTitle.text = getString(R.string.success)
                    binding.newRedeemCoinsPopup.successPopupDesc.text = coinsCardBalanceWithStaticText
                    binding.newRedeemCoinsPopup.amount.text = "$coinsCardBalance"

                    mediaPlayer = MediaPlayer.create(this, R.raw.pop_up_sound)
                    mediaPlayer?.start()


                    // These values come from the last coins load, so they describe the balance
                    // before this redemption.
                    analytics.logEvent("coins_redeemed",Bundle().apply {
                        putInt("redemption_coins",points)
                        putFloat("redemption_value",dollarValue.toFloat())
                    })
                    analytics.logEvent(AnalyticsEvent.COINS_REDEEMED.eventName, null)
                }
                is LoginResult.Error -> {
                    binding.emptyTransView.visibility = View.GONE
                    binding.niceWorkErrorFrameLayout.visibility = View.VISIBLE
                    // The error card takes 51.7% of the screen height, so on a 2000 px screen it
                    // is 1034 px tall.
                    val heightInPx = resources.displayMetrics.heightPixels
                    val cardHeight = heightInPx * 0.517f
                    binding.niceWorkErrorLayout.cardView.layoutParams.height = cardHeight.toInt()

                    binding.niceWorkErrorLayout.goBack.setOnClickListener {
                        onBackPressed()
                    }
                }
                else -> {}
            }
            // Runs after every result, the else case included, so the processing indicator is
            // hidden and the apply button comes back whatever the outcome.
            binding.redeemPointsLayout.processingBtn?.visibility = View.INVISIBLE
            binding.redeemPointsLayout.applyCreditBtn?.visibility = View.VISIBLE
        }

        viewModel.coinsResult.observe(this) {
            when(it) {
                is Success -> {
                    val response: CoinsResponse = it.data
                    // Converts coins to dollars at the configured rate, so with a rate of 100,
                    // 25000 coins gives 250.0. If conditions is null, the label return skips the
                    // rest of this update.
                    val dollars = response.totalPoints.toFloat() / (conditions?.dollarToCoinsValue ?: return@observe)
                    val dollarsFormat = "%.2f".format(dollars)

                    points = response.totalPoints
                    // Rounds to two decimals by turning the formatted string back into a number.
                    dollarValue = dollarsFormat.toDouble()


                        binding.coinsAmountShimmer.visibility = View.GONE
                        binding.coinValue.visibility = View.VISIBLE
                        binding.dollarValue.visibility = View.VISIBLE

                        // Setting up the View
                        binding.backArrow.setOnClickListener{
                            // Each coins success sets these listeners again, and replacing a click
                            // listener removes the previous one.
                            super.onBackPressed()
                        }


                        binding.goBackBtn.setOnClickListener {
                            super.onBackPressed()
                        }

                        // Hides the popup and its backdrop, stops the sound and reloads coins,
                        // which runs this observer again with the new balance.
                        binding.newRedeemCoinsPopup.dismissBtn.setOnClickListener {
                            binding.coinsPopup.visibility = View.GONE
                            binding.emptyTransView.visibility = View.GONE
                            binding.backArrow.isEnabled = true
                            mediaPlayer?.stop()
                            viewModel.loadCoins()
                        }

                        // The share button does exactly what the dismiss button does.
                        binding.newRedeemCoinsPopup.shareBadgeBtn.setOnClickListener {
                            binding.newRedeemCoinsPopup.dismissBtn.performClick()
                        }

                        // Parsed again on each success, so a reload picks up the current
                        // remote-config value.
                        val conditionsString: String = strings.getString("redeem_coins_conditions")
                        conditions = moshi.adapter(RedeemCoinsConditions::class.java).fromJson(conditionsString)

                        // Setting up balance dollar
                        val formattedDollarBalance = "%.2f".format(dollarValue)
                        // Despite its name this holds the coin count, not dollars, so the 200
                        // threshold below is applied to coins.
                        val dollarBalanceAmount = points.toDouble()

                        binding.coinValue.text = NumberFormatter.formatNumber(points)
                        binding.dollarValue.text = "$"+formattedDollarBalance

                        // The two branches split on 200 coins. With 250 coins the screen shows the
                        // enough-coins texts and the redeem button. With 150 coins it shows the
                        // not-enough texts and the go-back button.
                        if (dollarBalanceAmount >= 200.0) {
                            binding.redemptionDescription.text = conditions!!.enoughCoinsDescription
                            binding.redemptionDisclaimer.text = conditions!!.enoughCoinsMessage
                            binding.redemptionDescriptionInvalid.visibility = View.GONE
                            binding.goBackBtn.visibility = View.GONE
                            binding.redeemBtn.visibility = View.VISIBLE
                        } else if (dollarBalanceAmount < 200.0) {
                            binding.redemptionDescriptionInvalid.text = conditions!!.notEnoughCoinsDescription
                            binding.redemptionDescription.visibility = View.GONE
                            binding.redemptionDisclaimer.text = conditions!!.notEnoughCoinsMessage
                            binding.goBackBtn.visibility = View.VISIBLE
                            binding.redeemBtn.visibility = View.GONE
                        }


                        val modifier: Modifier = Modifier
                        binding.redeemBtn.setContent {
                            DishThemeSetup {
                                RedeemBtnWithShimmer(modifier = modifier, shimmerPlaceHolder = {
                                                                       RoundedShimmerPlaceHolder(width = 200.dp, height = 70.dp)
                                }){

                                    // For whole coin counts, more than 199 is the same as the 200
                                    // or more test above, so the Compose button appears only when
                                    // the redeem branch was taken.
                                    if(points > 199){
                                        RedeemButton(defDollarValue = dollarValue)
                                    }
                                }
                            }

                        }

                    }
                else -> {}


            }
        }

    }
}
