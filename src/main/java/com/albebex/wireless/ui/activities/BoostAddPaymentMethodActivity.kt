/*
 * A screen for adding a payment card that checks the entered card against the saved payment
 * methods before submitting it. onCardSelected stores the entered card in cardDO and, for the save
 * button, calls paymentViewModel.savePaymentMethod. When cardsResult arrives, its observer either
 * shows a duplicate-card dialog or calls submitNewCard, which starts cardViewModel loading. The
 * tokenResult observer handles the outcome: on success it logs, sends an analytics event, returns
 * the card details to the caller and finishes; on failure it shows an error.
 */
package com.albebex.wireless.ui.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.lifecycle.Observer
import analytics.WebInteractionTracker as AnalyticsTracker
import m9.AnalyticsTracker2
import com.albebex.wireless.boostone.R
import com.albebex.wireless.myaccountfoundation.activities.AddPaymentMethod
import com.albebex.wireless.myaccountfoundation.model.PaymentMethodsDO
import com.albebex.wireless.network.NetworkResult
import y7.AnalyticsEvent
import helpers.setup
import listeners.CardSelectionListener
import e4.AppLogger as LogTags
import observers.ActivityObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import payment.CardDetails
import payment.CardOption
import payment.TokenResponse
import am.WindowUtils
import viewmodels.CardViewModel
import ra.PaymentMethodsViewModel

/**
 * Boost Activity for Adding a payment method.
 *
 */
class BoostAddPaymentMethodActivity : AddPaymentMethod(), CardSelectionListener {
    private val cardViewModel: CardViewModel by viewModel()

    private val screenTracker by inject<AnalyticsTracker2>()

    private val analytics by inject<AnalyticsTracker>()

    private val paymentViewModel: PaymentMethodsViewModel by viewModel()

    /**
     * This is the card the user entered, set only in onCardSelected and read by both observers.
     * Because it is lateinit, a result that arrives before the first selection would throw.
     */
    private lateinit var cardDO: CardDetails
    private var cardOption: CardOption? = null
    private var cardSelected = false

