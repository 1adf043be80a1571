package com.albebex.wireless.app_boostone.ui.screens.redeemcard

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import base.BaseActivity
import cardredemption.RedeemCardStatus
import cardredemption.RedeemCardViewModel
import com.albebex.wireless.app_boostone.R
import com.albebex.wireless.app_boostone.utils.APPCONSTANTS
import com.google.android.material.button.MaterialButton
import databinding.RedeemCardBinding
import events.AnalyticsEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.BrandTheme

/**
 * Activity class responsible for redeem boost functionality.
 *
 * This class extends [BaseActivity] and provides the implementation for redeem boost.
 *
 * **Key Responsibilities:**
 * - Apply back button click functionality.
 * - Handle click on redeem button.
 * - Log analytics events for the redeem screen.
 *
 * **Features:**
 * - [onCreate]: Initialize the activity, its views and observers.
 * - [onResume]: Logs the redeem screen event.
 */
class RedeemCardActivity : BaseActivity() {

    private lateinit var binding: RedeemCardBinding


    private val viewModel: RedeemCardViewModel by viewModel<RedeemCardViewModel>()
    var isInitialized: Boolean = false

    /**
     * Lifecycle method called when the activity is first created.
     * Initializes the view binding, sets up click listeners (back, redeem), adds a text watcher to the input field,
     * observes state changes from the ViewModel, and handles initial content setup.
     *
     * @param savedInstanceState Contains the activity's previously saved state, or null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RedeemCardBinding.inflate(layoutInflater)

        // Clearing the tint keeps MaterialButton from painting its tint over the brand background
        // drawable set below.
        binding.btnCharge.backgroundTintList = null

        // Set background image
        val bgImg = BrandTheme.current().buttonBackgroundRes
        binding.btnCharge.setBackgroundResource(bgImg)

        // Set icon
        val iconImg = BrandTheme.current().buttonIconRes
        val tintColor = ContextCompat.getColorStateList(this, R.color.white)

        binding.btnCharge.apply {
            iconTint = tintColor  // apply the color state list
            setIconResource(iconImg) // set the icon
            iconGravity =
                MaterialButton.ICON_GRAVITY_TEXT_END
        }
        binding.ivBack.setOnClickListener { finish() }
        // System back is intercepted to log a cancel and return RESULT_CANCELED with status false
        // and amount 0.0. The toolbar back at ivBack finishes without setting a result, so the
        // caller gets RESULT_CANCELED with no extras.
        onBackPressedDispatcher.addCallback(this, lifecycleObserver)

        // Observe the redeem card state
        viewModel.cardLiveData.observe(this) { data ->
            viewModel.isValidCard(data)

        }

        binding.redeemCardCardInputEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Blank or whitespace-only input disables the button. Before the first edit, the
                // button's enabled state comes from the layout.
                binding.btnCharge.isEnabled = !s.isNullOrBlank()
            }
        })
        binding.btnCharge.setOnClickListener {
            // The code is sent exactly as typed, with no trimming here.
            viewModel.redeemCard(binding.redeemCardCardInputEdt.text.toString())
        }
        binding.redeemCardCardInputEdt.requestFocus()

        // Observe the error message
        viewModel.toastMessage.observe(this) { errorMessage ->
            val responseType = viewModel.responseManager.redeemCardStatus.value ?: return@observe

            when (responseType) {
                is RedeemCardStatus.Success -> {
                    analyticsHelper.logEvent(AnalyticsEvent.RedeemReBoostSuccess.eventName, null)

                    setResult(RESULT_OK, Intent().apply {
                        putExtra(
                            APPCONSTANTS.REDEEM_CODE_MESSAGE_SUCCESS,
                            viewModel.responseManager.message.value
                        )
                        // The subtitle extra carries the same message as the success message.
                        putExtra(
                            APPCONSTANTS.REDEEM_CODE_ERROR_MESSAGE_SUBTITLE,
                            viewModel.responseManager.message.value
                        )
                        putExtra(
                            APPCONSTANTS.REDEEM_AMOUNT,
                            viewModel.responseManager.amount.value
                        )
                    })

                    finish()
                }

                is RedeemCardStatus.Failure -> {
                    val reason = viewModel.responseManager.errorMessage.value.orEmpty()
                    // Falls back to 0 when the response has no error details, so analytics always
                    // gets an integer code.
                    val reasonCode =
                        viewModel.responseManager.errorDetailsMap.value?.errorCode ?: DEFAULT_VALUE
                    logRedeemFailure(
                        reason,
                        reasonCode
                    )
                    setResult(RESULT_CANCELED, Intent().apply {
                        putExtra(
                            APPCONSTANTS.REDEEM_CODE_ERROR_MESSAGE,
                            viewModel.responseManager.errorMessage.value
                        )
                        putExtra(
                            APPCONSTANTS.REDEEM_CODE_ERROR_MESSAGE_SUBTITLE,
                            viewModel.responseManager.errorMessage.value
                        )
                        putExtra(
                            APPCONSTANTS.REDEEM_AMOUNT,
                            viewModel.responseManager.amount.value
                        )
                        // Only the failure and back paths put REDEEM_CODE_STATUS; the success
                        // result relies on RESULT_OK alone.
                        putExtra(APPCONSTANTS.REDEEM_CODE_STATUS, false)
                    })
                    finish()

                }

                else -> {

                }
            }
        }
        setContentView(binding.root)
    }

    /**
     * Logs the redeem screen event.
     */
    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from the background logs the screen again.
        analyticsHelper.logEvent(AnalyticsEvent.RedeemReBoost.eventName, null)
    }
    /**
     * Logs two events: the generic failure event with no parameters, then "reboost_redeem_failed"
     * with the reason text and numeric code.
     */
    private fun logRedeemFailure(reason: String, reasonCode: Int) {
        analyticsHelper.logEvent(AnalyticsEvent.RedeemReBoostFailed.eventName, null)
        val bundle = Bundle().apply {
            putString("reason", reason)
            putInt("reason_code", reasonCode)
        }
        analyticsHelper.logEvent("reboost_redeem_failed", bundle)
    }

    private val lifecycleObserver = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            analyticsHelper.logEvent(AnalyticsEvent.RedeemReBoostCancel.eventName, null)

            setResult(RESULT_CANCELED, Intent().apply {
                putExtra(APPCONSTANTS.REDEEM_CODE_STATUS, false)
                putExtra(APPCONSTANTS.REDEEM_AMOUNT, 0.0)
            })
            finish()
        }
    }


    companion object {
        private const val DEFAULT_VALUE = 0
    }


}
