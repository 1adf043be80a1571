/*
 * Hosts the coin redemption screen. onCreate inflates the view binding, gives the window a
 * transparent status bar over a drawn background, then parses redemption conditions from a remote
 * config JSON string with Moshi. The views are then driven by two observers: each redeemCoinsState
 * value toggles the loading layer, check button and message views, and each coinsCardData emission
 * sets isProcessing and shows the check button. binding must be assigned before either observer
 * runs, and the order of steps in onCreate ensures it.
 */
package com.albebex.wireless.app_boostone.ui.screens.redeemcoins

import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.isVisible
import base.BaseActivity
import coinredemption.RedeemCoinsViewModel
import com.albebex.wireless.app_boostone.R
import com.google.android.gms.common.api.internal.j0_2
import com.squareup.moshi.Moshi
import config.RemoteConfigRepository
import databinding.RedeemCoinsBinding
import model.RedeemCoinsConditions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedeemCoinsActivity : BaseActivity() {
    /**
     * lateinit, so reading it before onCreate assigns the inflated binding throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RedeemCoinsBinding

    private val viewModel by viewModel<RedeemCoinsViewModel>()
    private val moshi by inject<Moshi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val prefs by inject<SharedPreferences>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val remoteConfig by inject<RemoteConfigRepository>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private var conditions: RedeemCoinsConditions? = null
    /**
     * Held as Compose state, so any composition reading its value recomposes when it changes.
     */
    private val isProcessing = mutableStateOf(false)
    private var mediaPlayer: MediaPlayer? = null
    private var retryCount = 0
    private var amount: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RedeemCoinsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Change status bar color
        with(window) {
            val windowBackgroundDrawable = getDrawable(R.drawable.window_background)

            // statusBarColor on the next line takes effect only while this flag is set.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = getColor(android.R.color.transparent)

            // Set the window background drawable to the window
            setBackgroundDrawable(windowBackgroundDrawable)
        }

        // Parse the conditions from remote config; left null when the JSON cannot be parsed
        val conditionsJson = remoteConfig.getString("redeem_coins_conditions")
        val moshiInstance = moshi
        // Besides the failure path below, fromJson can itself return null when the string is the
        // JSON literal null, so conditions may be null either way.
        conditions = try {
            moshiInstance.adapter(RedeemCoinsConditions::class.java).fromJson(conditionsJson)
        } catch (e: Exception) {
            Log.e(
                "Moshi",
                "parseSafely(): cannot parse an object <" + RedeemCoinsConditions::class.java.simpleName + ">",
                e
            )
            null
        }

        // Bound to this activity's lifecycle, so states arrive only while the screen is at least
        // started; Idle leaves every view as it was.
        viewModel.redeemCoinsState.observe(this) { state ->
            when (state) {
                is RedeemCoinsViewModel.RedeemCoinsState.Idle -> {
                }

                is RedeemCoinsViewModel.RedeemCoinsState.Loading -> {
                    binding.btnCheck.isVisible = true
                    binding.layerLoading.isVisible = true
                    binding.tvLoadingMessage.text = state.message
                    binding.tvMessagePrimary.isVisible = false
                    binding.tvMessageSecondary.isVisible = false
                }

                is RedeemCoinsViewModel.RedeemCoinsState.Success -> {
                    // The secondary message is not touched here, so it keeps whatever visibility
                    // the last Loading state gave it.
                    binding.layerLoading.isVisible = false
                    binding.btnCheck.isVisible = false
                    binding.tvMessagePrimary.isVisible = true
                }

                is RedeemCoinsViewModel.RedeemCoinsState.Failure -> {
                    binding.layerLoading.isVisible = true
                    binding.btnCheck.isVisible = true
                    binding.tvLoadingMessage.text = state.message
                }
            }
        }

        // The emitted value is ignored: every emission sets isProcessing to true and shows the
        // check button.
        j0_2.N(viewModel.coinsCardData).observe(this) {
            binding.apply {
                isProcessing.value = true
                btnCheck.isVisible = true
            }
        }
    }
}
