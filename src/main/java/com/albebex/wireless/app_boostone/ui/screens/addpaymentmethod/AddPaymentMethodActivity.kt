/*
 * Sets up the screen for adding or editing a payment method. onCreate inflates the binding, gives
 * the card number, expiry, CVV and zip fields a text watcher and a focus listener each, builds the
 * autopay disclaimer from string resources with coloured and tappable parts, and passes the view
 * model's uiState and events streams to observer callbacks. Each listener and callback gets this
 * activity plus an integer that tells the cases apart. onResume then sends ScreenResumed to the
 * view model every time the screen comes back to the foreground.
 */
package com.albebex.wireless.app_boostone.ui.screens.addpaymentmethod

import initializers.ViewModelInitializer

import base.BaseActivity

import databinding.ActivityPaymentMethodBinding

import compat.ContextColors

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.albebex.wireless.app_boostone.R
import com.google.android.gms.common.api.internal.j0_2

import paymentmethod.ClickListener
import paymentmethod.FocusChangeListener
import paymentmethod.LazyInitializer
import paymentmethod.LinkClickSpan
import paymentmethod.ObserverCallback
import paymentmethod.PaymentMethodHelper
import paymentmethod.PaymentMethodViewModel
import paymentmethod.TextWatcherListener
import paymentmethod.ViewModelEvents

class AddPaymentMethodActivity : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so this lazy must only be first read from one
     * thread. The main thread reads it in onCreate and onResume.
     */
    val viewModel: PaymentMethodViewModel by lazy(LazyThreadSafetyMode.NONE, LazyInitializer(this, 0))
    val injectedDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ViewModelInitializer(this, 26))
    /**
     * lateinit is assigned in onCreate before any listener is attached. A read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPaymentMethodBinding
    lateinit var paymentMethodHelper: PaymentMethodHelper


    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val paymentBinding = ActivityPaymentMethodBinding.inflate(layoutInflater)
        // The binding is stored before any listener is created, so the listeners can reach it
        // through the activity they receive.
        binding = paymentBinding
        setContentView(paymentBinding.root)

        binding.paymentForm.cardNumberEdit.addTextChangedListener(TextWatcherListener(this, 0))

        binding.paymentForm.cardNumberEdit.onFocusChangeListener = FocusChangeListener(this, 0)
        binding.paymentForm.expiryEdit.addTextChangedListener(TextWatcherListener(this, 1))

        binding.paymentForm.expiryEdit.onFocusChangeListener = FocusChangeListener(this, 1)
        binding.paymentForm.cvvEdit.addTextChangedListener(TextWatcherListener(this, 2))

        binding.paymentForm.cvvEdit.onFocusChangeListener = FocusChangeListener(this, 2)
        binding.paymentForm.zipEdit.addTextChangedListener(TextWatcherListener(this, 3))
        binding.backButton.setOnClickListener(ClickListener(this, 0))

        binding.paymentForm.zipEdit.onFocusChangeListener = FocusChangeListener(this, 3)


        binding.paymentForm.billingLink.setOnClickListener(ClickListener(this, 1))
        val disclaimer = binding.autopayDisclaimer
        val text = getString(R.string.autopay_disclaimer)
        val spannable = SpannableStringBuilder(text)

        // Paints the whole disclaimer text black. Later segments are appended after it with their
        // own spans.
        spannable.setSpan(
            ForegroundColorSpan(ContextColors.getColor(this, R.color.black_color)),
            0,
            spannable.length,
            0
        )

        spannable.append(" " + getString(R.string.see_disclosures))
        // The start index is the length after the append minus the appended label's length. If the
        // disclaimer is 3 characters and the label is 10, the total is 14 and the span covers 4 to
        // 14. The separating space at index 3 stays uncoloured and can't be tapped.
        spannable.setSpan(
            ForegroundColorSpan(ContextColors.getColor(this, R.color.blue_color)),
            spannable.length - getString(R.string.see_disclosures).length,
            spannable.length,
            0
        )
        spannable.setSpan(
            LinkClickSpan(this, 0),
            spannable.length - getString(R.string.see_disclosures).length,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // This is appended with no separator, so any spacing must come from the string resources.
        spannable.append(getString(R.string.boost_terms))
        spannable.setSpan(
            ForegroundColorSpan(ContextColors.getColor(this, R.color.black_color)),
            spannable.length - getString(R.string.boost_terms).length,
            spannable.length,
            0
        )
        spannable.append(getString(R.string.dish_terms))
        spannable.setSpan(
            ForegroundColorSpan(ContextColors.getColor(this, R.color.blue_color)),
            spannable.length - getString(R.string.dish_terms).length,
            spannable.length,
            0
        )
        spannable.setSpan(
            LinkClickSpan(this, 1),
            spannable.length - getString(R.string.dish_terms).length,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The start offset is saved before appending, so the period span starts exactly where the
        // period begins.
        val privacy = spannable.length
        spannable.append(getString(R.string.period))
        spannable.setSpan(
            ForegroundColorSpan(ContextColors.getColor(this, R.color.black_color)),
            privacy,
            spannable.length,
            0
        )
        // Without LinkMovementMethod, the TextView does not pass taps to clickable spans, and the
        // two link ranges would do nothing.
        disclaimer.movementMethod = LinkMovementMethod.getInstance()
        disclaimer.setText(spannable, TextView.BufferType.SPANNABLE)
        binding.checkBox.setOnClickListener(ClickListener(this, 2))
        binding.submitButton.setOnClickListener(ClickListener(this, 3))

        j0_2.P0(viewModel.uiState, this, ObserverCallback(this, 1))

        j0_2.P0(viewModel.events(), this, ObserverCallback(this, 0))
        // If the extra is missing, the default false shows the setup title instead of the edit
        // title.
        if (intent.getBooleanExtra("existAutopay", false)) {
            binding.statusText.text = getString(R.string.edit_payment)
        } else {
            binding.statusText.text = getString(R.string.setup_payment)
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after the first onCreate, so the view model gets ScreenResumed on
        // first display as well as on each later return.
        viewModel.sendEvent(ViewModelEvents.ScreenResumed)
    }
}
