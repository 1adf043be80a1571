/*
 * Runs a change-PIN form with a PIN field, a new-PIN field and a confirmation field, which are
 * validated in place and drive one submit button. The PIN field must be exactly four digits. Its
 * error shows only after the field has once lost focus, then on every edit. The confirmation is
 * compared against the PIN field on every edit and focus loss. Each text change recomputes the
 * button's enabled state, and submitting passes the three strings to the view model, with
 * showResult handling the callback error.
 */
package com.albebex.wireless.boostone.ui.screens.changepin

import analytics.AnalyticsTracker
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.UiExtensions
import com.albebex.wireless.boostone.ui.showResult
import databinding.ChangePinBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import providers.DispatcherProvider
import kotlin.text.Regex as PatternChecker
import tracking.ActivationScreen
import utils.DateParser

class ChangePinFragment : Fragment(R.layout.change_pin) {

    private val viewModel: ChangePinViewModel by viewModel()
    private val analytics: AnalyticsTracker by inject()

    /**
     * Used with matches, so the whole text must be four digits: "1234" passes, while "123",
     * "12345" and "12a4" fail.
     */
    private val pinPattern = PatternChecker("\\d{4}")

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(ActivationScreen.ChangePin, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ChangePinBinding.bind(view)

        UiExtensions.setupHeader(this, binding.tollFreeNumberRow, DispatcherProvider.current(), null, 22)
        DateParser.configure(binding.root)

        listOf(binding.pinLayout, binding.confirmPinLayout, binding.newPinLayout)
            .forEach { it.isEndIconVisible = false }

        // Validate on focus loss; afterwards the PIN is also validated while typing
        var pinLeft = false
        // The flag is captured and never reset; until the field first loses focus, typing in it
        // updates only the button, not the error.
        binding.pinField.onFocusLost {
            pinLeft = true
            showPinError(binding, !pinPattern.matches(binding.pinField.text.toString()))
        }
        binding.confirmPinField.onFocusLost { updateConfirmField(binding) }

        // Validate on text change
        binding.pinField.onTextChanged {
            if (pinLeft) {
                showPinError(binding, !pinPattern.matches(binding.pinField.text.toString()))
            }
            updateSubmitButton(binding)
        }
        // The new-PIN field has no error display of its own; its edits only recompute the button
        // state.
        binding.newPinField.onTextChanged { updateSubmitButton(binding) }
        binding.confirmPinField.onTextChanged {
            updateConfirmField(binding)
            updateSubmitButton(binding)
        }

        // Submit — disabled until valid
        binding.submitButton.setOnClickListener {
            // Arguments go in the order new-PIN field, PIN field, confirmation field.
            viewModel.changePin(
                binding.newPinField.text.toString(),
                binding.pinField.text.toString(),
                binding.confirmPinField.text.toString(),
            ) { error -> showResult(this, error, R.string.pin_changed) }
        }
    }

    // ── Validation logic ─────────────────────────────────────────────────────

    private fun updateSubmitButton(b: ChangePinBinding) {
        // Example: PIN "1234", confirmation "1234" and any non-empty new PIN enable the button;
        // nothing else about the new PIN's content is checked here.
        val ok = b.pinField.text.toString().length == 4 &&
                pinPattern.matches(b.pinField.text.toString()) &&
                b.pinField.text.toString() == b.confirmPinField.text.toString() &&
                b.newPinField.text.toString().isNotEmpty()
        b.submitButton.isEnabled = ok
    }

    private fun updateConfirmField(b: ChangePinBinding) {
        // A mismatch needs a non-empty confirmation that differs from the PIN field, so an empty
        // confirmation shows no error.
        val mismatch = b.pinField.text.toString() != b.confirmPinField.text.toString() &&
                (b.confirmPinField.text?.toString()?.length ?: 0) > 0

        when {
            mismatch -> {
                b.confirmPinField.setBackgroundResource(R.drawable.edittext_frame_error)
                b.confirmErrorText.visibility = View.VISIBLE
                b.confirmIcon.visibility = View.VISIBLE
            }
            else -> {
                b.confirmPinField.setBackgroundResource(R.drawable.edittext_frame)
                b.confirmErrorText.visibility = View.GONE
                b.confirmIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Toggles the PIN field's frame together with newPinErrorText and newPinIcon.
     */
    private fun showPinError(b: ChangePinBinding, showError: Boolean) {
        b.pinField.setBackgroundResource(
            if (showError) R.drawable.edittext_frame_error else R.drawable.edittext_frame
        )
        b.newPinErrorText.visibility = if (showError) View.VISIBLE else View.GONE
        b.newPinIcon.visibility = if (showError) View.VISIBLE else View.GONE
    }

    // ── UI Helpers ───────────────────────────────────────────────────────────

    private fun EditText.onFocusLost(action: () -> Unit) {
        // Replaces any earlier focus listener on the field.
        setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) action() }
    }

    private fun EditText.onTextChanged(action: () -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs after the text has been updated, so the action reads the new value.
                action()
            }
        })
    }
}
