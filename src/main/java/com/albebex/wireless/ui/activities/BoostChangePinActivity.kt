/*
 * Lets the user pick a new four-character PIN, confirm it and add a reminder, then sends all three
 * through a view model. Each edit to any of the three fields reruns a match-and-length check, and
 * that check decides whether the save button is enabled. A tap on save builds a PinChangeRequest,
 * calls save and switches the button into a busy state. An observer on the view model's result
 * either finishes with result code 2 or restores the button and shows an error dialog. The binding
 * is assigned in onCreate, so the button helpers and listeners only work after it runs.
 */
package com.albebex.wireless.ui.activities

import a.TextFieldUtils
import a0.ValidationUtils
import am.WindowUtils
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.network.NetworkResult
import i9.ActivityChangePinBinding
import la.BaseActivity
import la.PinFocusListener
import o9.PinChangeRequest
import x7.DateFormats
import y7.AnalyticsEvent

class BoostChangePinActivity : BaseActivity() {

    lateinit var binding: ActivityChangePinBinding

    /**
     * Built on first use from the activity; SYNCHRONIZED locks during creation. It is read only in
     * onResume.
     */
    private val analyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ChangePinModelLookup(this))
    /**
     * Its status() is read once in onCreate to decide whether the delinquent banner appears.
     */
    private val accountInfo by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ChangePinServiceLookup(this))
    /**
     * NONE skips locking, and the shown code touches it only from the main thread: once when
     * observing in onCreate and again in onPinClick.
     */
    private val changePinViewModel by lazy(LazyThreadSafetyMode.NONE, ChangePinViewModelInit(this))

    /**
     * Starts true, so the first tap on showNewPin switches the field to plain text and flips this
     * to false; the next tap masks it again.
     */
    private var isNewPinVisible: Boolean = true

    /**
     * Same toggle as the new-PIN flag, but for the confirm field, starting at
     * plain-text-on-next-tap.
     */
    private var isConfirmPinVisible: Boolean = true


    companion object {
        /**
         * Passed as the index for the new-PIN field's PinFocusListener; the confirm and reminder
         * fields pass 1 and 2.
         */
        const val DEFAULT_FLAG: Int = 0
    }

    /**
     * Passing true shows the spinner, changes the label and makes the button unclickable. Passing
     * false only hides the spinner and restores the label; it does not make the button clickable
     * again, so callers must follow with setSaveButtonEnabled(true), as the failure path does.
     */
    fun setSavingState(isSaving: Boolean) {
        if (isSaving) {
            binding.progressBar.visibility = View.VISIBLE
            binding.tvSavePin.text = getString(R.string.saving_ellipse)
            binding.savePinBtn.background =
                resources.getDrawable(R.drawable.round_corner_rectangle_color_secondary)
            binding.savePinBtn.isClickable = false
            binding.savePinBtn.isFocusable = false
        } else {
            binding.progressBar.visibility = View.GONE
            binding.tvSavePin.text = getString(R.string.save_pin)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setSaveButtonEnabled(isEnalbed: Boolean) {
        if (isEnalbed) {
            binding.savePinBtn.isClickable = true
            binding.savePinBtn.isFocusable = true
            binding.savePinBtn.background =
                resources.getDrawable(R.drawable.button_background_ripple_effect)
        } else {
            binding.savePinBtn.isClickable = false
            binding.savePinBtn.isFocusable = false
            binding.savePinBtn.background = resources.getDrawable(R.drawable.rounded_corner_disabled_btn)
            setSavingState(false)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChangePinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Toggles whether the new PIN is shown in plain text
        binding.showNewPin.setOnClickListener {
            if (isNewPinVisible) {
                binding.newPinEdtText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.newPinEdtText.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            isNewPinVisible = !isNewPinVisible
        }

        // Toggles whether the confirmation PIN is shown in plain text
        binding.showConfirmPin.setOnClickListener {
            if (isConfirmPinVisible) {
                binding.confirmPinEdtText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.confirmPinEdtText.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            isConfirmPinVisible = !isConfirmPinVisible
        }

        // The back arrow and the action bar title both leave the screen the same way.
        binding.backArrow.setOnClickListener {
            super.onBackPressed()
        }

        binding.tvActionbar.setOnClickListener {
            super.onBackPressed()
        }
        // Routed through onPinClick, which picks a branch by view id; this button matches
        // save_pin_btn.
        binding.savePinBtn.setOnClickListener {
            onPinClick(it)
        }

        DateFormats.initialize(this)

        // The comparison ignores case, so "delinquent" also shows the banner with the pay-now
        // text.
        if (accountInfo.status().equals("DELINQUENT", true)) {
            setPayNowText(binding.delinquentAccount1.delinquentText, getString(R.string.pay_now))
            binding.delinquentAccountLayout.visibility = View.VISIBLE
        }


        // Each PIN field gets its own listener with an index of 0, 1 or 2.
        binding.newPinEdtText.onFocusChangeListener =
            PinFocusListener(
                this, DEFAULT_FLAG
            )
        binding.confirmPinEdtText.onFocusChangeListener =
            PinFocusListener(
                this, 1
            )
        binding.pinReminderEdtText.onFocusChangeListener =
            PinFocusListener(
                this, 2
            )


        // Save is enabled only when the PINs match, confirm has exactly 4 characters and the
        // reminder is non-empty. For example, with new "1234", confirm "1234" and reminder "",
        // save stays off; typing "a" turns it on. Both callbacks run on each edit, with the same
        // result.
        binding.pinReminderEdtText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if ((ValidationUtils.matchesPin(binding.newPinEdtText, binding.confirmPinEdtText.text.toString()) && (TextFieldUtils.textLength(binding.confirmPinEdtText) == 4) && s.isNotEmpty())) {
                    binding.confirmPinErrorMessage.visibility = View.GONE

                    setSaveButtonEnabled(true)
                } else {

                    setSaveButtonEnabled(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // not used
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int
            ) {

                if ((ValidationUtils.matchesPin(binding.newPinEdtText, binding.confirmPinEdtText.text.toString())
                            && (TextFieldUtils.textLength(binding.confirmPinEdtText) == 4) && s.isNotEmpty())
                ) {
                    binding.confirmPinErrorMessage.visibility = View.GONE
                    setSaveButtonEnabled(true)
                } else {
                    setSaveButtonEnabled(false)
                }
            }
        })

        // onTextChanged ignores the reminder, but afterTextChanged runs next on the same edit and
        // requires it. So when confirm reaches "1234" with an empty reminder, save is enabled and
        // then disabled again within that edit.
        binding.confirmPinEdtText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if ((ValidationUtils.matchesPin(binding.newPinEdtText, binding.confirmPinEdtText.text.toString()) && (TextFieldUtils.textLength(binding.confirmPinEdtText) == 4) && (binding.pinReminderEdtText.text?.isNotEmpty() == true))) {
                    binding.confirmPinErrorMessage.visibility = View.GONE
                    setSaveButtonEnabled(true)
                } else {
                    setSaveButtonEnabled(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // not used
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int
            ) {
                if ((ValidationUtils.matchesPin(binding.newPinEdtText, binding.confirmPinEdtText.text.toString()) && (TextFieldUtils.textLength(binding.confirmPinEdtText) == 4))) {
                    binding.confirmPinErrorMessage.visibility = View.GONE
                    setSaveButtonEnabled(true)
                } else {
                    setSaveButtonEnabled(false)
                }


            }
        })

        // Neither callback here checks the reminder. An edit that makes the new PIN match a
        // 4-character confirm therefore leaves save enabled even when the reminder is empty. A
        // match also resets the confirm label colour.
        binding.newPinEdtText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if ((ValidationUtils.matchesPin(binding.newPinEdtText, binding.confirmPinEdtText.text.toString()) && (TextFieldUtils.textLength(binding.confirmPinEdtText) == 4))) {
                    binding.confirmPinErrorMessage.visibility = View.GONE
                    binding.confirmPinTv.setTextColor(resources.getColor(R.color.text_light))
                    setSaveButtonEnabled(true)
                } else {
                    setSaveButtonEnabled(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // not used
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int
            ) {
                // Unlike afterTextChanged, this callback also restores the confirm field's gray
                // border on a match.
                if ((ValidationUtils.matchesPin(binding.newPinEdtText, binding.confirmPinEdtText.text.toString()) && (TextFieldUtils.textLength(binding.confirmPinEdtText) == 4))) {
                    binding.confirmPinErrorMessage.visibility = View.GONE
                    binding.confirmPinTv.setTextColor(resources.getColor(R.color.text_light))
                    binding.confirmPinLnr.background =
                        resources.getDrawable(R.drawable.round_corner_rect_with_gray_border)
                    setSaveButtonEnabled(true)
                } else {
                    setSaveButtonEnabled(false)
                }
            }
        })

        // The button starts unclickable until a watcher's check passes; its focusability and
        // background are left as the layout sets them.
        binding.savePinBtn.isClickable = false

        // The observer is tied to this activity's lifecycle. Any result other than Success or
        // Failure leaves the screen unchanged.
        changePinViewModel.result.observe(this, Observer { result ->
            if (result is NetworkResult.Success) {
                // Result code 2 tells the caller the PIN was changed before the screen closes.
                setResult(2)
                finish()
            }
            if (result is NetworkResult.Failure) {
                // The saving state is cleared first, and the button is then re-enabled so the user
                // can retry with the same input.
                setSavingState(false)
                setSaveButtonEnabled(true)
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // The dialog can't be cancelled, so the OK button is the only way to close it.
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.something_went_wrong_dialog)
                val errorMsg = dialog.findViewById<TextView>(R.id.error_message_tv)
                errorMsg.text = getString(R.string.error_message)
                val window: Window? = dialog.window
                if (window != null) {
                    WindowUtils.styleWindow(0, window)
                }

                // The cast assumes the layout's okBtn is a Button; any other view type throws
                // here.
                val okBtn = dialog.findViewById<View>(R.id.okBtn) as Button
                okBtn.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            }
        })
    }

    /**
     * Chooses a branch by the clicked view's id; an id matching neither branch does nothing.
     */
    fun onPinClick(view: View) {
        when (view.id) {

            R.id.save_pin_btn -> {
                val resultList: List<String>
                // The reminder's Editable is nullable, so a single space stands in to keep the
                // list at three entries for the indexed reads below.
                if (binding.pinReminderEdtText.text == null) {
                    resultList = listOf(
                        binding.newPinEdtText.text.toString(),
                        binding.confirmPinEdtText.text.toString(),
                        " ",
                    )
                } else resultList = listOf(
                    binding.newPinEdtText.text.toString(),
                    binding.confirmPinEdtText.text.toString(),
                    binding.pinReminderEdtText.text.toString(),
                )

                // Index 0 is the new PIN, 1 the confirmation and 2 the reminder, in the order the
                // list was built.
                val pinChangeRequest = PinChangeRequest(
                    resultList[0],
                    resultList[1],
                    resultList[2]
                )

                changePinViewModel.save(pinChangeRequest)
                // Making the button unclickable right after dispatch keeps a second tap from
                // sending another request while the first is pending.
                setSavingState(true)

            }

            R.id.delinquent_account_layout -> {
                startActivity(Intent(this, HomeActivity::class.java))
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, so one visit can log the event several
        // times.
        analyticsTracker.track(AnalyticsEvent.CHANGE_PIN)
    }
}
