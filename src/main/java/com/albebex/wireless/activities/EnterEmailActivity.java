/*
 * Collects the user's email and exchanges it for an app user id. On submit the typed email is
 * stored in preferences, the repository is asked for a user id, and the returned LiveData is
 * observed. A non-empty id is saved, and the user goes to the home screen if fine location is
 * already granted or to the permissions screen otherwise, and this screen finishes. Adobe Mobile
 * Core lifecycle tracking runs between resume and pause.
 */
package com.albebex.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import callbacks.RequestCallback;

import com.adobe.marketing.mobile.MobileCore;
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity;
import com.albebex.wireless.helpers.AnalyticsHelper;
import com.albebex.wireless.repositories.EmailVerificationRepository;
import com.albebex.wireless.ui.activities.BoostOneBaseActivity;

import databinding.ActivityEnterEmailBinding;

import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

import models.UserIdResponse;

import preferences.AppPreferences;

public final class EnterEmailActivity extends BoostOneBaseActivity {
   private ActivityEnterEmailBinding binding;
   private final EmailVerificationRepository emailRepository = new EmailVerificationRepository();
   /**
    * Holds the LiveData returned by the latest repository request; replaced on each submit.
    */
   private MutableLiveData<UserIdResponse> emailLiveData = new MutableLiveData<>();

   /**
    * checkSelfPermission returns 0 (PERMISSION_GRANTED) when access is granted; either way this
    * activity finishes, so back does not return to the email form.
    */
   private final void navigateAfterPermission() {
      Intent intent;
      if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
         intent = new Intent(this, HomeActivity.class);
      } else {
         intent = new Intent(this, PermissionsActivity.class);
      }

      this.startActivity(intent);
      this.finish();
   }

   /**
    * Only a non-null response with a non-empty appuserid moves on; a null response, null id or
    * empty id leaves the user on this screen with nothing saved.
    */
   private static final void onUserIdReceived(AppPreferences appPreferences, EnterEmailActivity activity, UserIdResponse response) {
      if (response != null && response.getAppuserid() != null) {
         boolean hasUserId;
         if (response.getAppuserid().length() > 0) {
            hasUserId = true;
         } else {
            hasUserId = false;
         }

         if (hasUserId) {
            appPreferences.setAppUserId(response.getAppuserid());
            activity.navigateAfterPermission();
         }
      }

   }

   /**
    * Each submit stores the typed email, issues a user-id request and adds an observer, tied to
    * this activity's lifecycle, to the LiveData it returns; a null LiveData stops at
    * requireNonNull with a NullPointerException.
    */
   private static final void onSubmitClicked(EnterEmailActivity activity, View view) {
      AppPreferences appPreferences = new AppPreferences(activity);
      ActivityEnterEmailBinding currentBinding = activity.binding;
      if (currentBinding == null) {
         throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
      }

      appPreferences.setEmail(String.valueOf(currentBinding.emailInput.getText()));
      MutableLiveData<UserIdResponse> userIdData = activity.emailRepository.requestAppUserId(activity, new RequestCallback());
      Objects.requireNonNull(userIdData);
      activity.emailLiveData = userIdData;
      userIdData.observe(activity, (Observer<UserIdResponse>) response -> onUserIdReceived(appPreferences, activity, response));
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActivityEnterEmailBinding inflated = ActivityEnterEmailBinding.inflate(this.getLayoutInflater());
      this.binding = inflated;
      this.setContentView(inflated.getRoot());
      AnalyticsHelper.INSTANCE.logScreenView("email_success", this);
   }

   @Override
   protected void onPause() {
      super.onPause();
      MobileCore.lifecyclePause();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // The submit listener is attached again on every resume; setOnClickListener replaces any
      // earlier one.
      this.setupSubmitButton();
      MobileCore.lifecycleStart(null);
   }

   private final void setupSubmitButton() {
      ActivityEnterEmailBinding currentBinding = this.binding;
      if (currentBinding == null) {
         throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
      }

      currentBinding.submitButton.setOnClickListener(view -> onSubmitClicked(this, view));
   }
}
