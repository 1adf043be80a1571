/*
 * Asks the user to rate the app. On confirm it launches the Play in-app review flow using a
 * ReviewInfo passed in the arguments. recordAnswer saves each answer in the session's preferences
 * as a timestamp and a positive flag. A positive answer is saved only after the review flow's task
 * completes. Closing the dialog with an outside touch saves nothing.
 */
package com.albebex.wireless.boostone.ui.dialogs

import analytics.AnalyticsTracker
import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import basedialog.BaseDialogFragment
import com.albebex.wireless.boostone.databinding.DialogRateUsBinding
import com.google.android.play.core.review.ReviewInfo
import org.koin.android.ext.android.inject
import com.google.android.play.core.review.ReviewManagerFactory as ReviewManagers
import user.SessionHolder
import storage.UserSession
import uiutils.DateUtils

class RateUsDialog : BaseDialogFragment() {

    private val preferencesProvider: SessionHolder by inject()

    private val analyticsTracker: AnalyticsTracker by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val reviewManager = ReviewManagers.create(requireActivity())

        // The caller must put a ReviewInfo under "reviewInfo". A missing or wrongly typed value
        // makes the !! throw, and missing arguments make requireArguments throw.
        val reviewInfo: ReviewInfo = (requireArguments().getParcelable<Parcelable>("reviewInfo") as? ReviewInfo)!!

        val localBinding = DialogRateUsBinding
                .inflate(DateUtils.inflaterOf(this), null, false)

        with(localBinding) {

            dialogTitle.text = getString(2132018218)

            confirmRateUs.setOnClickListener {
                dialog?.dismiss()
                reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
                        .addOnCompleteListener {
                            // The complete listener runs whether the task succeeds or fails, so
                            // the answer is saved as positive either way.
                            recordAnswer(true)
                        }
            }

            rateUsExit
                    .setOnClickListener {
                        dialog?.dismiss()
                        // A refusal is saved at once because no asynchronous work comes before it.
                        recordAnswer(false)
                    }
        }

        return Dialog(requireContext(), 2132083042).apply {
            setContentView(localBinding.root)
            setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Writes the current time and the answer under two keys using two separate asynchronous
     * apply() calls. The injected SessionHolder must be a UserSession, or the cast throws.
     */
    fun recordAnswer(answeredPostive: Boolean) {
        (preferencesProvider as UserSession).preferences
                .edit()
                .putLong("RATE_US_DIALOG_TIMESTAMP", System.currentTimeMillis())
                .apply()

        (preferencesProvider as UserSession).preferences
                .edit()
                .putBoolean("RATE_US_DIALOG_ANSWER_POSITIVE", answeredPostive)
                .apply()
    }
}
