/*
 * Shows the welcome screen for Amazon users in the activation flow. bindView attaches
 * ActionClickListener with index 7 to the continue button. It then wraps the activation view
 * model's amazonWelcomeState in FlowTransform and hands the result to f0_2.k. That result is
 * collected against the view lifecycle, and ViewUpdateCallback receives this binding and the
 * fragment.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments.amazon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.albebex.wireless.boostone.databinding.FragmentActivationWelcomeAmazonUserBinding
import activation.ActivationBaseFragment
import tracking.ActivationScreen
import activation.ActionClickListener
import kotlin.LazyThreadSafetyMode
import callbacks.ViewUpdateCallback
import Mf.f0_2
import flows.FlowTransform
import functions.FragmentFunction
import extensions.collectWithLifecycle

class AmazonWelcomeFragment : ActivationBaseFragment<FragmentActivationWelcomeAmazonUserBinding>(AmazonWelcomeBindingInflater) {
    override val screen: ActivationScreen
        get() = ActivationScreen.ActivationWelcomeAmazonUser

    override val title = ""

    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentFunction(this, 27))

    override fun FragmentActivationWelcomeAmazonUserBinding.bindView(savedInstanceState: Bundle?) {
        continueButton.setOnClickListener(ActionClickListener(this@AmazonWelcomeFragment, 7))
        // Collection is tied to viewLifecycleOwner, not to the fragment itself, because the
        // callback holds this binding, which lives only as long as the fragment's view.
        f0_2.k(FlowTransform(activationViewModel().amazonWelcomeState, 1))
            .collectWithLifecycle(viewLifecycleOwner, ViewUpdateCallback(12, this, this@AmazonWelcomeFragment))
    }

    private object AmazonWelcomeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentActivationWelcomeAmazonUserBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentActivationWelcomeAmazonUserBinding {
            return FragmentActivationWelcomeAmazonUserBinding.inflate(p1, p2, p3)
        }
    }
}
