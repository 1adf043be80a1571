/*
 * Shows a bill payment confirmation screen built from a PaymentResponseDO passed in the launching
 * intent. onCreate inflates the layout and looks up its views into a
 * LessThan5GbRewardsMultiLineBinding. It then writes the success message, picks which label and
 * value rows to show from whether payment details and a tenant service date exist, and inflates
 * one row per label. The button and the back press both return RESULT_OK to the caller and close
 * the screen. launchInAppReview is separate and runs only when called.
 */
package com.albebex.wireless.myaccountfoundation.activities

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.play.core.review.ReviewManagerFactory
import com.albebex.wireless.boostone.R
import com.albebex.wireless.myaccountfoundation.model.PaymentResponseDO
import com.albebex.wireless.font.DishButtonBoldFont
import com.albebex.wireless.font.DishTextViewBoldFont
import com.albebex.wireless.font.DishTextViewMediumFont
import com.albebex.wireless.font.DishTextViewRegularFont
import i9.LessThan5GbRewardsMultiLineBinding

open class BillPaymentConfirmationActivity : AppCompatActivity() {

    /**
     * Read from the "paymentresponse" extra in onCreate. Later lines dereference it with !!, so a
     * launch without that extra throws there.
     */
    var paymentResponse: PaymentResponseDO? = null

    /**
     * Formatted into the payment_success string in onCreate, so it has to be assigned before
     * onCreate to appear in the message.
     */
    var amountText: String = ""

    /**
     * Used as the service date row value, but only when the intent carries a "tenant" extra.
     */
    var tenantName: String? = ""

    /**
     * Prefix for the paid-with value when the intent has a "tenant" extra; without that extra,
     * "VISA" is used instead.
     */
    var tenantPaymentType:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView: View = layoutInflater.inflate(R.layout.bill_payment_confirmation_activity, null, false)
        // Each lookup throws NullPointerException naming the resource if the layout lacks that ID,
        // so a missing view fails at creation rather than later.
        val confirmMessageText = ViewBindings.findChildViewById<DishTextViewRegularFont>(rootView, R.id.bill_payment_confirm_message_text)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.bill_payment_confirm_message_text))
        val statusText = ViewBindings.findChildViewById<DishTextViewBoldFont>(rootView, R.id.bill_payment_status_text)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.bill_payment_status_text))
        val fixedHeaderText = ViewBindings.findChildViewById<DishTextViewBoldFont>(rootView, R.id.fixed_header_text_payment_details)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.fixed_header_text_payment_details))
        val fragmentContent = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.fragmentContent)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.fragmentContent))
        val gotoMyAccountBtn = ViewBindings.findChildViewById<DishButtonBoldFont>(rootView, R.id.goto_my_account_btn)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.goto_my_account_btn))
        val header = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.header)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.header))
        val paymentDetailsItemList = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.payment_details_item_list)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.payment_details_item_list))
        val actionBarText = ViewBindings.findChildViewById<DishTextViewMediumFont>(rootView, R.id.tv_actionbar)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tv_actionbar))
        binding = LessThan5GbRewardsMultiLineBinding(rootView as RelativeLayout, confirmMessageText, statusText, fixedHeaderText,
            fragmentContent, gotoMyAccountBtn, header, paymentDetailsItemList, actionBarText)
        setContentView(binding.root)
        paymentResponse = intent.getParcelableExtra("paymentresponse")
        (binding.billPaymentConfirmMessageText as DishTextViewRegularFont).text = String.format(getString(R.string.payment_success), amountText)

        // Default four rows, paired by index with valueList. Both arrays must keep the same length
        // and order because the loop reads valueList[currentCount].
        var labelList = arrayOf(getString(R.string.paid_with), getString(R.string.service_date),getString(R.string.payment_date), getString(R.string.bill_total))
        val serviceDate = if (intent.hasExtra("tenant")) tenantName else null
        val paymentType = if (intent.hasExtra("tenant")) tenantPaymentType else "VISA"
        // Example: tokenType "PAY" with no tenant extra gives "VISA" followed by the
        // last_four_digits text filled with the card's last four digits. "PYPL" gives "Paypal",
        // and any other token gives an empty value.
        val tokenType = paymentResponse!!.paymentDetails?.paymentMethod?.tokenType
        val paidWith = if (tokenType == "PAY") paymentType + " ${String.format(getString(R.string.last_four_digits), paymentResponse!!.paymentDetails?.paymentMethod?.lastFourDigits)}" else (if(paymentResponse!!.paymentDetails?.paymentMethod?.tokenType == "PYPL") "Paypal" else "")
        // The bill total is shown with two decimals, so a value of 12.5 becomes "$12.50".
        var valueList = arrayOf(
            paidWith,
            serviceDate,
            paymentResponse!!.paymentDetails?.paymentDate,
            "\$" + String.format("%.2f", paymentResponse!!.paymentDetails?.billTotal?.value))

        val hasPaymentDetails = paymentResponse!!.paymentDetails != null
        // Without payment details and without a service date there is nothing to list
        if (hasPaymentDetails || !serviceDate.isNullOrBlank()) {
            if (!hasPaymentDetails) {
                labelList = (arrayOf(getString(R.string.service_date)))
                valueList = (arrayOf(serviceDate))
            } else if(serviceDate.isNullOrBlank()) {
                labelList = (arrayOf(
                    getString(R.string.paid_with), getString(R.string.payment_date),getString(R.string.bill_total)))
                valueList = (arrayOf(
                    paidWith,
                    paymentResponse!!.paymentDetails?.paymentDate,
                    "\$" + String.format("%.2f", paymentResponse!!.paymentDetails?.billTotal?.value)))
            }

            val detailsList = binding.paymentDetailsItemList as LinearLayout
            var currentCount = 0
            labelList.forEach {
                val inflatedView: View = LayoutInflater.from(this).inflate(R.layout.bill_payment_confirmation_details_item, null, false)
                val descriptionText = ViewBindings.findChildViewById<DishTextViewBoldFont>(inflatedView, R.id.details_item_description_text)
                    ?: throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.details_item_description_text))
                val labelText = ViewBindings.findChildViewById<DishTextViewMediumFont>(inflatedView, R.id.details_item_label_text)
                    ?: throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.details_item_label_text))
                val separator = ViewBindings.findChildViewById<View>(inflatedView, R.id.details_item_separator)
                    ?: throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.details_item_separator))
                // This cast fails if the item layout root is not a ConstraintLayout.
                val itemRoot = inflatedView as ConstraintLayout
                labelText.text = it
                descriptionText.text = valueList[currentCount]
                detailsList.addView(itemRoot)
                // Hides the separator below the final row only, so rows are divided but the list
                // has no trailing line.
                if (currentCount == labelList.size - 1)  separator.visibility = View.GONE
                currentCount++
            }
        }

        (binding.gotoMyAccountBtn as DishButtonBoldFont).setOnClickListener {
            // Routes through onBackPressed so the button and the system back both report
            // RESULT_OK.
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Set before super so the result is in place when the activity finishes and returns to its
        // caller.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        finish()
    }

    /** Asks Google Play for its in-app review flow and shows it when Play offers one. */
    fun launchInAppReview() {
        val manager = ReviewManagerFactory.create(this)
        // A failed request is ignored; the flow launches only with the ReviewInfo from a
        // successful task.
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) manager.launchReviewFlow(this, task.result)
        }
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LessThan5GbRewardsMultiLineBinding

    companion object {

        const val DEFAULT_INDEX = 0

    }
}
