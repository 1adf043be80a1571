/*
 * Runs a change-password form with current, new and confirm fields, and sends the change through
 * the view model. Focus and text listeners re-run updateSubmitState and
 * updateConfirmPasswordError, so submit is enabled only while the current password has at least 8
 * characters, the new one passes isPasswordValid and the confirmation equals it. On submit the
 * checks run again and the button is disabled. A coroutine on the view lifecycle then reads the
 * first imsi and ftnNumber from the account source and calls changePassword. The result either
 * navigates away or marks the current or new field with an error and message.
 */
package com.albebex.wireless.app_infinite.ui.screens.changePassword

import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.app_infinite.ui.ScreenSetup
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import layouts.RedeemCoinsBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import reporting.ScreenName
import tracking.ValidityCallback

class ChangePasswordFragment : Fragment(R.layout.fragment_change_password) {

    private val analytics: ValidityCallback by inject()
    private val viewModel: ChangePasswordViewModel by viewModel()
    private val account: AccountDataSource by inject()

    /**
     * These patterns feed both the rule flags for the new-password message and isPasswordValid;
     * validity never checks letters alone, because its required uppercase letter already implies
     * one.
     */
    private val letterPattern = Regex("[A-Za-z]")
    private val uppercasePattern = Regex("[A-Z]")
    private val digitPattern = Regex("[0-9]")

