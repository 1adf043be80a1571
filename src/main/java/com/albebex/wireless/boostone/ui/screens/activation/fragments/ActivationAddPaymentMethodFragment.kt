/*
 * A screen in the activation flow that offers adding a payment method and, when remote config
 * turns it on, an Amazon Pay button. onCreate reads the "IS_AMAZON_FLOW" argument, which picks
 * both the tracked screen and the exit action of the continue button. If Amazon Pay is on, it also
 * registers an activity-result launcher. Any non-null exit action that launcher returns is passed
 * to finishStep.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activationflow.ExitAction
import tracking.ActivationScreen
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import activation.ActivationBaseFragment
import com.albebex.wireless.boostone.databinding.FragmentActivationAddPaymentBinding
import org.koin.android.ext.android.inject
import payment.ActivationContract
import config.RemoteConfigHolder

class ActivationAddPaymentMethodFragment : ActivationBaseFragment<FragmentActivationAddPaymentBinding>(FragmentActivationAddPaymentBinding::inflate) {

    var extraState: Any? = null

    /**
     * This is read once, when the fragment is built. It is false if the config holder is not ready
     * yet.
     */
    private val amazonPayEnabled: Boolean = run {
        val config = inject<RemoteConfigHolder>().value
        config.isReady() && config.remoteConfig.getBoolean("amazon_pay_enabled")
    }
    private var amazonFlow: Boolean = false

    private lateinit var screenInternal: ActivationScreen
    private var activityLauncher: ActivityResultLauncher<Void?>? = null

    override val title: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments or the key is missing, the default is the non-Amazon flow.
        amazonFlow = arguments?.getBoolean("IS_AMAZON_FLOW") ?: false

        screenInternal = if (amazonFlow) {
            ActivationScreen.ActivationSetupAutopay
        } else {
            ActivationScreen.ActivationAddPaymentOnStart
        }

        if (amazonPayEnabled) {
            // AndroidX requires registration before the fragment is started, so it happens here
            // and not in bindView.
            activityLauncher = registerForActivityResult(
                ActivationContract(true)
            ) { exitAction ->
                exitAction?.let {
                    finishStep(it)
                }
            }
        }
    }

    override val screen: ActivationScreen
        get() = screenInternal

    override fun FragmentActivationAddPaymentBinding.bindView(savedInstanceState: Bundle?) {
        buttonContinue.setOnClickListener {
            finishStep(
                if (amazonFlow) {
                    ExitAction.AMAZON_PAYMENT
                } else {
                    ExitAction.ADD_PAYMENT_METHOD
                }
            )
        }

        if (amazonPayEnabled) {
            // If the flag is off, visibility is left as the layout sets it.
            buttonAmazonPay.visibility = View.VISIBLE
            buttonAmazonPay.setOnClickListener {
                // start activity.
                activityLauncher?.launch(null)
            }
        }
    }

    override fun isAmazonFlow(): Boolean = amazonFlow
}
