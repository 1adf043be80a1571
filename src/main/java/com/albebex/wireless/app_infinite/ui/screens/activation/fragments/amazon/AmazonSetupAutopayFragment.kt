/*
 * Builds the autopay card-entry step on CardSetupFragment, passing it the card input and button
 * selectors. On creation it binds the card form and sets the fine print with three linked phrases.
 * If the feature manager is enabled and the remote flag "amazon_pay_enabled" is true, it watches
 * the card number field; otherwise it hides the alternative pay layout and shows the fine print
 * and the continue button. The two overrides supply the button label for the loading and idle
 * states, and the completion step: a banner, clearing the welcome-screen preference, then showing
 * the next destination.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments.amazon

import activation.ActivationClickListener
import activation.CardSetupFragment
import activation.TextChangeWatcher
import amazonui.AutopayButtonSelector
import amazonui.AutopayCardInputSelector
import amazonui.AutopayLinkAction
import analytics.ScreenName
import android.os.Bundle
import android.view.View
import callbacks.ActivityResultHandler
import com.albebex.wireless.app_infinite.ui.UiUtils
import com.google.android.material.button.MaterialButton
import contracts.PaymentResultContract
import databinding.FragmentAmazonSetupAutopayBinding
import features.FeatureManager
import managers.FeatureManagerImpl
import prefs.AppPreferencesImpl
import textlinks.DateParser
import uikit.Localization
import uikit.MessageBanners

/**
 * The card info prompt for adding and attaching a payment
 * method to the customer.
 */
class AmazonSetupAutopayFragment : CardSetupFragment<FragmentAmazonSetupAutopayBinding>(
    FragmentAmazonSetupAutopayBinding::inflate,
    AutopayCardInputSelector,
    AutopayButtonSelector
) {
    override val screen: ScreenName = ScreenName.ActivationSetupAutopay

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val activityLauncher =
        registerForActivityResult(PaymentResultContract(true), ActivityResultHandler(this, 3))

    /**
     * The fine print and continue button are visible exactly when the pay layout is hidden. For
     * example, false gives a GONE pay layout and a VISIBLE fine print and continue button.
     */
    private fun FragmentAmazonSetupAutopayBinding.updateLayoutVisibility(isAmazonPayEnabled: Boolean) {
        amazonPayLayout.visibility = if (isAmazonPayEnabled) View.VISIBLE else View.GONE
        addCardFinePrint.visibility = if (!isAmazonPayEnabled) View.VISIBLE else View.GONE
        continueButton.visibility = if (!isAmazonPayEnabled) View.VISIBLE else View.GONE
    }

    override fun FragmentAmazonSetupAutopayBinding.onBindingCreated(savedInstanceState: Bundle?) {
        bindCardForm(this)

        val finePrint = Localization.localized(this@AmazonSetupAutopayFragment, 2132018012)
        addCardFinePrint.text = finePrint

        val features: FeatureManager = featureManager() as FeatureManagerImpl
        // Both checks must pass. When isEnabled() is false, the remote config is never read. On
        // this branch the three views keep their visibility from the inflated layout.
        if (features.isEnabled() && features.remoteConfig.getBoolean("amazon_pay_enabled")) {
            // Passes the fragment and the binding on to the text watcher that is attached to the
            // card number field.
            val cardNumberListener =
                androidx.compose.foundation.gestures.m_2(29, this@AmazonSetupAutopayFragment, this)
            cardInput.binding.creditCardNumber.addTextChangedListener(
                TextChangeWatcher(4, cardInput, cardNumberListener)
            )
        } else {
            // Gives the card-only layout: pay layout hidden, fine print and continue button shown.
            updateLayoutVisibility(false)
        }

        // Each pair links the text of a string resource within the fine print to the action run on
        // tap. The integer in each AutopayLinkAction differs per pair.
        DateParser.makeLinks(
            addCardFinePrint,
            arrayOf(
                Pair(getString(2132017659), AutopayLinkAction(this@AmazonSetupAutopayFragment, 0)),
                Pair(getString(2132017889), AutopayLinkAction(this@AmazonSetupAutopayFragment, 1)),
                Pair(getString(2132017952), AutopayLinkAction(this@AmazonSetupAutopayFragment, 2))
            ),
            androidx.compose.ui.node.a_2(this@AmazonSetupAutopayFragment, 22)
        )

        amazonPayButton.setOnClickListener(ActivationClickListener(this@AmazonSetupAutopayFragment, 4))
    }

    override fun MaterialButton.setLoading(loading: Boolean) {
        // Only the label resource depends on loading. The colour argument is the same in both
        // states.
        UiUtils.setButtonLoading(this, if (loading) 2132017515 else 2132017441, loading, 2131099823)
    }

    override fun onSetupDone() {
        // Shows the banner before any navigation, and then clears SHOW_AMAZON_WELCOME_SCREENS and
        // shows the same destination ID as the personal-details step.
        MessageBanners.show(this, 2132017507, null, null, 126)
        val activity = activationActivity()

        (activity.preferences as AppPreferencesImpl).sharedPreferences.edit()
            .putBoolean("SHOW_AMAZON_WELCOME_SCREENS", false).apply()
        activity.showDestination(2131362657)
    }
}