    /**
     * Inside the character class the hyphen is escaped and the caret is not first, so both are
     * matched as literal special characters along with the other listed symbols.
     */
    private val specialCharPattern = Regex("[$&+,:;=?@#|'<>.\\-^*()%!]")

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, not only when the fragment is first created.
        analytics.logScreen(ScreenName.ChangePassword, null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every listener below captures this one binding, so each reads the live field contents
        // when it fires.
        val binding = RedeemCoinsBinding.bind(view)
        ScreenSetup.setupHeader(
            fragment = this,
            header = binding.header,
            action = emptyMap(),
        )

        binding.currentPasswordInput.isEndIconVisible = false
        binding.newPasswordInput.isEndIconVisible = false
        binding.confirmPasswordInput.isEndIconVisible = false

        // The focus flags are locals captured by the listeners; text edits in the current and new
        // fields re-check the submit button only while that field has focus, but a focus change
        // always re-checks it.
        var currentPasswordHasFocus = false
        binding.currentPasswordEdtText.setOnFocusChangeListener { _, hasFocus ->
            currentPasswordHasFocus = hasFocus
            updateSubmitState(binding)
        }
        binding.currentPasswordEdtText.addTextChangedListener {
            if (currentPasswordHasFocus) {
                updateSubmitState(binding)
            }
        }

        var newPasswordHasFocus = false
        binding.newPasswordEdtText.setOnFocusChangeListener { _, hasFocus ->
            newPasswordHasFocus = hasFocus
            updateSubmitState(binding)
        }
        binding.newPasswordEdtText.addTextChangedListener {
            if (newPasswordHasFocus) {
                updateSubmitState(binding)
            }
            // Runs on every edit of the new field, so a confirmation mismatch appears or clears
            // even while the confirm field is untouched.
            updateConfirmPasswordError(binding)
        }

        // The confirm field tracks no focus flag; any focus change and every edit re-check both
        // the button and the mismatch error.
        binding.confirmPasswordEdtText.setOnFocusChangeListener{ _, _ ->
            updateSubmitState(binding)
            updateConfirmPasswordError(binding)

        }

        binding.confirmPasswordEdtText.addTextChangedListener {
            updateSubmitState(binding)
            updateConfirmPasswordError(binding)

        }

        binding.submitButton.setOnClickListener {
            val newPassword = binding.newPasswordEdtText.text.toString()
            // Repeats the validity and match checks (not the current-password length) so a click
            // never sends a mismatched or invalid new password.
            if (newPassword != getConfirmPassword(binding) || !isPasswordValid(newPassword)) {
                return@setOnClickListener
            }

            val currentPass = binding.currentPasswordEdtText.text.toString()
            // Clears any error left on the current-password field from an earlier attempt before
            // the new request.
            setCurrentPasswordError(binding, false)

            // Blocks repeat submits while the request runs; only the ERR_INT_UPDATE_FAILED branch
            // turns it back on, otherwise it stays off until a focus or text event runs
            // updateSubmitState.
            binding.submitButton.isEnabled = false

            // Tied to the view lifecycle, so the request is cancelled with the view; first()
            // suspends until each account flow emits and takes that value.
            viewLifecycleOwner.lifecycleScope.launch {
                when (val result =
                    viewModel.changePassword(
                        account.imsi.first(),
                        account.ftnNumber.first(),
                        currentPass,
                        newPassword
                    )) {
                    is ResultData.Error<*> ->
                        when (result.error) {
                            is ErrorEntity.ExpiredToken ->
                                findNavController().navigate(R.id.lifSessionTimeOutActivity)

                            is ErrorEntity.CurrentPasswordError ->
                                setCurrentPasswordError(binding, true)

                            is ErrorEntity.DuplicatePasswordError -> {
                                // The message here comes only from the rule checks in
                                // setNewPasswordError; a password that passed the submit guard
                                // fails none of them, so the message text is left as it was.
                                setNewPasswordError(binding, true)
                            }

                            is ErrorEntity.SamePasswordError -> {
                                setNewPasswordError(binding, true)
                                // Assigned after setNewPasswordError so it replaces whatever
                                // rule-based message that call chose.
                                binding.newPasswordErrorMessage.text =
                                    getString(R.string.msg_new_unique_password_error)
                            }

                            else -> findNavController().navigate(R.id.lifTechnicalIssuesActivity)
                        }

                    is ResultData.Success -> {
                        // A success response can still report a failed change; when successStatus
                        // is false the error code string picks the outcome.
                        if (result.data.successStatus) {
                            findNavController().navigate(
                                R.id.lifChangePasswordConfirmationActivity
                            )
                        } else {
                            when (result.data.error) {
                                "ERR_INT_PSW_SAME_AS_OLD" -> {
                                    setNewPasswordError(binding, true)
                                    binding.newPasswordErrorMessage.text =
                                        getString(R.string.msg_new_unique_password_error)
                                }

                                "ERR_INT_PSW_INVALID_FORMAT" -> {
                                    // A format rejection gets the generic update-error message,
                                    // overriding the rule-based text.
                                    setNewPasswordError(binding, true)
                                    binding.newPasswordErrorMessage.text =
                                        getString(R.string.msg_new_password_update_error)

                                }

                                "ERR_INT_PSW_INVALID" -> {
                                    // This code marks the current password as wrong, not the new
                                    // one.
                                    setCurrentPasswordError(binding, true)
                                }

                                "ERR_INT_UPDATE_FAILED" -> {
                                    setNewPasswordError(binding, true)
                                    binding.newPasswordErrorMessage.text =
                                        getString(R.string.msg_new_password_update_error)
                                    binding.submitButton.isEnabled = true
                                }

                                else -> {
                                    // Unknown codes, and a null code, fall through to the
                                    // technical-issues screen.
                                    findNavController().navigate(R.id.lifTechnicalIssuesActivity)
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Error on: error background, message and alert icon shown; error off: normal background, both
     * hidden.
     */
    private fun setCurrentPasswordError(binding: RedeemCoinsBinding, enabled: Boolean) {
        binding.currentPasswordEdtText.setBackgroundResource(
            if (enabled) R.drawable.bg_otp_error else R.drawable.bg_otp
        )
        binding.currentPasswordErrorMessage.visibility =
            if (enabled) View.VISIBLE else View.GONE
        binding.currentPasswordAlertIcon.visibility =
            if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Same toggle for the new-password field; when enabling it also picks the message from the
     * rules the new password fails, and callers needing a fixed message overwrite the text after
     * this returns.
     */
    private fun setNewPasswordError(binding: RedeemCoinsBinding, enabled: Boolean) {
        binding.newPasswordEdtText.setBackgroundResource(
            if (enabled) R.drawable.bg_otp_error else R.drawable.bg_otp
        )
        binding.newPasswordErrorMessage.visibility =
            if (enabled) View.VISIBLE else View.GONE
        binding.newPasswordAlertIcon.visibility =
            if (enabled) View.VISIBLE else View.GONE

        if (enabled) {
            // Destructuring follows the constructor order of NewPasswordParts, so reordering its
            // properties would swap these flags.
            val (hasLetter, hasUppercase, hasDigit, hasSpecial) = forMessage(binding)
            val newPassword = getNewPassword(binding)

            // The first rule the new password breaks decides the message shown
            when {
                !hasLetter && !hasDigit && !hasSpecial && newPassword.length < 8 -> {
                    binding.newPasswordErrorMessage.setText(R.string.msg_new_password_all_error)
                }

                // For example "abc" has a letter, so it skips the branch above and stops here; an
                // empty string matches the branch above.
                newPassword.length < 8 -> {
                    binding.newPasswordErrorMessage.setText(R.string.msg_new_password_min_length)
                }

                !hasLetter && !hasDigit -> {
                    binding.newPasswordErrorMessage.setText(R.string.msg_new_password_numbers_characters)
                }

                // For example "abcdefgh" has letters but no digit or special character, so it
                // stops here.
                !hasSpecial && !hasDigit -> {
                    binding.newPasswordErrorMessage.setText(R.string.msg_new_password_number_special_chars)
                }

                !hasLetter -> {
                    binding.newPasswordErrorMessage.setText(R.string.msg_new_password_letter_error)
                }

                !hasUppercase -> {
                    binding.newPasswordErrorMessage.setText(R.string.msg_new_password_uppercase_error)
                }

                !hasDigit -> {
                    binding.newPasswordErrorMessage.setText(R.string.msg_new_password_number_error)
                }

                !hasSpecial -> {
                    binding.newPasswordErrorMessage.setText(R.string.msg_new_password_special_characters)
                }
            }

        }

    }

    /**
     * Reads the new field's current text and tests it once against each pattern.
     */
    private fun forMessage(binding: RedeemCoinsBinding): NewPasswordParts {
        val newPassword = getNewPassword(binding)
        val hasLetter = letterPattern.containsMatchIn(newPassword)
        val hasUppercase = uppercasePattern.containsMatchIn(newPassword)
        val hasDigit = digitPattern.containsMatchIn(newPassword)
        val hasSpecial = specialCharPattern.containsMatchIn(newPassword)

        return NewPasswordParts(hasLetter, hasUppercase, hasDigit, hasSpecial)
    }

    private data class NewPasswordParts(
        val hasLetter: Boolean,
        val hasUppercase: Boolean,
        val hasDigit: Boolean,
        val hasSpecial: Boolean
    )

    /**
     * Rebuilt from the field texts on every call, so the result does not depend on which listener
     * triggered it.
     */
    private fun updateSubmitState(binding: RedeemCoinsBinding) {
        val newPassword = getNewPassword(binding)
        binding.submitButton.isEnabled =
            binding.currentPasswordEdtText.text.toString().length >= 8 &&
                    isPasswordValid(newPassword) && newPassword == getConfirmPassword(binding)
    }


    private fun updateConfirmPasswordError(binding: RedeemCoinsBinding) {
        val isMatching = getNewPassword(binding) == getConfirmPassword(binding)
        // An empty confirmation never shows an error, so the mismatch appears only once something
        // is typed into the confirm field.
        val hasError = !isMatching && getConfirmPassword(binding).isNotEmpty()

        binding.confirmPasswordEdtText.setBackgroundResource(
            if (hasError) R.drawable.bg_otp_error else R.drawable.bg_otp
        )

        binding.confirmPasswordErrorMessage.visibility =
            if (hasError) View.VISIBLE else View.GONE
        binding.confirmPasswordAlertIcon.visibility =
            if (hasError) View.VISIBLE else View.GONE
    }


    /**
     * Needs at least 8 characters plus an uppercase letter, a digit and a special character;
     * "Abcdefg1" fails only the special-character rule.
     */
    private fun isPasswordValid(password: String): Boolean {
        return password.length >= 8 && uppercasePattern.containsMatchIn(password) &&
                digitPattern.containsMatchIn(password) && specialCharPattern.containsMatchIn(password)
    }

    private fun getNewPassword(binding: RedeemCoinsBinding): String {
        return binding.newPasswordEdtText.text.toString()
    }

    private fun getConfirmPassword(binding: RedeemCoinsBinding): String {
        return binding.confirmPasswordEdtText.text.toString()
    }


}
