/*
 * Runs a change-password form with three fields (current password, new password, confirmation),
 * each validated in place and together driving one submit button. Errors for the current and new
 * password appear only after the user has once left that field, then update on every keystroke.
 * The confirmation is checked on every edit and every focus loss. Each text change also recomputes
 * whether submit is enabled, and submitting hands the three strings to the view model, whose
 * callback error goes to showResult.
 */
package com.albebex.wireless.boostone.ui.screens.changepassword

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
import databinding.ChangePasswordBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import providers.DispatcherProvider
import kotlin.text.Regex as PatternChecker
import tracking.ActivationScreen
import utils.DateParser

class ChangePasswordFragment : Fragment(R.layout.change_password) {

    private val viewModel: ChangePasswordViewModel by viewModel()
    private val analytics: AnalyticsTracker by inject()

    /**
     * Used only to pick an error message in updateErrorMessage; isValidPassword does not test it,
     * since an uppercase match already implies a letter.
     */
    private val letterPattern = PatternChecker("[A-Za-z]")
    private val upperCasePattern = PatternChecker("[A-Z]")
    private val digitPattern = PatternChecker("[0-9]")
    /**
     * Any one of these punctuation characters meets the special-character rule; the hyphen is
     * escaped, so it is taken literally rather than as a range.
     */
    private val specialCharPattern = PatternChecker("[\$&+,:;=?@#|'<>.\\-^*()%!]")

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs it again.
        analytics.trackScreen(ActivationScreen.ChangePassword, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ChangePasswordBinding.bind(view)

        UiExtensions.setupHeader(this, binding.tollFreeNumberRow, DispatcherProvider.current(), null, 22)
        DateParser.configure(binding.root)

        listOf(
            binding.currentPasswordLayout,
            binding.newPasswordLayout,
            binding.confirmPasswordLayout
        ).forEach { it.isEndIconVisible = false }

        // Validate on focus loss; afterwards the field is also validated while typing
        var currentPasswordLeft = false
        // These flags are captured by the listeners below and never reset, so once a field has
        // lost focus its watcher keeps validating on every edit. The current password is only
        // checked for having at least 8 characters.
        binding.currentPasswordField.onFocusLost {
            currentPasswordLeft = true
            setFieldError(binding, binding.currentPasswordField.text.toString().length < 8)
        }
        var newPasswordLeft = false
        binding.newPasswordField.onFocusLost {
            newPasswordLeft = true
            // Example: "Abcdefg1!" has 9 characters, an uppercase A, a digit and "!", so it is
            // valid and the error is hidden; "abcdefg1!" fails only the uppercase rule.
            updateErrorMessage(binding, !isValidPassword(binding.newPasswordField.text.toString()))
        }
        // There is no flag here: the confirmation is compared on every focus loss, and an empty
        // confirmation never shows an error.
        binding.confirmPasswordField.onFocusLost { updateConfirmField(binding) }

        // Real-time validation on text change
        binding.currentPasswordField.onTextChanged {
            if (currentPasswordLeft) {
                setFieldError(binding, binding.currentPasswordField.text.toString().length < 8)
            }
            // Each edit in any of the three fields ends here, so the button follows the latest
            // text of all of them.
            updateSubmitButton(binding)
        }
        binding.newPasswordField.onTextChanged {
            if (newPasswordLeft) {
                updateErrorMessage(binding, !isValidPassword(binding.newPasswordField.text.toString()))
            }
            updateSubmitButton(binding)
        }
        binding.confirmPasswordField.onTextChanged {
            updateConfirmField(binding)
            updateSubmitButton(binding)
        }

        // Submit button
        binding.submitButton.setOnClickListener {
            // Passes the current, new and confirmation passwords in that order, and forwards the
            // callback's error to showResult together with the success string.
            viewModel.changePassword(
                binding.currentPasswordField.text.toString(),
                binding.newPasswordField.text.toString(),
                binding.confirmPasswordField.text.toString(),
            ) { error -> showResult(this, error, R.string.password_changed) }
        }
    }

    // ── Validation logic ─────────────────────────────────────────────────────

    private fun isValidPassword(pw: String) =
        pw.length >= 8 && upperCasePattern.containsMatchIn(pw) && digitPattern.containsMatchIn(pw) &&
            specialCharPattern.containsMatchIn(pw)

