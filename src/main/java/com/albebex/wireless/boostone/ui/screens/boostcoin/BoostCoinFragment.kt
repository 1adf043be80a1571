/*
 * Shows the user's coin balance and wires up two reward sources: a rewarded video through
 * IronSource and an offer wall through Tapjoy, both started in onCreate with the session user id
 * and keys from remote config. The fragment is itself the Tapjoy placement listener, so request
 * success or failure sets the view model's placement-ready flag, and onResume requests offer-wall
 * content again. onViewCreated keeps the latest value from the view model's placementReady flow
 * and the latest wallet balance in locals that both observers capture, and each change redraws
 * through updateCoinsView. That method shows a dollar-value panel for users with a session token,
 * and a donut of coins against the bill total for everyone else.
 */
package com.albebex.wireless.boostone.ui.screens.boostcoin

import androidx.lifecycle.asLiveData
import com.squareup.moshi.Moshi
import databinding.BoostCoinBinding
import wallet.WalletHolder
import session.SessionStore
import config.RemoteConfigHolder
import coins.BoostCoinViewModel
import coins.RewardedVideoCallback
import coins.TapjoyConnectCallback
import format.formatCoins
import format.formatCoinsPlain
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.model.Points
import com.albebex.wireless.boostone.model.RedeemCoinsConditions
import com.albebex.wireless.boostone.model.bill.BillDetails
import com.albebex.wireless.boostone.model.challenges.Challenge
import com.albebex.wireless.boostone.ui.bindDiscountText
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.Placement
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.Tapjoy
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import java.util.Hashtable

