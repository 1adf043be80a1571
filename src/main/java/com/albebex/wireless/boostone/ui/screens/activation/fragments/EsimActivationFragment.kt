/*
 * Shows the progress and result of an eSIM activation. The flow id picks either the change-phone
 * or the new-line activation state. If neither a state nor a finished load exists, the screen
 * restarts activation instead of binding anything. Otherwise it sets the device icon, SMS text and
 * buttons, then reveals the content at once if activation has loaded, or when the chosen state
 * next emits.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import tracking.ActivationScreen
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationEsimActivationBinding
import com.albebex.wireless.boostone.model.activation.ActivationDeviceType
import extensions.showLoading
import kotlinx.coroutines.launch

class EsimActivationFragment : ActivationBaseFragment<FragmentActivationEsimActivationBinding>(
    FragmentActivationEsimActivationBinding::inflate
) {

    override val screen: ActivationScreen = ActivationScreen.ActivationESimActivation

    override val hasToolbar: Boolean
        get() = true

    private val viewModel get() = activationViewModel()

    override fun FragmentActivationEsimActivationBinding.bindView(savedInstanceState: Bundle?) {
        val binding = this
        val mdn = viewModel.phoneNumber()

        val currentFlow = activationActivity().currentFlow
        // Only the flow id "changePhone" counts as an upgrade; a null currentFlow compares unequal
        // and picks the new-line state.
        val isUpgrade = currentFlow?.flowId() == "changePhone"

        val activationState = if (isUpgrade) {
            viewModel.changePhoneActivation
        } else {
            viewModel.newLineActivation
        }

        val activationLoaded = viewModel.activationLoaded

        // Nothing to show yet: hand control back to the activity.
        if (activationState == null && !activationLoaded) {
            // The loading indicator is turned off before control goes back to the activity.
            showLoading(false)
            val activity = activationActivity()
            // This runs on the activity's scope, so the restart keeps going if this fragment is
            // replaced.
            activity.lifecycleScope.launch {
                activity.restartActivation()
            }
            // Returning here leaves the icon, text and buttons unset.
            return
        }

        // The result is used as a value, so this when must name every ActivationDeviceType, and a
        // new type needs a branch here.
        val iconRes = when (viewModel.deviceType) {
            ActivationDeviceType.APPLE -> R.drawable.activation_ic_phone_iphone
            ActivationDeviceType.PIXEL -> R.drawable.activation_ic_phone_pixel
            ActivationDeviceType.MOTOROLA -> R.drawable.activation_ic_phone_motorola
            ActivationDeviceType.CELERO -> R.drawable.activation_ic_phone_celero
            ActivationDeviceType.SAMSUNG -> R.drawable.activation_ic_phone_samsung
            ActivationDeviceType.OTHER_ANDROID -> R.drawable.activation_ic_phone_otherandroid
        }
        binding.deviceImage.setImageResource(iconRes)

        binding.smsText.text = when {
            // An empty or whitespace-only number picks the text without a number; otherwise the
            // number is put into the message.
            mdn.isBlank() -> getString(R.string.activation_esim_sms_no_mdn)
            else -> getString(R.string.activation_esim_sms, mdn)
        }

        binding.primaryButton.setOnClickListener {
            activationActivity().loadEsimHelp()
        }

        binding.secondaryButton.setOnClickListener {
            activationActivity().loadWifiSetup()
        }

        // A finished load takes priority: for example, with activationLoaded true and a non-null
        // state, content shows at once and the state is never observed.
        if (activationLoaded) {
            showContent(binding)
        } else if (activationState != null) {
            // Any emitted value reveals the content; later emissions just apply the same
            // visibility again.
            activationState.observe(viewLifecycleOwner) {
                showContent(binding)
            }
        }
    }

    companion object {
        /**
         * This touches only the binding it is given, so the views it changes are the ones that
         * were passed in.
         */
        private fun showContent(binding: FragmentActivationEsimActivationBinding) {
            binding.progressBar.visibility = View.GONE
            binding.checkImage.visibility = View.VISIBLE
            binding.statusText.setText(R.string.activation_number)
            binding.detailsLayout.visibility = View.VISIBLE
        }
    }
}
