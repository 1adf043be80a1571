/*
 * Asks the user to rate the app. Yes saves a positive answer, starts the Play In-App Review flow
 * with the ReviewInfo passed in the arguments, then dismisses; No saves a negative answer and
 * dismisses. saveRateUsAnswer writes the time and the answer to the shared preferences held by
 * ratingPreferences. Callers must put a ReviewInfo under "reviewInfo" before showing the dialog,
 * otherwise onCreateDialog throws before any view is inflated.
 */
package com.albebex.wireless.app_infinite.ui.dialogs

import I6.RatingPreferencesStore
import X4.BaseDialogFragment
import X4.DependencyFactory
import Z6.StringResolver
import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.review.ReviewInfo
import e9.ReviewManagerProvider
import s4.dialogInflater

class RateUsDialog : BaseDialogFragment() {

    /**
     * Built on first read under a lock; it must be a RatingPreferencesStore or saveRateUsAnswer
     * fails on the cast.
     */
    val ratingPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyFactory(this, 21))
    val reviewManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyFactory(this, 22))

    /**
     * Writes the time in milliseconds and the answer as two separate apply() edits; each is
     * committed asynchronously, so the pair is not one atomic write.
     */
    fun saveRateUsAnswer(answerPositive: Boolean) {
        val currentTimeMillis = System.currentTimeMillis()
        (ratingPreferences as RatingPreferencesStore).sharedPreferences.edit()
            .putLong("RATE_US_DIALOG_TIMESTAMP", currentTimeMillis).apply()
        (ratingPreferences as RatingPreferencesStore).sharedPreferences.edit()
            .putBoolean("RATE_US_DIALOG_ANSWER_POSITIVE", answerPositive).apply()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A fresh review manager is created from the activity every time the dialog is created.
        val playReviewManager = ReviewManagerProvider.create(requireActivity())
        // A missing bundle makes requireArguments throw IllegalStateException, and a missing or
        // non-ReviewInfo value becomes null via as?, which !! turns into a NullPointerException.
        val reviewInfo = (requireArguments().getParcelable<Parcelable>("reviewInfo") as? ReviewInfo)!!
        val view = dialogInflater().inflate(2131558609, null, false)
        val layout = view as ConstraintLayout
        // Tracks the required child view currently being looked up, for the error message
        var missingViewId = 2131362356
        val noButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362356)
        if (noButton != null) {
            missingViewId = 2131362571
            if (ViewBindings.findChildViewById<ImageView>(view, 2131362571) != null) {
                missingViewId = 2131362722
                if (ViewBindings.findChildViewById<TextView>(view, 2131362722) != null) {
                    missingViewId = 2131363028
                    val yesButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131363028)
                    if (yesButton != null) {
                        missingViewId = 2131363327
                        val messageText = ViewBindings.findChildViewById<TextView>(view, 2131363327)
                        if (messageText != null) {
                            // Overwrites whatever text the layout gives this view with the
                            // resolved string.
                            messageText.text = StringResolver.resolve(this, 2132017894)
                            yesButton.setOnClickListener {
                                // The answer is saved before the review flow starts, so it is
                                // recorded even if no review UI appears; the dialog dismisses
                                // without waiting for the flow's result.
                                saveRateUsAnswer(true)
                                playReviewManager.launchReviewFlow(requireActivity(), reviewInfo)
                                dismiss()
                            }
                            noButton.setOnClickListener {
                                saveRateUsAnswer(false)
                                dismiss()
                            }
                            val dialog = Dialog(requireContext(), 2132083044)
                            dialog.setContentView(layout)
                            dialog.setCanceledOnTouchOutside(true)
                            return dialog
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