class BoostCoinFragment :
    Fragment(R.layout.boost_coin),
    TJPlacementListener {

    private val userSessionLazy: Lazy<SessionStore> = inject()

    private val remoteConfigLazy: Lazy<RemoteConfigHolder> = inject()

    private val moshiLazy: Lazy<Moshi> = inject()

    /**
     * Koin's viewModel() scopes WalletHolder to this fragment, so its balance LiveData lasts as
     * long as the fragment does.
     */
    private val walletLazy: Lazy<WalletHolder> = viewModel()

    private val viewModelLazy: Lazy<BoostCoinViewModel> = viewModel()

    val viewModel: BoostCoinViewModel get() = viewModelLazy.value

    /**
     * Only the watch-video click reads this, and nothing in this class sets it, so the video can
     * play only after other code sets it to true and a placement is present.
     */
    var rewardReady = false

    var rewardedVideoPlacement: Placement? = null

    /**
     * Nothing in this class assigns this; while it is null, the request in onResume and the
     * offer-wall click both do nothing.
     */
    var offerWallPlacement: TJPlacement? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /** RewardedVideo */
        IronSource.setLevelPlayRewardedVideoListener(RewardedVideoCallback(this))
        // The same session id becomes the IronSource static and dynamic user id and, below, the
        // Tapjoy user id.
        val userId = userSessionLazy.value.getUserId()
        IronSource.setUserId(userId)
        IronSource.setDynamicUserId(userId)
        val ironSourceAppKey = remoteConfigLazy.value.remoteConfig.getString("ironsource_app_key")
        IronSource.init(requireActivity(), ironSourceAppKey)
        /** OfferWall */
        viewModel.setPlacementReady(reward = false)
        // Tapjoy.connect takes its options as a Hashtable; here logging is on, the user id is
        // passed, and the connect result goes to TapjoyConnectCallback with this fragment.
        val tapjoyConnectFlags = Hashtable<String, Any>()
        tapjoyConnectFlags["TJC_OPTION_ENABLE_LOGGING"] = "true"
        tapjoyConnectFlags["TJC_OPTION_USER_ID"] = userSessionLazy.value.getUserId()
        Tapjoy.connect(requireActivity().applicationContext, remoteConfigLazy.value.remoteConfig.getString("tapjoy_sdk_key"), tapjoyConnectFlags, TapjoyConnectCallback(this))
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset to false before the new request, so the screen shows not-ready until
        // onRequestSuccess or onRequestFailure reports back.
        if (Tapjoy.isConnected()) {
            viewModel.setPlacementReady(reward = false)
            offerWallPlacement?.requestContent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Latest values of both sources, rendered together once the balance is known
        var billDetails: BillDetails? = null
        var points: Points? = null
        super.onViewCreated(view, savedInstanceState)
        val g = BoostCoinBinding.bind(view)

        /** Update discount text */
        bindDiscountText(g.discountDetails, emptyList(), getString(R.string.redemption_rate))

        /** Navigate to USD options */
        g.donutView.setOnClickListener {
            findNavController().navigate(BoostCoinFragmentDirections.actionToUsd())
        }

        /** Navigate to watch video */
        g.watchVideo.setOnClickListener {
            // Taps are silently ignored until the reward is ready and a placement exists.
            if (rewardReady) {
                rewardedVideoPlacement?.let { IronSource.showRewardedVideo(it.placementName) }
            }
        }

        /** Navigate to offer wall */
        g.offerWall.setOnClickListener {
            offerWallPlacement?.showContent()
        }

        /** Set challenges status */
        val challenges = listOf(Challenge(type = "video"), Challenge(type = "offer-wall"))

        // Bonus coins are hidden unconditionally; the loop below never shows them.
        g.bonusCoins.isVisible = false

        // The challenge list is fixed above, so both containers always become visible, and their
        // coin labels are raw remote-config strings; an unmatched type would leave its views
        // untouched.
        challenges.forEach { challenge ->
            when (challenge.type) {
                "video" -> {
                    g.watchVideoContainer.isVisible = true
                    g.watchVideoCoins.text = remoteConfigLazy.value.remoteConfig.getString("watch_videos_coins")
                }
                "offer-wall" -> {
                    g.offersContainer.isVisible = true
                    g.offerWallCoins.text = remoteConfigLazy.value.remoteConfig.getString("complete_offers_coins")
                }
            }
        }
        /** Observe bill details */
        viewModel.placementReady.asLiveData().observe(viewLifecycleOwner) { details ->
            billDetails = details
            // A bill value alone draws nothing until the first balance arrives, because
            // updateCoinsView needs non-null Points; after that, each bill change redraws with the
            // latest balance.
            points?.let { updateCoinsView(g, details, it) }
        }
        /** Observe boost coin balance */
        walletLazy.value.balance.observe(viewLifecycleOwner) { balance ->
            points = balance
            // The balance draws right away even before bill details exist; in that case a null
            // billDetails takes the no-bill branch of the donut.
            updateCoinsView(g, billDetails, balance)
        }

        /** Observe if reward is available */
        viewModel.coinsLiveData.observe(viewLifecycleOwner) { reward ->
            val context = g.root.context
            // The start drawable is always the light frame, and the end drawable is blue rays when
            // a reward is available and grey otherwise.
            g.watchVideoCoins.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.rounded_frame_light),
                null,
                ContextCompat.getDrawable(context, if (reward) R.drawable.rays_blue else R.drawable.rays_grey),
                null,
            )
        }
    }

    /**
     * The show, dismiss, purchase, reward and ready callbacks are ignored; only request success
     * and failure change state.
     */
    override fun onContentShow(placement: TJPlacement?) {
        /* no-op */
    }

    override fun onContentDismiss(placement: TJPlacement?) {
        /* no-op */
    }

    override fun onPurchaseRequest(placement: TJPlacement?, request: TJActionRequest?, productId: String?) {
        /* no-op */
    }

    override fun onRewardRequest(placement: TJPlacement?, request: TJActionRequest?, itemId: String?, quantity: Int) {
        /* no-op */
    }

    override fun onContentReady(placement: TJPlacement?) {
        /* no-op */
    }

    override fun onRequestSuccess(placement: TJPlacement?) {
        viewModel.setPlacementReady(reward = true)
    }

    override fun onRequestFailure(placement: TJPlacement?, error: TJError?) {
        viewModel.setPlacementReady(reward = false)
    }

    /**
     * Called from both observers. It parses the remote-config conditions again on every call and
     * sets the click listeners again, replacing the earlier ones.
     */
    private fun updateCoinsView(
        g: BoostCoinBinding,
        billDetails: BillDetails?,
        challenged: Points,
    ) {
        // The shimmer placeholder is hidden as soon as the first data arrives.
        g.shimmer.isVisible = false
        /** Show user coin or USD value */
        val moshi = moshiLazy.value
        val redeemCoinsJson = remoteConfigLazy.value.remoteConfig.getString("redeem_coins_conditions")
        // A parse error is logged and treated the same as having no conditions; fromJson can also
        // return null for a JSON null.
        val redeemCoinsParams = try {
            moshi.adapter(RedeemCoinsConditions::class.java).fromJson(redeemCoinsJson)
        } catch (e: Exception) {
            Log.e("Moshi", "parseSafely(): cannot parse an object <RedeemCoinsConditions>", e)
            null
        }
        val dollarToCoinsValue = redeemCoinsParams?.dollarToCoinsValue
        // With 2500 points and dollarToCoinsValue 1000, this gives 2500.0 / 1000 = 2.5. When the
        // conditions are missing it stays 0.0.
        val userCoinValue = if (dollarToCoinsValue != null) {
            challenged.totalPoints.toDouble() / dollarToCoinsValue.toInt()
        } else {
            0.0
        }

        // Having a session token chooses the dollar panel; otherwise the coin donut is shown.
        if (userSessionLazy.value.token != null) {
            /** Show dollar value */
            with(g) {
                donutView.isVisible = false
                infoLayout.isVisible = true
                // With no positive value, for example 0.0 from missing conditions, the generic
                // get-value text is shown instead of an amount.
                messageText.text = if (userCoinValue > 0) {
                    getString(R.string.boost_coin_set_value, userCoinValue.formatCoins())
                } else {
                    getString(R.string.boost_coin_get_value)
                }
                /** Notify host about info click */
                infoLayout.setOnClickListener {
                    (requireActivity() as? ShowMessageListener)?.onInfoClicked()
                }
                /** Navigate to USD options when taped */
                actionButton.setOnClickListener {
                    findNavController().navigate(BoostCoinFragmentDirections.actionToUsd())
                }
            }
        } else {
            /** Show user coin account */
            with(g) {
                donutView.upperText = userCoinValue.formatCoinsPlain()
                donutView.lowerText = challenged.totalPoints.toString()
                // The donut angle is the fraction of the bill the points cover: 500 points against
                // a 2000 total gives 0.25.
                billDetails?.billTotalValue?.let { billTotalValue ->
                    val billTotal = billTotalValue.toDouble()
                    val angle = challenged.totalPoints / billTotal
                    // A zero bill total gives Infinity for positive points or NaN for zero points;
                    // both are skipped, so the donut keeps its earlier angle.
                    if (!angle.isInfinite() && !angle.isNaN()) {
                        donutView.angle = angle.toFloat()
                    }
                    /** Show bill details */
                    donutView.lightLowerText = getString(R.string.bill_due, billTotal.formatCoins())
                    /** Obtain screen dimensions */
                    val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                    /** Update donut when is a small screen */
                    if (screenHeight < 1400 || screenWidth < 800) {
                        // The thresholds are raw pixels taken from the system display metrics. The
                        // flag is only ever set to true here and is never cleared on later
                        // updates.
                        donutView.setSmallScreenSize(true)
                    }
                } ?: run {
                    // With no bill total, the light text is blanked to a single space, while the
                    // angle and screen size keep whatever they had before.
                    donutView.lightLowerText = " "
                }
            }
        }
    }
}
