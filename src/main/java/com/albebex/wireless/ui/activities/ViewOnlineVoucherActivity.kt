/*
 * Redeems an online offer and sends the user to the merchant's website. onCreate inflates the
 * layout, reads the offer and merchant from the intent, and asks the voucher view model to redeem
 * for the current user. The observer on redeemResult then records the redemption, opens the site
 * and sets redeemed. When the user comes back, onResume sees redeemed and closes the screen with
 * result code 1. A failed result, or an error while opening the site, replaces the merchant text
 * with an error message.
 */
package com.albebex.wireless.ui.activities

import account.UserSession as AccountInfo
import analytics.AnalyticsTracker as AnalyticsTracker2
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import app.AppContext
import com.albebex.wireless.boostone.R
import com.albebex.wireless.network.NetworkResult
import com.albebex.wireless.font.DishTextViewBoldFont
import databinding.DividerBinding
import helper.ComposeUtils
import com.albebex.wireless.model.MerchantResult
import com.albebex.wireless.model.RedeemOffer as RedeemData
import model.RedeemRequest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import x7.DateFormats
import viewmodel.VoucherViewModel
import web.WebLauncher

class ViewOnlineVoucherActivity : AppCompatActivity() {

  private lateinit var binding: DividerBinding

  private val accountInfo: AccountInfo by inject()

  private val merchantViewModel: AnalyticsTracker2 by inject()

  private val voucherViewModel: VoucherViewModel by viewModel()

  private lateinit var selectedMerchant: MerchantResult

  /**
   * Set only after the website launch succeeds; onResume reads it to leave once the user returns
   * from the browser.
   */
  private var redeemed: Boolean = false

  init {
    ComposeUtils.initialize(AppContext)
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val view = layoutInflater.inflate(R.layout.activity_view_online_voucher, null, false)
    // The binding is built by hand: the merchant name view is required, and a missing id throws
    // with its resource name.
    val merchantName = ViewBindings.findChildViewById<DishTextViewBoldFont>(view, R.id.tv_merchantName)
      ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_merchantName)
      )
    binding = DividerBinding(view as RelativeLayout, merchantName, 1)

    setContentView(binding.root())
    DateFormats.initialize(this)

    intent?.apply {
      val redemptionInfo = getStringExtra("SELECTED_OFFER")
      // Callers must supply both SELECTED_MERCHANT and SELECTED_OFFER; if either is missing, a
      // NullPointerException is thrown before any request is sent.
      selectedMerchant = intent.getParcelableExtra<MerchantResult>("SELECTED_MERCHANT")!!

      val request = RedeemRequest(accountInfo.userId(), redemptionInfo!!)
      voucherViewModel.redeem(request)
    }

    intent?.getStringExtra("MERCHANT_NAME")?.let {
      (binding.merchantName as DishTextViewBoldFont).text = getString(R.string.taking_you) + " " + "\n" + it
    }

    // Only a Success whose data carries an online website opens the browser. A Success without a
    // website does nothing, and only a Failure shows the error text.
    voucherViewModel.redeemResult.observe(this, Observer {
      (it as? NetworkResult.Success<*>)?.let { success -> success.data as RedeemData }?.redeemResult?.online?.website?.let { url ->
        try {
          merchantViewModel.trackRedemption(selectedMerchant, intent.getStringExtra("SELECTED_OFFER").orEmpty(), true)
          WebLauncher.openWebsite(this, if (url.startsWith("http") || url.startsWith("https")) url else "https://$url", false, false)
          redeemed = true
        } catch (e: Exception) {
          (binding.merchantName as DishTextViewBoldFont).text =
            getString(R.string.something_went_wrong_please_try_again_later)
        }
      } ?: run {
        if (it is NetworkResult.Failure) {
          (binding.merchantName as DishTextViewBoldFont).text =
            getString(R.string.something_went_wrong_please_try_again_later)
        }
      }
    })
  }

  override fun onResume() {
    super.onResume()
    if (redeemed) {
      setResult(1)
      // Result code 1 tells the calling screen that the redemption went through before this screen
      // closes.
      onBackPressed()
    }
  }

  companion object {
    const val INITIAL_VALUE = 0
  }
}
