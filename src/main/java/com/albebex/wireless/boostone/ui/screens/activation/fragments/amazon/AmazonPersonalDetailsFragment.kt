/*
 * Runs the personal-details step of the Amazon activation flow. bindView sets up the shared
 * header, then launches PersonalDetailsSetup in the lifecycle scope with the binding and saved
 * state. checkPaymentAndNavigate, a suspend function, picks the next screen. If the payment-check
 * flag is on and the activation view model reports no payment methods, it opens the Amazon welcome
 * screen. Otherwise it stores false for the welcome-screens preference and restarts navigation at
 * device setup. setLoading enables or disables the given views and sets the continue button's
 * loading state, and it is called with false before either route.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments.amazon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationPersonalDetailsBinding
import com.albebex.wireless.boostone.domain.model.address.Address
import activation.ActivationBaseFragment
import tracking.ActivationScreen
import com.albebex.wireless.boostone.databinding.ActivationHeaderBinding
import com.albebex.wireless.boostone.ui.showLoading
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import viewmodels.ViewModelLazyInitializer
import amazon.PersonalDetailsProvider
import amazon.PersonalDetailsSetup
import features.FeatureFlags
import storage.UserSession
import session.SessionStore

class AmazonPersonalDetailsFragment : ActivationBaseFragment<FragmentActivationPersonalDetailsBinding>(AmazonPersonalDetailsBindingInflater) {

    override val screen: ActivationScreen
        get() = ActivationScreen.ActivationPersonalDetails

    lateinit var userSession: SessionStore

    lateinit var address: Address

    private val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelLazyInitializer(24, this, PersonalDetailsProvider(this, 1)))

    override val title = ""

    /**
     * Synchronized lazy; the value is cast to FeatureFlags where it is used, so a provider that
     * yields another type throws ClassCastException there.
     */
    private val featureFlags by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PersonalDetailsProvider(this, 0))

    override fun FragmentActivationPersonalDetailsBinding.bindView(savedInstanceState: Bundle?) {
        // The header views are bound from the same root view, so no second inflate is needed.
        val header = ActivationHeaderBinding.bind(root)
        header.subtitleText.apply {
            setText(2132017272)
            visibility = View.VISIBLE
        }
        header.titleText.setText(2132017293)

        lifecycleScope.launch(block = PersonalDetailsSetup(this@AmazonPersonalDetailsFragment, this, savedInstanceState, null))
    }
    suspend fun checkPaymentAndNavigate(viewBinding: FragmentActivationPersonalDetailsBinding, loadingViews: Array<View>) {
        // Example: with the flag off the result is false and payment methods are never queried;
        // with the flag on and hasPaymentMethods() false, the result is true.
        val shouldShowPaymentOptions = if (!(featureFlags as FeatureFlags).provider.isEnabled("check_payment_methods_on_app_start")) {
            false
        } else {
            !activationViewModel().hasPaymentMethods()
        }

        setLoading(viewBinding, false, loadingViews)

        if (shouldShowPaymentOptions) {
            navigate(R.id.action_personal_details_to_amazon_welcome, bundleOf("IS_AMAZON_FLOW" to true))
        } else {
            activationActivity().apply {
                (preferences as UserSession).preferences.edit().putBoolean("SHOW_AMAZON_WELCOME_SCREENS", false).apply()
                navigateWithFirstPage(R.id.deviceSetupFragment)
            }
        }
    }
    fun setLoading(
        viewBinding: FragmentActivationPersonalDetailsBinding,
        loading: Boolean,
        loadingViews: Array<View>,
    ) {
        // loading=false re-enables every view passed in, and loading=true disables them all.
        loadingViews.forEach { it.isEnabled = !loading }
        viewBinding.continueButton.showLoading(
            if (loading) 2132018178 else 2132017152,
            loading,
            2131100559,
        )
    }

    private object AmazonPersonalDetailsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentActivationPersonalDetailsBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentActivationPersonalDetailsBinding = FragmentActivationPersonalDetailsBinding.inflate(p1, p2, p3)
    }
}
