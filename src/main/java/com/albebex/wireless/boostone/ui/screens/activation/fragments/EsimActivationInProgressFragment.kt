package com.albebex.wireless.boostone.ui.screens.activation.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import androidx.annotation.ArrayRes
import androidx.core.content.res.ResourcesCompat
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentEsimActivationInProgressBinding
import com.albebex.wireless.boostone.databinding.LayoutEsimActivationInProgressExistingBinding
import com.albebex.wireless.boostone.databinding.LayoutEsimActivationInProgressNewBinding
import com.albebex.wireless.boostone.model.activation.ActivationDeviceType
import com.albebex.wireless.boostone.ui.appendSeparator

class EsimActivationInProgressFragment :
    ActivationBaseFragment<FragmentEsimActivationInProgressBinding>(FragmentEsimActivationInProgressBinding::inflate) {

    override val screen = ActivationScreen.ActivationInProgress

    private val phoneNumberSource: RemoteConfigHolder by lazy { (requireActivity().application as BoostOneApp).remoteConfigHolder }
    private val activationStarter: ActivationStarter by lazy { (requireActivity().application as BoostOneApp).activationStarter }

    override fun onBindView(binding: FragmentEsimActivationInProgressBinding, savedInstanceState: Bundle?) {
        activationStarter.start()
        val isNewNumber = viewModel.isNewActivation()
        if (isNewNumber) {
            layoutInflater.inflate(R.layout.layout_esim_activation_in_progress_new, binding.layout).apply {
                LayoutEsimActivationInProgressNewBinding.bind(this).apply {
                    subtitle.text = buildDescription().append('\n').apply {
                        appendNewlineBulletList(R.array.activation_in_progress_new_number_bullet_points)
                    }
                    progressIncompleteSubtitle.text = SpannableStringBuilder().apply {
                        appendNewlineBulletList(R.array.activation_in_progress_new_number_progress_incomplete_bullet_points)
                    }
                }
            }
        } else {
            layoutInflater.inflate(R.layout.layout_esim_activation_in_progress_existing, binding.layout).apply {
                val phoneNumber = phoneNumberSource.getPhoneNumber()
                LayoutEsimActivationInProgressExistingBinding.bind(this).apply {
                    button.text = getString(R.string.activation_in_progress_number_changed_button, phoneNumber.formatPhoneNumber(true))
                    button.setOnClickListener { startActivationFrom(phoneNumber) }
                    button1.setOnClickListener { closeActivation() }
                    imageView.setImageResource(if (viewModel.deviceType() == ActivationDeviceType.SAMSUNG) R.drawable.samsung_complete_em else R.drawable.sim_complete_em)
                    subtitle.text = buildDescription().apply {
                        appendSeparator()
                        appendBulletList(R.array.activation_in_progress_bullet_points_existing)
                    }
                    progressIncompleteSubtitle.text = SpannableStringBuilder().apply {
                        appendBulletList(R.array.activation_in_progress_bullet_points_progress_incomplete)
                    }
                    progressIncompleteSubtitle1.text = ActivationMessageProvider.getMessage(this@EsimActivationInProgressFragment)
                    supportButton.setOnClickListener { openSupport() }
                }
            }
        }
        binding.button.setOnClickListener { closeActivation() }
        viewModel.uiEvents.collectWithLifecycle(viewLifecycleOwner) { event -> onScreenEvent(binding, event) }
    }

    override fun isBackNavigationEnabled(): Boolean = false

    fun buildDescription() = SpannableStringBuilder().apply {
        val boldTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.bold), Typeface.NORMAL)
        val phoneNumber = viewModel.phoneNumber()
            .takeIf { it.isNotBlank() }
            ?: getString(R.string.device_activation_in_progress_sub_title_empty_phone_number)

        append(getString(R.string.device_activation_in_progress_message))
        append("\n\n")
        append(
            getString(R.string.device_activation_in_progress_sub_title, phoneNumber),
            StyledTypefaceSpan(boldTypeface, Typeface.BOLD),
            0
        )
        append("\n\n")
        append(getString(R.string.dash_separator), StyledTypefaceSpan(boldTypeface, Typeface.BOLD), 0)
    }

    // Separator between items, none after the last one
    fun SpannableStringBuilder.appendBulletList(@ArrayRes arrayRes: Int) {
        val gap = resources.getDimensionPixelOffset(R.dimen.bullet_padding)
        resources.getStringArray(arrayRes).run {
            forEachIndexed { index, item ->
                append(item, BulletSpan(gap), 0)
                if (index != size - 1) {
                    appendSeparator()
                }
            }
        }
    }

    fun SpannableStringBuilder.appendNewlineBulletList(@ArrayRes arrayRes: Int) {
        val gap = resources.getDimensionPixelOffset(R.dimen.bullet_padding)
        resources.getStringArray(arrayRes).run {
            forEachIndexed { index, item ->
                if (index != 0) { append('\n') }
                append(item, BulletSpan(gap), 0)
            }
        }
    }
}
