/*
 * Collects an ICCID on one activation step, checks it, and ends the step with
 * ExitAction.ICCID_READY. bindView sends the Continue button and the keyboard Done action to
 * onContinueClicked. It clears the error on every edit and fills the field with the saved ICCID.
 * onContinueClicked rejects text that does not start with "89". It asks activationViewModel() to
 * check the ICCID only when it differs from the saved one or no details are saved. showError alone
 * sets the field border, the error label and whether Continue is enabled.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activationflow.ActivationViewModel
import activationflow.ExitAction
import tracking.ActivationScreen
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.core.widget.addTextChangedListener
import activation.ActivationBaseFragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationAddIccidBinding
import com.albebex.wireless.boostone.ui.hideKeyboard
import com.albebex.wireless.boostone.ui.setButtonLoading
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import config.RemoteConfigHolder

class AddIccidFragment : ActivationBaseFragment<FragmentActivationAddIccidBinding>(FragmentActivationAddIccidBinding::inflate) {

    private val viewModel: ActivationViewModel by activityViewModel()
    private val config: RemoteConfigHolder by inject()

    /**
     * Used as the screen for the Continue event and as the screen name in error tracking.
     */
    override val screen = ActivationScreen.ActivationAddIccid

    override fun FragmentActivationAddIccidBinding.bindView(savedInstanceState: Bundle?) {
        continueButton.setOnClickListener {
            onContinueClicked(this)
        }
        iccidInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    onContinueClicked(this)
                    true
                }
                else -> false
            }
        }
        // Any edit clears the error, which re-enables Continue after showError disabled it.
        iccidInput.addTextChangedListener(
            onTextChanged = { _, _, _, _ ->
                showError(
                    this,
                    null
                )
            }
        )
        iccidInputLayout.setEndIconOnClickListener { }
        // This runs after the text listener is attached, so filling the field also clears any
        // error state.
        iccidInput.setText(activationViewModel().getSavedIccid())
    }

    fun onContinueClicked(binding: FragmentActivationAddIccidBinding) {
        analytics().trackEvent("Continue", screen)
        val iccid = binding.iccidInput.text.toString()
        hideKeyboard()
        when {
            // For example, "8901…" passes this check. "1234" shows the error with "89" put into
            // the message and keeps Continue disabled until the text changes.
            !iccid.startsWith("89") -> {
                showError(
                    binding,
                    R.string.activation_iccid_error,
                    "89"
                )
                analytics().trackError(
                    getString(R.string.activation_iccid_error, "89"),
                    screen.screenName
                )
            }
            // The check runs unless the text equals the saved ICCID and saved details are
            // non-empty, so a first visit with no details always checks.
            iccid != activationViewModel().getSavedIccid() || activationViewModel().getIccidDetails().isNullOrEmpty() -> {
                // The field is locked and the button shows loading, so the value cannot change
                // while the check runs.
                binding.iccidInput.isEnabled = false
                setButtonLoading(
                    binding.continueButton,
                    R.string.continue_button,
                    true,
                    R.color.d9_white
                )
                // A null result means the ICCID is valid. Observing with viewLifecycleOwner ties
                // the callback to the fragment's view.
                activationViewModel().checkIccid(iccid).observe(viewLifecycleOwner) { error ->
                    if (error == null) {
                        activationViewModel().setIccid(iccid)
                        // Saved details become null, so a later Continue with this ICCID goes
                        // through the check branch again.
                        activationViewModel().setIccidDetails(null)
                        finishStep(ExitAction.ICCID_READY)
                    } else {
                        setButtonLoading(
                            binding.continueButton,
                            R.string.continue_button,
                            false,
                            R.color.d9_white
                        )
                        // On failure the button and field are restored before the error appears.
                        binding.iccidInput.isEnabled = true
                        showError(
                            binding,
                            R.string.activation_iccid_invalid
                        )
                        analytics().trackError(getString(R.string.activation_iccid_invalid), screen.screenName)
                    }
                }
            }
            else -> {
                // Details are read before setIccid and written back after it, so the step ends
                // with the details it started with.
                val details = activationViewModel().getIccidDetails()
                activationViewModel().setIccid(iccid)
                activationViewModel().setIccidDetails(details)
                finishStep(ExitAction.ICCID_READY)
            }
        }
    }

    /**
     * A null errorText clears the error. Otherwise errorArgs fill the placeholders of the string
     * resource.
     */
    fun showError(binding: FragmentActivationAddIccidBinding, @StringRes errorText: Int?, vararg errorArgs: Any) {
        with(binding) {
            iccidInput.setBackgroundResource(if (errorText == null) R.drawable.edit_text else R.drawable.red_border)
            if (errorText == null) {
                errorLabel.visibility = View.GONE
                continueButton.isEnabled = true
            } else {
                errorLabel.text = getString(errorText, *errorArgs)
                errorLabel.visibility = View.VISIBLE
                continueButton.isEnabled = false
            }
        }
    }
}
