/*
 * Shows a payment receipt and reports it to analytics. onCreateView inflates the layout, fills an
 * email line and four label/value rows from the fragment's arguments, uses "-" for most missing
 * values, and makes the done button pop the back stack. onResume reads the same "payment_response"
 * parcelable again, records a screen view, and sends a page-view event whose commerce block
 * carries the credit amount and a payment type taken from the token type.
 */
package com.albebex.wireless.app_infinite.ui.screens.paymentconfirmation

import I6.AppConfig
import M4.AnalyticsTracker
import M4.PageViewTracker
import M4.RedeemCoinsPopupViewModel
import V5.NotificationSettingsScreen
import Z3.RedeemCoinsPopupBinding
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.albebex.wireless.app_infinite.ui.toolbar
import com.albebex.wireless.model.PaymentResponse
import org.koin.android.ext.android.getKoin
import r2.ViewBinder
import s4.EventBus
import y6.WebAnalytics

class PaymentConfirmationFragment : Fragment() {

  private val analyticsTracker: AnalyticsTracker by getKoin().inject()
  private val tracker: PageViewTracker by getKoin().inject()
  private val config: AppConfig by getKoin().inject()
  companion object {
    const val defaultCode = 0
  }

  /**
   * The row is attached to detailsContainer before its two TextViews are looked up. missingId
   * records which lookup is running, so the exception names the first child that was not found.
   */
  fun RedeemCoinsPopupBinding.addDetailRow(labelResId: Int, value: String) {
    val container = detailsContainer
    val row = layoutInflater.inflate(2131558534, container, false)
    container.addView(row)
    var missingId = 2131362644
    val labelView = ViewBinder.findChildView(2131362644, row) as TextView?
    if (labelView != null) {
      missingId = 2131363076
      val valueView = ViewBinder.findChildView(2131363076, row) as TextView?
      if (valueView != null) {
        labelView.text = getString(labelResId)
        valueView.text = value
        return
      }
    }
    val resourceName = row.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val binding = RedeemCoinsPopupBinding.inflate(layoutInflater)

    toolbar(binding.header, emptyMap())

    // Each argument read has a fallback value, so a missing bundle still renders every row.
    val email = arguments?.getString("email") ?: "-"
    binding.emailText.text = getString(2132017851, email)

    val cardBrand = arguments?.getString("card_brand") ?: "VISA"
    val billPeriod = arguments?.getString("bill_period") ?: "-"
    val paymentDetails = arguments?.let {
      val parcelable = it.getParcelable<Parcelable>("payment_response")
      (parcelable as? PaymentResponse)?.paymentDetails
    }
    val paymentDate = paymentDetails?.paymentDate ?: "-"

    val creditAdded = paymentDetails?.creditAdded
    // Formats to two decimals, so a value of 12.5 becomes "$12.50". With no credit, the amount is
    // "-".
    val amount = creditAdded?.let { String.format("$%.2f", it.value) } ?: "-"

    val tokenType = paymentDetails?.paymentMethod?.tokenType

    // Only the token types "PAY" and "PYPL" get a description. "PAY" combines the card brand,
    // which defaults to "VISA", with the last four digits, which may be null.
    val payment = when (tokenType) {
      "PAY" -> getString(2132017839, cardBrand, paymentDetails?.paymentMethod?.lastFourDigits)
      "PYPL" -> "Paypal"
      else -> "-"
    }

    // Rows appear in call order, because each addDetailRow call appends to the container.
    binding.addDetailRow(2132017819, payment)
    binding.addDetailRow(2132017913, billPeriod)
    binding.addDetailRow(2132017835, paymentDate)
    binding.addDetailRow(2132017548, amount)

    binding.doneButton.setOnClickListener {
      parentFragmentManager.popBackStack()
    }
    // The plans list is passed on only when the config enables the plans screen.
    if (config.showPlansScreen()) {
      EventBus.updateTotalItems(this, RedeemCoinsPopupViewModel.current().plans)
    }
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    val credit = arguments?.let {
      val parcelable = it.getParcelable<Parcelable>("payment_response")
      (parcelable as? PaymentResponse)?.paymentDetails
    }
    analyticsTracker.trackScreen(NotificationSettingsScreen.BillPaymentSuccess, null)
    val sharedData = tracker
    val priceTotal = credit?.creditAdded?.value
    val region = config.userGuid()

    // Maps the same token types as onCreateView to analytics names. Any other value leaves
    // paymentType null, and priceTotal is null when no credit was added.
    val paymentType = when (credit?.paymentMethod?.tokenType) {
      "PAY" -> "credit_card"
      "PYPL" -> "paypal"
      else -> null
    }
    // pageViews, purchases and billPay all carry the tracker's eventCount. The page name is the
    // tracker's page name with "|payment" appended.
    WebAnalytics.sendEvent(mapOf("eventType" to "web.webpagedetails.pageViews",
      "web" to mapOf("webPageDetails" to (mapOf("name" to "${sharedData.pageInfo().pageName}|payment", "domain" to sharedData.pageInfo().domain, "siteSection" to "payment", "siteSubSection" to "na", "siteSubSubSection" to "na", "language" to "en", "classification" to "payment", "pageViews" to sharedData.eventCount)), "user" to
          mapOf("guid" to region)),
      "commerce" to mapOf("order" to mapOf(
        "isAutoPayOptIn" to true,
        "priceTotal" to priceTotal,
        "payments" to mapOf("paymentAmount" to priceTotal, "paymentType" to paymentType)),
        "purchases" to sharedData.eventCount,
        "billPay" to sharedData.eventCount)))
  }
}
