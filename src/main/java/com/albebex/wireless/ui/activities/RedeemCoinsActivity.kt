package com.albebex.wireless.ui.activities

import account.AccountInfo
import analytics.AnalyticsTracker2
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import base.BaseActivity
import com.albebex.wireless.boostone.R
import com.albebex.wireless.network.NetworkResult
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import databinding.ActivityRedeemCoinsBinding
import events.AnalyticsEvent
import model.CoinsResponse
import model.RedeemCoinsConditions
import model.RedeemResponse
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.NumberFormatter
import viewmodel.CoinsViewModel
import viewmodel.DealsViewModel

class RedeemCoinsActivity : BaseActivity() {

    val viewModel: CoinsViewModel by viewModel()
    lateinit var binding: ActivityRedeemCoinsBinding
    val dealsViewModel: DealsViewModel by viewModels()
    var conditions: RedeemCoinsConditions? = null
    var mediaPlayer: MediaPlayer? = null
    val analytics: AnalyticsTracker2 by inject()
    private val pointsRepository: AccountInfo by inject()
    private val strings: FirebaseRemoteConfig = Firebase.remoteConfig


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

        val condString = strings.getString("redeem_coins_conditions")
        conditions = Gson().fromJson(condString, RedeemCoinsConditions::class.java)

        viewModel.loadCoins()

        viewModel.redeemResult.observe(this) {
            when(it) {
                is NetworkResult.Success -> {
                    val response: RedeemResponse = it.data
                    binding.emptyTransView.visibility = View.VISIBLE
                    binding.coinsPopup.visibility= View.VISIBLE

                    // Coins Popup Details
                    val balanceDollars = response.getRedeemedDollorValue()

                    val coinsCardBalance = "%.2f".format(balanceDollars)

                    val coinsCardBalanceWithStaticText =
                        String.format(getString(R.string.will_be_credited_to_your_boost_mobile_account_within_24_hours), coinsCardBalance)

                    val origin = binding.newRedeemCoinsPopup.successPopupTitle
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
                    mediaPlayer?.setOnPreparedListener { mediaPlayer!!.start() }


                    analytics.logEvent("coins_redeemed",Bundle().apply {
                        putInt("redemption_coins",points)
                        putFloat("redemption_value",dollarValue.toFloat())
                    })
                    analytics.trackEvent(AnalyticsEvent.COINS_REDEEMED)
                }
                is NetworkResult.Failure -> {
                    binding.emptyTransView.visibility = View.GONE
                    binding.niceWorkErrorFrameLayout.visibility = View.VISIBLE
                    val heightInPx = resources.displayMetrics.heightPixels
                    val cardHeight = heightInPx * 0.517f
                    binding.niceWorkErrorLayout.cardView.layoutParams.height = cardHeight.toInt()

                    binding.niceWorkErrorLayout.goBack.setOnClickListener {
                        onBackPressed()
                    }
                }
                else -> {}
            }
            binding.redeemPointsLayout.processingBtn?.visibility = View.INVISIBLE
            binding.redeemPointsLayout.applyCreditBtn?.visibility = View.VISIBLE
        }

        viewModel.coinsResult.observe(this) {
            when(it) {
                is NetworkResult.Success -> {
                    val response: CoinsResponse = it.data
                    val dollars = response.getTotalpoints().toFloat() / conditions?.dollarToCoinsValue!!
                    val dollarsFormat = "%.2f".format(dollars)

                    points = response.getTotalpoints()
                    dollarValue = dollarsFormat.toDouble()


                        binding.coinsAmountShimmer.visibility = View.GONE
                        binding.coinValue.visibility = View.VISIBLE
                        binding.dollarValue.visibility = View.VISIBLE

                        // Setting up the View
                        binding.backArrow.setOnClickListener{
                            super.onBackPressed()
                        }


                        binding.goBackBtn.setOnClickListener {
                            super.onBackPressed()
                        }

                        binding.newRedeemCoinsPopup.dismissBtn.setOnClickListener {
                            binding.coinsPopup.visibility = View.GONE
                            binding.emptyTransView.visibility = View.GONE
                            binding.backArrow.isEnabled = true
                            mediaPlayer?.stop()
                            viewModel.loadCoins()
                        }

                        binding.newRedeemCoinsPopup.shareBadgeBtn.setOnClickListener {
                            binding.newRedeemCoinsPopup.dismissBtn.performClick()
                        }

                        val conditionsString: String = strings.getString("redeem_coins_conditions")
                        conditions = Gson().fromJson(conditionsString, RedeemCoinsConditions::class.java)

                        // Setting up balance dollar
                        val formattedDollarBalance = "%.2f".format(dollarValue)
                        val dollarBalanceAmount = points.toDouble()

                        binding.coinValue.text = NumberFormatter.formatNumber(points)
                        binding.dollarValue.text = "$"+formattedDollarBalance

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
