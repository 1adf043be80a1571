/*
 * Shows the bill-payment confirmation screen by filling the parent activity's fields from intent
 * extras before its onCreate runs. It reports the paid bill total on each resume and, two seconds
 * later, may offer an app-rating prompt. Whether the prompt appears depends on two remote-config
 * day counts compared with times stored in app preferences. The prompt's buttons either start an
 * in-app review or swap to a second dialog, which opens a feedback screen or just closes.
 */
package com.albebex.wireless.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.albebex.wireless.boostone.R;
import com.albebex.wireless.helpers.AppHelper;
import com.albebex.wireless.myaccountfoundation.activities.BillPaymentConfirmationActivity;
import com.albebex.wireless.app_infinite.ui.screens.qualtricsfeedback.QualtricsFeedbackActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import com.albebex.wireless.myaccountfoundation.model.Amount;
import com.albebex.wireless.myaccountfoundation.model.PaymentDetails;
import com.albebex.wireless.myaccountfoundation.model.PaymentResponseDO;
import preferences.AppPreferences;

public final class BoostBillPaymentConfirmation extends BillPaymentConfirmationActivity {
    /**
     * Supplies the day thresholds that decide whether the rating prompt appears.
     */
    private final FirebaseRemoteConfig remoteConfig =
            RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);

    /**
     * All setters run before super.onCreate, so the values are already in place when the parent's
     * onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String profileEmail = getIntent().getStringExtra("email");
        // Passes the email extra to setAmountText, or a fixed placeholder when the extra is
        // absent.
        super.setAmountText(profileEmail == null ? "user@example.com" : profileEmail);

        // With a "tenant" extra, the card brand comes from "card_brand". A missing brand and a
        // missing tenant extra both fall back to "VISA".
        if (getIntent().hasExtra("tenant")) {
            String brandName = getIntent().getStringExtra("card_brand");
            setTenantPaymentType(brandName != null ? brandName : "VISA");
        } else {
            setTenantPaymentType("VISA");
        }
        super.setTenantPaymentType(getTenantPaymentType());
        super.setPaymentResponse((PaymentResponseDO) getIntent().getParcelableExtra("paymentresponse"));

        if (getIntent().hasExtra("tenant")) {
            // Without a "tenant" extra, the tenant name is left unset.
            super.setTenantName(getIntent().getStringExtra("bill_period"));
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        PaymentResponseDO response = (PaymentResponseDO) getIntent().getParcelableExtra("paymentresponse");
        // Stays null unless the response, its payment details and its bill total are all present,
        // so tracking can receive a null amount.
        Double vValue = null;
        if(response != null){
            PaymentDetails paymentDetails = response.getPaymentDetails();
            if(paymentDetails != null){
                Amount billTotal = paymentDetails.getBillTotal();
                if(billTotal != null) vValue = billTotal.getValue();
            }
        }
        String currentUserAccountID = new AppPreferences(this).getCurrentUserAccountID();
        Intrinsics.checkNotNullExpressionValue(currentUserAccountID, "AppPreferences(this).currentUserAccountID");
        AppHelper.INSTANCE.trackPaymentConfirmation(vValue, currentUserAccountID);

        // Runs on the main thread after 2000 ms, and every resume posts another check.
        new Handler(Looper.getMainLooper()).postDelayed(this::scheduleRatingCheck, 2000);
    }

    private final void scheduleRatingCheck() {
        maybeShowRatingPrompt();
    }

    private final void maybeShowRatingPrompt() {
        long showFirstRating = remoteConfig.getLong("show_first_rating");
        long showRatingInterval = remoteConfig.getLong("show_rating_interval");

        // DAYS.convert truncates, so 47 hours since the last rating counts as 1 day.
        long daysSinceLastRating = TimeUnit.DAYS.convert(new Date().getTime() - new AppPreferences(this).getLastRatingTime(), TimeUnit.MILLISECONDS);

        long daysSinceFirstRequestTime = TimeUnit.DAYS.convert(new Date().getTime() - new AppPreferences(this).getFirstRequestTime(), TimeUnit.MILLISECONDS);

        // Example: with show_first_rating 7 and show_rating_interval 30, a first request 10 days
        // ago and a last rating 40 days ago pass both tests and the prompt shows. With 20 days
        // since the last rating, it is skipped.
        if (daysSinceFirstRequestTime >= showFirstRating && daysSinceLastRating >= showRatingInterval) {
            // The time is stored before the dialog opens, so the prompt is held back for the next
            // interval whatever the user chooses.
            new AppPreferences(this).setLastRatingTime(new Date().getTime());
            showRatingPrompt();
        }
    }

    /**
     * Builds both dialogs up front with transparent backgrounds so the first dialog's button can
     * show the second. Only the first dialog is shown here.
     */
    private final void showRatingPrompt() {
        BoostBillPaymentConfirmation activity = this;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.are_you_enjoying_popup);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        Dialog giveFeedBackDialog = new Dialog(activity);
        giveFeedBackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        giveFeedBackDialog.setContentView(R.layout.give_feedback_popup);
        Window giveFeedBackWindow = giveFeedBackDialog.getWindow();
        if (giveFeedBackWindow != null) {
            giveFeedBackWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        Button rate = (Button) dialog.findViewById(R.id.rate_app_now_btn);
        TextView remindMeLater = (TextView) dialog.findViewById(R.id.remind_me_later_tv);

        Button giveFeedBackRate = (Button) giveFeedBackDialog.findViewById(R.id.give_feedback_btn);
        TextView giveFeedBackDismiss = (TextView) giveFeedBackDialog.findViewById(R.id.no_feedback_now_tv);

        rate.setOnClickListener((View v) -> requestReview(activity, dialog, v));

        remindMeLater.setOnClickListener((View v) -> showFeedbackDialog( dialog, giveFeedBackDialog, v));

        giveFeedBackRate.setOnClickListener((View v) -> openQualtricsFeedback( giveFeedBackDialog, activity, v));

        giveFeedBackDismiss.setOnClickListener((View v) -> dismissFeedbackDialog( giveFeedBackDialog, v));

        dialog.show();
    }

    /**
     * Closes the dialog at once while the review request runs asynchronously. The review flow
     * launches only when the request succeeds, and a failed request shows nothing.
     */
    private static void requestReview(BoostBillPaymentConfirmation activity, Dialog dialog, View v) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener((Task<ReviewInfo> task) -> {
            if (task.isSuccessful()) {
                ReviewInfo result = task.getResult();
                Intrinsics.checkNotNullExpressionValue(result, "task.result");
                ReviewInfo reviewInfo = (ReviewInfo) result;
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener((Task<Void> completedTask) -> {
                });
            }
        });
        dialog.dismiss();
    }

    /**
     * Replaces the rating dialog with the feedback dialog.
     */
    private static void showFeedbackDialog( Dialog dialog, Dialog giveFeedBackDialog, View v) {
        dialog.dismiss();
        giveFeedBackDialog.show();
    }

    /**
     * Dismisses the feedback dialog before launching the feedback screen, and only logs the error
     * if that activity cannot be found.
     */
    private static void openQualtricsFeedback(Dialog giveFeedBackDialog, BoostBillPaymentConfirmation activity, View v) {
        try {
            giveFeedBackDialog.dismiss();
            activity.startActivity(new Intent(activity, QualtricsFeedbackActivity.class));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void dismissFeedbackDialog(Dialog giveFeedBackDialog, View v) {
        giveFeedBackDialog.dismiss();
    }
}