    companion object {
        /**
         * This is the "no duplicate found" value for duplicateFlag, and it is also passed to
         * WindowUtils.styleWindow for the duplicate dialog.
         */
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is assigned before super.onCreate, so instance already points to this activity
        // while the parent's onCreate runs.
        instance = this
        super.onCreate(savedInstanceState)
        // If the activity is launched with firstcard set to true, the new card has to become the
        // default, so the checkbox is checked and locked.
        if (intent.getBooleanExtra("firstcard", false)) {
            binding.defaultCheckBox.isChecked = true
            binding.defaultCheckBox.isClickable = false
            binding.defaultCheckBox.isFocusable = false
        }

        setup(this)

            // A Success result is scanned for a saved method that matches the entered card. If
            // there is no match, the saved list is empty, or the result is a Failure, the code
            // goes on to submitNewCard.
            paymentViewModel.cardsResult.observe(this, Observer<NetworkResult<PaymentMethodsDO>> { result ->
                var duplicateFlag = DEFAULT_FLAG

                when (result) {
                    is NetworkResult.Success -> {
                        for (n in result.data.savedPaymentMethods) {
                            // takeLast(4) gives the last four characters, so "4111111111111111"
                            // becomes "1111". A number shorter than four characters is compared
                            // whole.
                            if (n.lastFourDigits == cardDO.number.takeLast(4)) {
                                val duplicateBrandOfCard = n.brand
                                if (duplicateBrandOfCard == cardBrandOf(
                                     cardDO.type
                                    )
                                ) {
                                    val date =
                                        n.expirationDate
                                    // The expiry is rebuilt as month/year text and must equal the
                                    // stored string exactly. For example, month 7 and year 27 give
                                    // "7/27", which does not match "07/27".
                                    if (date ==
                                         "${cardDO.expirationMonth}/${cardDO.expirationYear}"
                                    ) {
                                        // The loop keeps going after a match, but any further
                                        // matches leave the flag at 1.
                                        duplicateFlag = 1
                                    }
                                }
                            }
                        }
                        if (duplicateFlag == 0) {
                            submitNewCard()
                        }
                        else if (duplicateFlag == 1) {
                            val valid_payment_dialog =
                                Dialog(
                                    this
                                )
                            valid_payment_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            // Because the dialog is not cancelable, the back key and taps outside
                            // it do not close it; only the dismiss button does.
                            valid_payment_dialog.setCancelable(false)
                            valid_payment_dialog.setContentView(R.layout.duplicate_payment_popup)
                            val window = valid_payment_dialog.window
                            if (window != null) {
                                WindowUtils.styleWindow(DEFAULT_FLAG, window)
                            }
                            val validDialogButton =
                                valid_payment_dialog.findViewById<View>(R.id.dismiss_duplicate_popup_btn) as Button
                            validDialogButton.setOnClickListener {
                                valid_payment_dialog.dismiss()
                            }
                            valid_payment_dialog.show()
                            // This puts the save button back to its normal look and clickable
                            // state and hides the progress bar, so the user can change the card
                            // and save again.
                            binding.saveButtonLayout.background = resources.getDrawable(R.drawable.button_background_ripple_effect)
                            binding.progressBar.visibility = View.GONE
                            binding.saveButtonLayout.isClickable = true
                            binding.saveButtonLayout.isFocusable = true
                            binding.saveButtonText.text = getString(R.string.save)
                        }
                    }

                    is NetworkResult.Failure -> {
                        submitNewCard()
                    }
                }
            })
        paymentViewModel.tokenResult.observe(this, Observer<NetworkResult<TokenResponse>> { result ->
            when (result) {
                is NetworkResult.Success -> {
                    LogTags.log(
                        "BoostAddPaymentMethodActivity", "Token service successful"
                    )

                    analytics.track(
                        mapOf(
                            "eventType" to "web.webinteraction.paymentMethodUpdate",
                            "web" to mapOf(
                                "webInteraction" to mapOf(
                                    "name" to "payment method update",
                                    "type" to "other",
                                    "linkClicks" to analytics.linkClicks
                                ),
                                "user" to mapOf("guid" to analytics.userSession().guid())
                            ),
                            "commerce" to mapOf(
                                "payment" to mapOf(
                                    "paymentMethodUpdate" to analytics.linkClicks
                                )
                            )
                        )
                    )

                    // The result extras describe the new card for the caller. expDate uses the
                    // same month/year format as the duplicate check. The substring for
                    // paymentMethodLastFour throws if the number has fewer than four characters.
                    val intent = Intent()
                    intent.putExtra("success", true)
                    intent.putExtra("message", getString(R.string.add_payment_success))
                    intent.putExtra("paymentMethodBrand", cardBrandOf(cardDO.type))
                    intent.putExtra(
                        "paymentMethodLastFour", cardDO.number.substring(
                            cardDO.number.length - 4
                        )
                    )
                    // The payment method id comes from the token response, not from the entered
                    // card.
                    intent.putExtra("paymentMethodId", result.data.id)
                    intent.putExtra(
                        "expDate",
                        "${cardDO.expirationMonth}/${cardDO.expirationYear}"
                    )

                    intent.putExtra(
                        "tokenType",
                        "PAY"
                    )

                    // The result is set before finish so the calling screen receives these extras
                    // when this activity closes.
                    setResult(Activity.RESULT_CANCELED, intent)
                    finish()
                }

                //Save failed.
                is NetworkResult.Failure -> {
                    LogTags.log(
                        "BoostAddPaymentMethodActivity",
                        "Key service failed"
                    )

                    // On failure the screen does not finish; instead, showResult is called with
                    // the generic error message.
                    showResult(
                        false, getString(R.string.error_message)
                    )
                }
            }
        })
    }

    // Starts loading the new card and listens for its result.
    private fun submitNewCard() {
        cardViewModel.loadCard()
        // loadCard runs on every submission, but the observer is attached only once. Without this
        // check, each repeated save would add another ActivityObserver, and every card result
        // would be handled several times.
        if (!cardViewModel.cardResult.hasObservers())
            cardViewModel.cardResult.observe(this, Observer(ActivityObserver(this)))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to this screen records the screen view again.
        screenTracker.trackScreen(AnalyticsEvent.ADD_PAYMENT_METHODS)
    }

    override fun onCardSelected(
        selectedView: View,
        cardDO: CardDetails,
        selectedCardOption: CardOption?,
        isSelected: Boolean
    ) {
        this.cardDO = cardDO
        cardOption = selectedCardOption
        cardSelected = isSelected
        // Only the save button starts saving. Other views that call this method just update the
        // stored card, option and selection state.
        if (selectedView.id == R.id.save_btn_lnr) {
            paymentViewModel.savePaymentMethod()
        }
    }
}
