/*
 * Shows payment history for the "BOOST" payment type on top of PaymentHistoryActivity. It observes
 * the view model's result and requests the history when the activity is created. A success result
 * goes to the inherited onPaymentHistorySuccess. A failure shows a blocking error dialog whose OK
 * button closes the screen. Clicking a history item opens the details activity with that item's
 * self link, and each resume sends screen and web-interaction analytics.
 */
package com.albebex.wireless.ui.activities

import am.WindowUtils
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import ba.PaymentHistoryDetails
import ba.PaymentHistoryItem
import com.albebex.wireless.boostone.R
import com.albebex.wireless.myaccountfoundation.activities.PaymentHistoryActivity
import com.albebex.wireless.network.NetworkResult
import analytics.WebInteractionTracker
import m9.ScreenTracker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ra.PaymentHistoryViewModel
import x7.DateFormats
import y7.AnalyticsEvent

class BoostPaymentHistoryActivity : PaymentHistoryActivity() {
    private val analyticsManager: ScreenTracker by inject()
    private val analyticsTracker: WebInteractionTracker by inject()

    private val viewModel: PaymentHistoryViewModel by viewModel()

    private var paymentHistoryUrl:String=""
    override fun onPaymentHistoryItemClicked(paymentHistoryItem: PaymentHistoryItem) {
        Log.d("Clicked",paymentHistoryItem.name)
        val intent= Intent(this@BoostPaymentHistoryActivity, BoostPaymentHistoryDetailsActivity::class.java)
        // Holds the most recently clicked item's self link; the details activity has to read it
        // back under the same "paymenthistoryurl" key.
        paymentHistoryUrl=paymentHistoryItem.links.self
        intent.putExtra("paymenthistoryurl",paymentHistoryUrl)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is assigned before super.onCreate, so the value is already set while the
        // superclass's onCreate runs.
        paymentType = "BOOST"
        super.onCreate(savedInstanceState)

        // The observer is registered before getPaymentHistory is called below and is bound to this
        // activity's lifecycle.
        viewModel.paymentHistoryResult.observe(this, {
            when (it) {
                is NetworkResult.Success -> {
                    // The cast assumes the success payload is PaymentHistoryDetails; any other
                    // type throws ClassCastException.
                    onPaymentHistorySuccess(it.data as PaymentHistoryDetails)
                }
                is NetworkResult.Failure -> {
                    val context: Context = this@BoostPaymentHistoryActivity
                    val dialog = Dialog(context)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // Back presses and outside touches cannot dismiss the dialog, so the OK button
                    // is the only way out.
                    dialog.setCancelable(false)
                    dialog.setContentView(R.layout.something_went_wrong_dialog)
                    dialog.findViewById<TextView>(R.id.error_message_tv).text =
                        context.getString(R.string.error_message)
                    dialog.window?.let { window -> WindowUtils.styleWindow(0, window) }
                    val okButton = dialog.findViewById<View>(R.id.okBtn) as Button
                    // The context is this activity, so the safe cast succeeds and the screen
                    // closes after the dialog is dismissed.
                    okButton.setOnClickListener {
                        dialog.dismiss()
                        (context as? Activity)?.finish()
                    }
                    dialog.show()
                }
            }
        })

        DateFormats.initialize(this)
        // Starts loading the payment history in the view model's scope
        viewModel.getPaymentHistory()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs every time the screen returns to the foreground, so both events are sent
        // on each visit, not once per creation.
        analyticsManager.trackScreen(AnalyticsEvent.PAYMENT_HISTORY)
        analyticsTracker.track(
            mapOf(
                "eventType" to "web.webinteraction.transactionHistoryView",
                "web" to mapOf(
                    "webInteraction" to mapOf(
                        "name" to "transaction history view",
                        "type" to "other",
                        "linkClicks" to analyticsTracker.linkClicks
                    ),
                    "user" to mapOf("guid" to analyticsTracker.userSession().guid())
                ),
                "commerce" to mapOf("transaction" to mapOf("transactionHistory" to analyticsTracker.linkClicks)),
            )
        )
    }
}
