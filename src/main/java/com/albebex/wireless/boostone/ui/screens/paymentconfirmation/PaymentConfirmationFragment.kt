/*
 * Shows the result of a bill payment. onCreateView looks up the required views by id, throwing a
 * NullPointerException that names the first one missing, then fills in the success text and a
 * summary list from the fragment arguments. The arguments email, card_brand, bill_period and a
 * PaymentResponse parcelable under payment_response are all optional, and absent values fall back
 * to "-", or to "VISA" for the card brand. addDetailRow adds one label/value row per summary line.
 * onResume reads the same PaymentResponse again to record a screen view and send a page-view event
 * through AnalyticsHelper.
 */
package com.albebex.wireless.boostone.ui.screens.paymentconfirmation

import analytics.AnalyticsHelper
import analytics.AnalyticsTracker
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import databinding.ToolbarBinding
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.domain.model.payment.PaymentResponse
import com.albebex.wireless.boostone.ui.setupToolbar
import com.google.android.material.button.MaterialButton
import helpers.DateUtils
import lookup.ViewLookup
import org.koin.android.ext.android.inject
import paymentconfirm.ProceedClickListener
import screens.ActivationScreen
import session.SessionHolder
import util.DateParser
import viewbindings.PaymentConfirmationBinding

class PaymentConfirmationFragment : Fragment() {

	private val eventTracker by inject<AnalyticsTracker>()
	private val analyticsHelper by inject<AnalyticsHelper>()
	private val userSession by inject<SessionHolder>()