    /**
     * Switches the new-password frame, error text and icon together; when showing them, it picks
     * one message for the first failed rule.
     */
    private fun updateErrorMessage(b: ChangePasswordBinding, show: Boolean) {
        b.newPasswordField.setBackgroundResource(
            if (show) R.drawable.edittext_frame_error else R.drawable.edittext_frame
        )
        b.newPasswordErrorText.visibility = if (show) View.VISIBLE else View.GONE
        b.newPasswordIcon.visibility = if (show) View.VISIBLE else View.GONE

        if (show) {
            val pw = b.newPasswordField.text.toString()
            // The first matching branch wins, so the order sets priority. Example: "Abcdefg1" has
            // 8 characters, letters, an uppercase and a digit, so every earlier branch is skipped
            // and the special-character message is chosen; an empty string hits the first branch.
            val msgRes = when {
                !letterPattern.containsMatchIn(pw) && !digitPattern.containsMatchIn(pw) &&
                    !specialCharPattern.containsMatchIn(pw) && pw.length < 8 -> R.string.validation_weak_password
                pw.length < 8 -> R.string.validation_password_min_8
                !letterPattern.containsMatchIn(pw) && !digitPattern.containsMatchIn(pw) -> R.string.validation_password_1_uppercase_and_number
                !specialCharPattern.containsMatchIn(pw) && !digitPattern.containsMatchIn(pw) -> R.string.validation_password_1_uppercase_and_character
                !letterPattern.containsMatchIn(pw) -> R.string.validation_password_1_uppercase
                !upperCasePattern.containsMatchIn(pw) -> R.string.validation_password_1_lowercase
                !digitPattern.containsMatchIn(pw) -> R.string.validation_password_1_number
                !specialCharPattern.containsMatchIn(pw) -> R.string.validation_password_1_special_char
                else -> null
            }
            // When no branch applies, the text set by an earlier call stays as it is.
            if (msgRes != null) {
                b.newPasswordErrorText.setText(msgRes)
            }
        }
    }

    /**
     * Reports a mismatch only when the confirmation is non-empty and differs from the new
     * password, so clearing the confirmation clears its error.
     */
    private fun updateConfirmField(b: ChangePasswordBinding) {
        val isMismatch = b.newPasswordField.text.toString() != b.confirmPasswordField.text.toString() &&
            (b.confirmPasswordField.text?.toString()?.length ?: 0) > 0

        if (isMismatch) {
            b.confirmPasswordField.setBackgroundResource(R.drawable.edittext_frame_error)
        } else {
            b.confirmPasswordField.setBackgroundResource(R.drawable.edittext_frame)
        }
        b.confirmErrorText.visibility = if (isMismatch) View.VISIBLE else View.GONE
        b.confirmIcon.visibility = if (isMismatch) View.VISIBLE else View.GONE
    }

    /**
     * The new password must pass isValidPassword and the confirmation must equal it exactly, so an
     * empty confirmation keeps the button disabled even when the other fields are valid.
     */
    private fun updateSubmitButton(b: ChangePasswordBinding) {
        val ok = b.currentPasswordField.text.toString().length >= 8 &&
            isValidPassword(b.newPasswordField.text.toString()) &&
            b.newPasswordField.text.toString() == b.confirmPasswordField.text.toString()
        b.submitButton.isEnabled = ok
    }

    // ── UI Helpers ───────────────────────────────────────────────────────────

    private fun setFieldError(b: ChangePasswordBinding, show: Boolean) {
        b.currentPasswordField.setBackgroundResource(
            if (show) R.drawable.edittext_frame_error else R.drawable.edittext_frame
        )
        b.currentPasswordErrorText.visibility = if (show) View.VISIBLE else View.GONE
        b.currentPasswordIcon.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * setOnFocusChangeListener replaces any earlier focus listener, so each field holds only one
     * such action.
     */
    private fun EditText.onFocusLost(action: () -> Unit) {
        setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) action() }
    }

    /**
     * addTextChangedListener adds rather than replaces, so every call registers one more watcher.
     */
    private fun EditText.onTextChanged(action: () -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Called after the editable has been updated, so the action reads the new text.
            override fun afterTextChanged(s: Editable?) {
                action()
            }
        })
    }
}
