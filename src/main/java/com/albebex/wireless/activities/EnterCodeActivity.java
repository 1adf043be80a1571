/*
 * Shows the enter-code screen, whose toolbar back button returns to the previous screen and whose
 * login button opens the login screen. The layout is inflated once in onCreate. The click
 * listeners are attached in onResume, which relies on the binding being set by then.
 */
package com.albebex.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.albebex.wireless.boostone.ui.screens.login.LoginActivity;
import com.albebex.wireless.helpers.AnalyticsHelper;

import databinding.ActivityEnterCodeBinding;

import kotlin.UninitializedPropertyAccessException;

public final class EnterCodeActivity extends AppCompatActivity {
   private ActivityEnterCodeBinding binding;

   /**
    * Makes the toolbar back button visible (0 is View.VISIBLE) and wires it to the system back
    * action; the binding is rechecked before each use and throws if onCreate has not set it.
    */
   private final void bindCallButton() {
      ActivityEnterCodeBinding currentBinding = this.binding;
      if (currentBinding == null) {
         throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
      }

      currentBinding.toolbar.backButton.setVisibility(0);
      currentBinding = this.binding;
      if (currentBinding == null) {
         throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
      }

      currentBinding.toolbar.backButton.setOnClickListener(view -> onBackClicked(this, view));
   }

   private static final void onBackClicked(EnterCodeActivity activity, View view) {
      activity.onBackPressed();
   }

   /**
    * Runs on every resume; setting a listener again replaces the earlier one, so repeated resumes
    * do not stack handlers.
    */
   private final void setupButtons() {
      this.bindCallButton();
      ActivityEnterCodeBinding currentBinding = this.binding;
      if (currentBinding == null) {
         throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
      }

      currentBinding.loginButton.setOnClickListener(view -> onLoginClicked(this, view));
   }

   /**
    * Starts login on top of this screen without finishing it, so back from login returns here.
    */
   private static final void onLoginClicked(EnterCodeActivity activity, View view) {
      activity.startActivity(new Intent(activity, LoginActivity.class));
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActivityEnterCodeBinding inflated = ActivityEnterCodeBinding.inflate(this.getLayoutInflater());
      this.binding = inflated;
      this.setContentView(inflated.getRoot());
      // Logs the screen view once per creation, not on each resume.
      AnalyticsHelper.INSTANCE.logScreenView("EnterCode", this);
   }

   @Override
   protected void onResume() {
      super.onResume();
      this.setupButtons();
   }
}
