/*
 * Builds the eSIM support screen. The support number comes from the injected SupportInfoProvider
 * and is formatted into the call button's label. Each of the three buttons hands off to a handler
 * on the activation activity.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import activationbase.ActivationBaseFragment

import android.os.Bundle

import com.albebex.wireless.app_infinite.R

import databinding.FragmentContactEsimSupportBinding

import formatting.formatPhoneNumber

import org.koin.android.ext.android.inject

import screens.ScreenName

import support.SupportInfoProvider

class ContactEsimSupportFragment :
    ActivationBaseFragment<FragmentContactEsimSupportBinding>(FragmentContactEsimSupportBinding::inflate) {

    companion object {
        const val defaultIndex = 0
    }

    override val screen: ScreenName = ScreenName.ActivationContactESimSupport

    /**
     * Koin resolves this lazily, on first access inside onViewBound.
     */
    val supportInfo: SupportInfoProvider by inject()

    override fun onViewBound(binding: FragmentContactEsimSupportBinding, savedInstanceState: Bundle?) {
        val phone = supportInfo.supportPhoneNumber()
        // The formatted number is used only for display, and the raw phone value is what the call
        // handler receives.
        val formattedPhone = formatPhoneNumber(phone, true)

        binding.callSupportButton.text = getString(R.string.activation_esim_contact_support_title, formattedPhone)
        binding.chatButton.apply {
            // The result of isSupportAvailable changes only the label. A click always goes to the
            // chat-with-sales handler, whichever label is shown.
            setText(if (isSupportAvailable()) R.string.activation_esim_chat_with_sales else R.string.activation_esim_request_call_back)
            setOnClickListener {
                activationActivity().onEsimChatWithSalesClicked()
            }
        }

        binding.emailButton.setOnClickListener {
            activationActivity().onEsimEmailSupportClicked()
        }

        binding.callSupportButton.setOnClickListener {
            activationActivity().onEsimCallCsrClicked(phone)
        }
    }
}
