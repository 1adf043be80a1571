/*
 * Runs the personal-details activation step. It sets the header texts, then wires the continue
 * button so a tap switches on the loading state and launches submitAndNavigate in the lifecycle
 * scope. submitAndNavigate waits for the activation view model's submitPersonalDetails, clears the
 * loading state, and then either clears the SHOW_AMAZON_WELCOME_SCREENS preference and shows a
 * destination, or navigates elsewhere when submission returns false. setLoading is called once
 * before the request and once after it, with the same views, so whatever is disabled for the
 * request is enabled again.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments.amazon

import activation.ActivationFragment
import analytics.ScreenName
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.albebex.wireless.app_infinite.ui.UiUtils
import com.albebex.wireless.app_infinite.ui.screens.activation.ActivationActivity
import com.albebex.wireless.model.Account
import com.albebex.wireless.model.Address
import databinding.ActivationHeaderBinding
import databinding.FragmentAmazonPersonalDetailsBinding
import di.FragmentOwnerProducer
import di.ViewModelInitializer
import kotlinx.coroutines.launch
import prefs.AppPreferencesImpl

/**
 * Activation step where the customer confirms their personal details.
 */
class AmazonPersonalDetailsFragment :
    ActivationFragment<FragmentAmazonPersonalDetailsBinding>(FragmentAmazonPersonalDetailsBinding::inflate) {

    /**
     * Must be assigned before it is first read, because reading a lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var account: Account
    lateinit var address: Address

    override val screen: ScreenName = ScreenName.ActivationPersonalDetails
    /**
     * Left empty because the visible heading is set on the header binding in onBindingCreated.
     */
    override val title: String = ""

    /**
     * NONE skips locking, so the first access must come from a single thread.
     */
    private val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, FragmentOwnerProducer(this, 10), 9)
    )

    override fun FragmentAmazonPersonalDetailsBinding.onBindingCreated(savedInstanceState: Bundle?) {
        // The header views are bound from this fragment's own root, so they must be part of this
        // layout.
        val header = ActivationHeaderBinding.bind(root)
        header.subtitle.setText(2132017518)
        header.subtitle.visibility = View.VISIBLE
        header.title.setText(2132017533)

        lifecycleScope.launch {
            // Holds the controls that are disabled during submission, here only the continue
            // button. The same array is passed to both setLoading calls, so the same set is
            // enabled again afterwards.
            val views = arrayOf<View>(continueButton)
            continueButton.setOnClickListener {
                // Disabling first stops the button from receiving a second tap, so a second
                // submission cannot start while the first is running.
                setLoading(this@onBindingCreated, true, *views)
                // A click listener is not a coroutine, so the suspending submit call needs its own
                // launch.
                lifecycleScope.launch {
                    submitAndNavigate(this@AmazonPersonalDetailsFragment, this@onBindingCreated, views)
                }
            }
        }
    }

    companion object Helpers {

        /**
         * Submits the entered details and moves on to the next activation step.
         */
        @JvmStatic
        suspend fun submitAndNavigate(
            fragment: AmazonPersonalDetailsFragment,
            binding: FragmentAmazonPersonalDetailsBinding,
            views: Array<out View>
        ) {
            val submitted = fragment.activationViewModel().submitPersonalDetails()
            // Runs after submitPersonalDetails returns, whether it returned true or false.
            setLoading(binding, false, *views)
            if (submitted) {
                val activity: ActivationActivity = fragment.activationActivity()
                (activity.preferences as AppPreferencesImpl).sharedPreferences.edit()
                    .putBoolean("SHOW_AMAZON_WELCOME_SCREENS", false).apply()
                activity.showDestination(2131362657)
            } else {
                fragment.navigateTo(2131363140, null)
            }
        }

        @JvmStatic
        fun setLoading(binding: FragmentAmazonPersonalDetailsBinding, loading: Boolean, vararg views: View) {
            views.forEach { it.isEnabled = !loading }

            UiUtils.setButtonLoading(
                binding.continueButton,
                if (loading) 2132017876 else 2132017441,
                loading,
                2131099823
            )
        }
    }
}
