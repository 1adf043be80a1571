/*
 * Takes an ICCID typed or scanned into a text field, checks it locally and then through the view
 * model, and on success stores the result in the shared view model before moving to the
 * ICCID_READY step. setUpViews wires the field, the Continue button and the keyboard Done action
 * to submitIccid, which either reports an error with showErrorMessage or starts a validation
 * request. setLoading locks the inputs while that request runs. Editing the text clears any error
 * and re-enables the button only when text is present.
 */
package com.albebex.wireless.boostone.presentation.feature.activation

import activation.ScanType
import analytics.Screen
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import base.BaseFragment
import com.albebex.wireless.boostone.core.model.remoteconfig.BarcodeScanSettings
import com.albebex.wireless.boostone.presentation.R
import com.albebex.wireless.boostone.presentation.util.hideKeyboard
import com.albebex.wireless.boostone.presentation.util.setText
import databinding.FragmentActivationAddIccidBinding
import org.koin.android.ext.android.inject
import scanner.BarcodeScanLauncher
import services.ActivationTracker
import services.ProviderSource
import steps.ActivationStep

class AddIccidFragment : BaseFragment<FragmentActivationAddIccidBinding>(FragmentActivationAddIccidBinding::inflate) {
    private val activationTracker: ActivationTracker by inject()

    private val remoteConfig: ProviderSource by inject()

    override val screen = Screen.ActivationAddIccid

    /**
     * Built when the fragment is constructed. Scanning is enabled only when the remote config
     * object under this key exists and reports scanning available; otherwise the launcher gets
     * false.
     */
    private val scanLauncher = BarcodeScanLauncher(
        fragment = this,
        enabled = remoteConfig.getObject<BarcodeScanSettings>("barcode_scanner_availability")?.isScanAvailable ?: false,
        scanType = ScanType.SCAN_ICCID
    )

    /**
     * While true, disables the field and the scan button and swaps the button label for a loading
     * label. It is set before the validation request and cleared as soon as a response arrives.
     */
    fun FragmentActivationAddIccidBinding.setLoading(loading: Boolean) {
        input.isEnabled = !loading
        scanButton.isEnabled = !loading
        button.setText(if (loading) R.string.common_loading else R.string.add_iccid_continue, loading)
    }

    fun FragmentActivationAddIccidBinding.submitIccid() {
        analytics.logClick("Continue", screen)
        val iccid = input.text.toString()

        hideKeyboard()

        // Input not beginning with "89", including an empty field, is rejected without any
        // request. The message takes the support contact from remote config as its argument.
        if (!iccid.startsWith("89")) {
            showErrorMessage(R.string.add_iccid_error, remoteConfig.supportContact())
            analytics.logError(getString(R.string.add_iccid_error, remoteConfig.supportContact()), screen.eventName)
            return
        }

        // Same ICCID as before with a pending value already set: skip validation
        if (iccid == viewModel.lastIccid && !viewModel.pendingIccid.isNullOrEmpty()) {
            // The pending value is read before iccid is assigned and written back afterwards, so
            // it ends with the value it had on entry.
            val pendingPin = viewModel.pendingIccid
            viewModel.iccid = iccid
            viewModel.pendingIccid = pendingPin
            goToStep(ActivationStep.ICCID_READY)
            return
        }

        setLoading(true)
        // The response is delivered only while the view's lifecycle is active. Branches are
        // checked in order and the first match wins, so a response that is both invalid and
        // deactivated shows only the invalid message.
        viewModel.validateIccid(iccid).observe(viewLifecycleOwner) { response ->
            setLoading(false)

            when {
                response.wasActivated(remoteConfig) -> {
                    showErrorMessage(R.string.add_iccid_device_activated, iccid)
                    analytics.logError(
                        getString(
                            R.string.add_iccid_device_activated,
                            iccid
                        ),
                        screen.eventName
                    )
                }

                !response.hasValidIccid -> {
                    showErrorMessage(R.string.add_iccid_invalid)
                    analytics.logError(
                        getString(
                            R.string.add_iccid_invalid
                        ),
                        screen.eventName
                    )
                }

                response.wasDeactivated -> {
                    showErrorMessage(R.string.add_iccid_deactivated)
                    analytics.logError(
                        getString(
                            R.string.add_iccid_deactivated
                        ),
                        screen.eventName
                    )
                }

                else -> {
                    val (iccidType, number) = response
                    // A null pendingPin stays null, while an empty one falls back to the view
                    // model's current pending value. For example, an empty string with a stored
                    // value keeps the stored value.
                    val pendingPin = response.pendingPin?.ifEmpty {
                        viewModel.pendingIccid
                    }

                    if (iccidType.isNotEmpty()) {
                        viewModel.setSimType(iccidType.toSimType())
                    }
                    viewModel.iccid = iccid
                    viewModel.phoneNumber = number
                    viewModel.pendingIccid = pendingPin

                    goToStep(ActivationStep.ICCID_READY)
                }
            }
        }
    }

    fun FragmentActivationAddIccidBinding.showErrorMessage(@StringRes message: Int?, vararg args: Any?) {
        input.setBackgroundResource(if (message == null) R.drawable.bg_border_45 else R.drawable.bg_border_red)

        errorText.apply {
            when (message) {
                null -> {
                    isVisible = false
                }

                else -> {
                    text = getString(message, *args)
                    isVisible = true
                    // The button stays disabled until the text changes, since only the text
                    // listener enables it again.
                    button.isEnabled = false
                }
            }
        }
    }

    override fun setUpViews(binding: FragmentActivationAddIccidBinding, savedInstanceState: Bundle?) {
        with(binding) {
            button.setOnClickListener { submitIccid() }

            input.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitIccid()
                    true
                } else {
                    false
                }
            }

            // This also fires for text set from lastIccid or from a scan, so a prefilled non-empty
            // value enables the button.
            input.doAfterTextChanged {
                showErrorMessage(null)
                button.isEnabled = !it.isNullOrEmpty()
            }

            // Replaces the layout's default end icon action
            inputLayout.setEndIconOnClickListener { }

            // Initialize with last iccid
            input.setText(viewModel.lastIccid)
            scanLauncher.bind(scanButton) { scannedIccid -> input.setText(scannedIccid) }
        }
    }
}
