/*
 * Shows a deal-issues help screen with a back button and a button that jumps to the perks tab of
 * the home screen. Adobe Mobile Core lifecycle tracking is started on resume and paused on pause.
 * Each resume also logs analytics and, for a delinquent account, shows a pay-now banner that opens
 * the bill summary screen.
 */
package com.albebex.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.adobe.marketing.mobile.MobileCore;
import com.albebex.wireless.boostone.R;
import com.albebex.wireless.helpers.AnalyticsHelper;
import com.albebex.wireless.ui.activities.BoostOneBaseActivity;
import com.albebex.wireless.widgets.font.DishTextViewMediumFont;

import databinding.ActivityDealIssuesBinding;

import kotlin.UninitializedPropertyAccessException;
import kotlin.text.StringsKt;

import preferences.AppPreferences;

public final class DealIssuesActivity extends BoostOneBaseActivity {
   public ActivityDealIssuesBinding binding;

   /**
    * Opens home with the "DL_SELECTED_TAB" extra set to "//perks_main", then finishes this screen
    * so back does not return to it.
    */
   private final void openHomePerks() {
      Intent intent = new Intent(this, HomeActivity.class);
      intent.putExtra("DL_SELECTED_TAB", "//perks_main");
      this.startActivity(intent);
      this.finish();
   }

   /**
    * Reads the binding, so it must run only after onCreate has set it and the content view.
    */
   private final void setupClickListeners() {
      this.getBinding().backButton.setOnClickListener(view -> onBackClicked(this, view));
      this.getBinding().perksButton.setOnClickListener(view -> onPerksClicked(this, view));
   }

   private static final void onBackClicked(DealIssuesActivity activity, View view) {
      activity.onBackPressed();
   }

   private static final void onPerksClicked(DealIssuesActivity activity, View view) {
      activity.openHomePerks();
   }

   /**
    * Banner target: the bill summary screen, with the "tenant" extra set to "BOOST".
    */
   private static final void openBillSummaryFromBanner(DealIssuesActivity activity, View view) {
      Intent intent = new Intent(activity, BoostBillSummaryActivity.class);
      intent.putExtra("tenant", "BOOST");
      activity.startActivity(intent);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActivityDealIssuesBinding inflated = ActivityDealIssuesBinding.inflate(this.getLayoutInflater());
      this.setBinding(inflated);
      this.setContentView(this.getBinding().getRoot());
      this.setupClickListeners();
   }

   /**
    * Pairs with lifecycleStart in onResume so the Mobile Core lifecycle session is paused whenever
    * the screen leaves the foreground.
    */
   @Override
   protected void onPause() {
      super.onPause();
      MobileCore.lifecyclePause();
   }

   @Override
   protected void onResume() {
      super.onResume();
      MobileCore.lifecycleStart(null);
      AnalyticsHelper.INSTANCE.trackState("DealIssues");
      if (StringsKt.equals(new AppPreferences(this).getAccountStatus(), "DELINQUENT", true)) {
         DishTextViewMediumFont delinquentText = this.getBinding().delinquentAccount.delinquentText;
         String payNow = this.getString(R.string.pay_now);
         this.setDelinquentBannerText(delinquentText, payNow);
         View delinquentLayout = this.getBinding().delinquentAccountLayout;
         delinquentLayout.setVisibility(0);
         this.getBinding().delinquentAccountLayout.setOnClickListener(view -> openBillSummaryFromBanner(this, view));
      }

   }

   /**
    * Returns the binding, throwing UninitializedPropertyAccessException if called before onCreate
    * sets it.
    */
   public final ActivityDealIssuesBinding getBinding() {
      ActivityDealIssuesBinding currentBinding = this.binding;
      if (currentBinding != null) {
         return currentBinding;
      } else {
         throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
      }
   }

   public final void setBinding(ActivityDealIssuesBinding binding) {
      this.binding = binding;
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }
}