	/**
	 * Inflates one row and appends it to the summary container, so rows appear in the order this
	 * is called. The label comes from a string resource and the value is shown as given.
	 */
	fun addDetailRow(binding: PaymentConfirmationBinding, labelRes: Int, value: String) {
		val container = binding.summaryContainer as LinearLayout
		// The container is passed as parent so the row gets its layout params, but attachToRoot is
		// false; the next line attaches it.
		val rowView = layoutInflater.inflate(R.layout.item_detail_row, container, false)
		container.addView(rowView)
		// Tracks which child id to report if tvLabel or tvValue is not found in the row.
		var missingId = R.id.tvLabel
		val tvLabel = ViewLookup.findChildViewById(R.id.tvLabel, rowView) as TextView?
		if (tvLabel != null) {
			missingId = R.id.tvValue
			val tvValue = ViewLookup.findChildViewById(R.id.tvValue, rowView) as TextView?
			if (tvValue != null) {
				tvLabel.text = getString(labelRes)
				tvValue.text = value
				return
			}
		}
		val resourceName = rowView.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = layoutInflater.inflate(2131558636, null, false)
		var missingId = 2131362011
		val tvEmailSent = ViewLookup.findChildViewById(2131362011, view) as TextView?
		if (tvEmailSent != null) {
			missingId = 2131362013
			// These two text views are only checked for presence; they are not kept in the
			// binding.
			if ((ViewLookup.findChildViewById(2131362013, view) as TextView?) != null) {
				missingId = 2131362497
				if ((ViewLookup.findChildViewById(2131362497, view) as TextView?) != null) {
					missingId = 2131362531
					val btnProceed = ViewLookup.findChildViewById(2131362531, view) as MaterialButton?
					if (btnProceed != null) {
						missingId = 2131362808
						val toolbarView: View? = ViewLookup.findChildViewById(2131362808, view)
						if (toolbarView != null) {
							val toolbar = ToolbarBinding.bind(toolbarView)
							val summaryContainer = ViewLookup.findChildViewById(2131362959, view) as LinearLayout?
							if (summaryContainer != null) {
								val binding = PaymentConfirmationBinding(
									view as ConstraintLayout,
									tvEmailSent,
									btnProceed,
									toolbar,
									summaryContainer
								)
								setupToolbar(toolbar, emptyMap())
								DateParser.applyInsets(binding.root)

								// Extract payment details from arguments
								val email = arguments?.getString("email") ?: "-"
								tvEmailSent.text = getString(R.string.desc_payment_success, email)

								// Each missing argument falls back independently, so a payment
								// with no card_brand still renders as a VISA card.
								val cardBrand = arguments?.getString("card_brand") ?: "VISA"
								val billPeriod = arguments?.getString("bill_period") ?: "-"

								// A missing argument, a parcelable of another type or null
								// paymentDetails all yield null here, which drives every "-"
								// fallback below.
								val paymentDetails = (arguments?.getParcelable<Parcelable>("payment_response") as? PaymentResponse)?.paymentDetails
								val authCode = paymentDetails?.authCode ?: "-"
								// The amount gets a dollar sign and two decimals, e.g. value 42.5
								// becomes "$42.50".
								val amount = paymentDetails?.amount?.let { String.format("$%.2f", it.value) } ?: "-"

								// Populate payment summary dynamically
								val method = paymentDetails?.paymentMethod
								// "PAY" shows the card brand and last four digits through
								// card_ending_in, "PYPL" shows Paypal, and any other type or no
								// method shows "-". method!! holds because a non-null type implies
								// a non-null method.
								val paymentMethod = when (method?.type) {
									"PAY" -> getString(R.string.card_ending_in, cardBrand, method!!.lastFour)
									"PYPL" -> "Paypal"
									else -> "-"
								}

								// These four calls fix the on-screen order: method, bill period,
								// auth code, amount.
								addDetailRow(binding, R.string.pay_with_label, paymentMethod)
								addDetailRow(binding, R.string.bill_period_paid_label, billPeriod)
								addDetailRow(binding, R.string.auth_code_label, authCode)
								addDetailRow(binding, R.string.amount_charged_label, amount)

								btnProceed.setOnClickListener(ProceedClickListener(this, 0))

								// Navigation is requested only when the session holder reports a
								// session; otherwise the built view is returned with no
								// navigation.
								if (userSession.hasSession()) {
									DateUtils.navigateTo(this, R.id.paymentConfirmationFragment, null)
								}

								return binding.root
							}
							missingId = 2131362959
						}
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun onResume() {
		super.onResume()
		// Re-read from the arguments on every resume, so analytics are sent each time the screen
		// comes back, not only the first time.
		val paymentDetails = (arguments?.getParcelable<Parcelable>("payment_response") as? PaymentResponse)?.paymentDetails

		eventTracker.trackScreen(ActivationScreen.BillPaymentSuccess, null)

		val helper = analyticsHelper
		val amount: Double? = paymentDetails?.amount?.value
		val userId = userSession.userId()
		// Maps the method type to an analytics label; any type other than PAY or PYPL gives null,
		// which is sent as a null paymentType.
		val paymentType = when (paymentDetails?.paymentMethod?.type) {
			"PAY" -> "credit_card"
			"PYPL" -> "paypal"
			else -> null
		}

		helper.config()
		helper.config()
		// The same eventCount value is reported as pageViews, purchases and billPay.
		val eventCount = helper.eventCount
		// isAutoPayOptIn is always sent as true. priceTotal and paymentAmount carry the same
		// amount, which is null when no payment details were passed.
		AnalyticsHelper.sendEvent(
			mapOf(
				"eventType" to "web.webpagedetails.pageViews",
				"web" to mapOf(
					"webPageDetails" to mapOf(
						"name" to "SampleApp|payment",
						"domain" to "sampleco",
						"siteSection" to "payment",
						"siteSubSection" to "na",
						"siteSubSubSection" to "na",
						"language" to "en",
						"classification" to "payment",
						"pageViews" to eventCount
					),
					"user" to mapOf("guid" to userId)
				),
				"commerce" to mapOf(
					"order" to mapOf(
						"isAutoPayOptIn" to true,
						"priceTotal" to amount,
						"payments" to mapOf(
							"paymentAmount" to amount,
							"paymentType" to paymentType
						)
					),
					"purchases" to eventCount,
					"billPay" to eventCount
				)
			)
		)
	}
}
