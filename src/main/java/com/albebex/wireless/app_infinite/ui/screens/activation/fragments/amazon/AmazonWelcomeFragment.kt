/*
 * Shows the welcome step with a brand-specific header image and title, and sends continue taps to
 * an ActivationClickListener. It also observes the shared activation view model's navigation
 * stream, mapped to each event's peeked content and filtered with distinctUntilChanged, so the
 * navigation handler runs only when that value changes.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments.amazon

import activation.ActivationClickListener
import activation.ActivationFragment
import activation.DependencyInitializer
import amazonui.WelcomeNavigationHandler
import analytics.ScreenName
import android.os.Bundle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import brand.BrandAssets
import branding.BrandResources
import databinding.FragmentAmazonWelcomeBinding

/**
 * Welcome screen shown at the start of activation.
 */
class AmazonWelcomeFragment :
    ActivationFragment<FragmentAmazonWelcomeBinding>(FragmentAmazonWelcomeBinding::inflate) {

    override val screen: ScreenName = ScreenName.ActivationWelcomeAmazonUser
    override val title: String = ""

    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyInitializer(this, 19))

    override fun FragmentAmazonWelcomeBinding.onBindingCreated(savedInstanceState: Bundle?) {
        // current() is called twice, and both results must be BrandAssets, or the cast throws
        // ClassCastException.
        headerImage.setImageResource((BrandResources.current() as BrandAssets).imageRes)
        headerTitle.setText((BrandResources.current() as BrandAssets).titleRes)

        continueButton.setOnClickListener(ActivationClickListener(this@AmazonWelcomeFragment, 5))

        val nextStep =
            activationViewModel().navigation.map { it.peekContent() }.distinctUntilChanged()
        val navigationHandler = WelcomeNavigationHandler(0, this, this@AmazonWelcomeFragment)
        // Using viewLifecycleOwner removes the observer when the view is destroyed, so a recreated
        // view does not collect a second handler.
        nextStep.observe(viewLifecycleOwner) { navigationHandler(it) }
    }
}
