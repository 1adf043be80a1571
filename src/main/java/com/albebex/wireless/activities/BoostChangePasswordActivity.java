/*
 * Change-password screen for the BOOST tenant, built on the shared ChangePasswordActivity. Tapping
 * the update button puts the saved user name on the request, shows loading and sends the request
 * through a ChangePasswordViewModel. Its response LiveData then either returns success to the
 * caller and closes the screen, or shows an error. When the saved account status is delinquent,
 * onCreate also shows a banner, and tapping it opens the home screen.
 */
package com.albebex.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.albebex.wireless.boostone.R;
import com.albebex.wireless.helpers.AnalyticsHelper;
import com.albebex.wireless.myaccountfoundation.activities.ChangePasswordActivity;
import com.albebex.wireless.font.DishTextViewMediumFont;
import com.albebex.wireless.model.ChangePasswordDO;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import models.ChangePasswordResponse;

import preferences.AppPreferences;

import viewmodels.ChangePasswordViewModel;

public final class BoostChangePasswordActivity extends ChangePasswordActivity {
   /**
    * changePassword runs before the observer check, so the first call attaches its observer right
    * after the request starts. The hasObservers check stops later taps from adding a second
    * observer, which would run the result handler more than once.
    */
   private final void observePasswordChange(ChangePasswordDO request) {
      ChangePasswordViewModelFactoryProvider factoryProvider = new ChangePasswordViewModelFactoryProvider(this);
      ViewModelLazy<ChangePasswordViewModel> viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ChangePasswordViewModel.class), new ChangePasswordViewModelStoreProvider(this), factoryProvider, new ChangePasswordCreationExtrasProvider(null, this));
      resolveViewModel(viewModelLazy).changePassword(this, request);
      if (!resolveViewModel(viewModelLazy).getResponse().hasObservers()) {
         resolveViewModel(viewModelLazy).getResponse().observe(this, result -> handlePasswordChangeResult(this, result));
      }
   }

   /**
    * Only a ChangePasswordResponse counts as success; null or any other object shows the error
    * state. On success the intent that launched this screen is reused to carry success=true back
    * with RESULT_OK (-1).
    */
   private static final void handlePasswordChangeResult(BoostChangePasswordActivity activity, Object result) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      if (result != null) {
         if (result instanceof ChangePasswordResponse) {
            Intent intent = activity.getIntent();
            intent.putExtra("success", true);
            activity.setResult(-1, intent);
            activity.finish();
         } else {
            activity.showError(true);
         }
      } else {
         activity.showError(true);
      }

   }

   /**
    * getValue builds the view model on first use and returns the cached instance after that.
    */
   private static final ChangePasswordViewModel resolveViewModel(Lazy<ChangePasswordViewModel> viewModelLazy) {
      return viewModelLazy.getValue();
   }

   @Override
   protected void onCreate(Bundle bundle) {
      // This runs before super.onCreate, so the tenant is already set when the base class's
      // onCreate runs.
      this.setTenant("BOOST", this);
      super.onCreate(bundle);
      // The comparison ignores case, so "delinquent" also matches. For any other status the banner
      // layout keeps its inflated visibility.
      if (StringsKt.equals((new AppPreferences(this)).getAccountStatus(), "DELINQUENT", true)) {
         DishTextViewMediumFont delinquentText = this.getBinding().delinquentAccount.delinquentText;
         Intrinsics.checkNotNullExpressionValue(delinquentText, "binding.delinquentAccount.delinquentText");
         String payNow = this.getString(R.string.pay_now);
         Intrinsics.checkNotNullExpressionValue(payNow, "getString(R.string.pay_now)");
         this.showDelinquentBanner(delinquentText, payNow);
         View delinquentAccountLayout = this.getBinding().delinquentAccountLayout;
         Intrinsics.checkNotNullExpressionValue(delinquentAccountLayout, "binding.delinquentAccountLayout");
         // 0 is View.VISIBLE.
         delinquentAccountLayout.setVisibility(0);
         this.getBinding().delinquentAccountLayout.setOnClickListener(view -> openBillSummary(this, view));
      }

   }

   /**
    * Starts the home screen on top of this one; this activity is not finished.
    */
   private static final void openBillSummary(BoostChangePasswordActivity activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intent intent = new Intent(activity, com.albebex.wireless.boostone.ui.screens.home.HomeActivity.class);
      intent.putExtra("tenant", "BOOST");
      activity.startActivity(intent);
   }

   @Override
   public void onPasswordClick(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      this.getChangePasswordRequest();
      ChangePasswordDO request = this.getChangePasswordRequest();
      // If no request is available, the user name step is skipped, and null is still passed on
      // when the update button was tapped.
      if (request != null) {
         request.setUserName((new AppPreferences(this)).getUserName().toString());
      }

      // Only the update button starts a submission.
      if (view.getId() == R.id.update_password_btn) {
         this.showLoading(true);
         this.observePasswordChange(this.getChangePasswordRequest());
      }

   }

   @Override
   protected void onResume() {
      super.onResume();
      // This runs on every return to the foreground, not only on first creation.
      AnalyticsHelper.INSTANCE.trackScreen("ChangePassword");
   }

   public final void showDelinquentBanner(TextView textView, String text) {
      Intrinsics.checkNotNullParameter(textView, "textView");
      Intrinsics.checkNotNullParameter(text, "text");
      // The whole message is colored boost_text_light first. After " " and the text are appended,
      // only the last text.length() characters get the error color, so the space is outside that
      // span. Example: with a 20-character message and "Pay now", the first span covers 0–20, the
      // builder grows to 28, and the error span covers 21–28.
      SpannableStringBuilder builder = new SpannableStringBuilder(this.getString(R.string.delinquent_banner_message));
      builder.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.boost_text_light)), 0, builder.length(), 0);
      builder.append(" " + text);
      builder.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.error)), builder.length() - text.length(), builder.length(), 0);
      textView.setText(builder, TextView.BufferType.SPANNABLE);
   }
}
