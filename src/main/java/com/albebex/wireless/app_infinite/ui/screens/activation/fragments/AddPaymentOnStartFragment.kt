/*
 * Shows a card-entry form during activation, with a sub-header carrying two tappable links. The
 * base PaymentFormFragment gets the binding inflater and selectors for the card form and continue
 * button. This class supplies the view setup, the primary action and the button styling. While the
 * view exists, a keyboard layout listener hides the sub-header whenever the keyboard is open.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import activationbase.PaymentFormFragment

import activationstate.ActivationState

import android.os.Bundle

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner

import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.app_infinite.ui.setButtonState
import com.google.android.material.button.MaterialButton

import databinding.FragmentAddPaymentOnStartBinding

import keyboard.KeyboardLayoutListener
import keyboard.KeyboardVisibility
import keyboard.LayoutListenerUnregistrar
import keyboard.UnregisterOnDestroyObserver

import screens.ScreenName

import uiutil.resolveString
import uiutil.showMessage

import viewutils.setClickableLinks

class AddPaymentOnStartFragment :
    PaymentFormFragment<FragmentAddPaymentOnStartBinding>(
        FragmentAddPaymentOnStartBinding::inflate,
        { it.cardForm },
        { it.continueButton }
    ) {

    companion object {
        const val defaultIndex = 0
    }

    override val screen: ScreenName = ScreenName.ActivationAddPaymentOnStart

    override fun shouldShowBackButton(): Boolean = false

    override fun onViewBound(binding: FragmentAddPaymentOnStartBinding, savedInstanceState: Bundle?) {
        setupHeader(binding)

        val subHeader = binding.subHeader
        subHeader.text = resolveString(R.string.activation_sub_header_add_payment)

        val links = arrayOf(
            getString(2132017514) to { activationActivity().openTermsAndConditions() },
            getString(2132017513) to { activationActivity().openPrivacyPolicy() }
        )
        subHeader.setClickableLinks(links) { activationActivity().hideKeyboard() }

        // Keyboard visibility listener that is removed together with the view lifecycle
        val activity = requireActivity()
        val lifecycleOwner: LifecycleOwner = viewLifecycleOwner
        val window = activity.window
        // Fails fast when the window's adjust bits, masked with 0x30, equal 48, because then the
        // window is not resized and the keyboard listener would have nothing to react to.
        require((window.attributes.softInputMode and 0x30) != 48) {
            "Parameter:activity window SoftInputMethod is SOFT_INPUT_ADJUST_NOTHING. In this case window will not be resized"
        }
        val activityRoot = KeyboardVisibility.getActivityRoot(activity)
        // The listener runs on every open or closed report, so the sub-header comes back once the
        // keyboard closes.
        val layoutListener = KeyboardLayoutListener(activity) { isOpen ->
            binding.subHeader.isVisible = !isOpen
        }
        activityRoot.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        val unregistrar = LayoutListenerUnregistrar(activity, layoutListener)
        // Registration is tied to viewLifecycleOwner rather than the fragment, so the listener
        // goes away with each destroyed view.
        lifecycleOwner.lifecycle.addObserver(UnregisterOnDestroyObserver(lifecycleOwner, unregistrar))
    }

    override fun onPrimaryAction() {
        val activity = activationActivity()
        // Only in the autopay-card state does confirming end the flow, with autopayMethodAdded set
        // to true. Any other state advances a step.
        if (activity.currentState() == ActivationState.ADD_AUTOPAY_CARD) {
            activity.finishWith("autopayMethodAdded" to true)
        } else {
            activity.moveToNextStep()
        }
    }

    override fun applyButtonState(button: MaterialButton, active: Boolean) {
        // The active flag picks one of two text resources and is also passed on. The third
        // argument is the same in both cases.
        button.setButtonState(if (active) 2132017907 else 2132017904, active, 2131099823)
    }
}
