/*
 * Shows a screen for users whose rewards did not arrive, with a way back, an offerwall button and,
 * for delinquent accounts, a route to the bill summary. onCreate inflates the view binding, stores
 * it through setBinding and wires the click listeners. onResume reads views through getBinding,
 * which relies on onCreate having set the binding first. onResume records the screen and re-reads
 * the stored account status every time the screen returns to the foreground.
 */
package com.albebex.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.adobe.marketing.mobile.MobileCore;
import com.albebex.wireless.boostone.R;
import com.albebex.wireless.helpers.AnalyticsHelper;
import com.albebex.wireless.ui.activities.BoostOneBaseActivity;
import com.albebex.wireless.widgets.font.DishTextViewMediumFont;
import com.ironsource.mediationsdk.IronSource;

import databinding.ActivityRewardsNotReceivedBinding;

import kotlin.text.g_2;

import prefs.AppPreferences;

public final class RewardsNotReceivedActivity extends BoostOneBaseActivity {
   public ActivityRewardsNotReceivedBinding binding;

   /**
    * Logs the same event name twice: once with the vertical and the origin "ironsource" as
    * parameters, and once through trackEvent with no parameters.
    */
   private final void trackVerticalSelected(String vertical) {
      Bundle params = new Bundle();
      params.putString("vertical", vertical);
      params.putString("origin", "ironsource");
      AnalyticsHelper analytics = AnalyticsHelper.INSTANCE;
      analytics.logEvent("earn_vertical_selected", params);
      analytics.trackEvent("earn_vertical_selected", this);
   }

   /**
    * The handlers are static and take the activity explicitly, so the lambdas in onCreate and
    * onResume capture only that reference; back and close both just delegate to onBackPressed.
    */
   private static final void onBackButtonClicked(RewardsNotReceivedActivity activity, View view) {
      activity.onBackPressed();
   }

   private static final void onCloseButtonClicked(RewardsNotReceivedActivity activity, View view) {
      activity.onBackPressed();
   }

   /**
    * Does nothing when no offerwall is available, so the selection is tracked only when the
    * offerwall is actually shown.
    */
   private static final void onOfferwallClicked(RewardsNotReceivedActivity activity, View view) {
      if (IronSource.isOfferwallAvailable()) {
         IronSource.showOfferwall();
         activity.trackVerticalSelected("complete_offers");
      }

   }

   /**
    * Opens the bill summary screen, passing the tenant under the "tenant" extra.
    */
   private static final void onBillSummaryClicked(RewardsNotReceivedActivity activity, View view) {
      Intent intent = new Intent(activity, BoostBillSummaryActivity.class);
      intent.putExtra("tenant", "BOOST");
      activity.startActivity(intent);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActivityRewardsNotReceivedBinding inflated = ActivityRewardsNotReceivedBinding.inflate(this.getLayoutInflater());
      this.setBinding(inflated);
      this.setContentView(this.getBinding().getRoot());
      TextView linkLabel = this.getBinding().linkLabel;
      Intent intent = this.getIntent();
      // The text comes from the launching intent's "LINK_LABEL" extra; when the intent or the
      // extra is missing, setText(null) leaves the label empty.
      linkLabel.setText(intent != null ? intent.getStringExtra("LINK_LABEL") : null);
      RewardsNotReceivedActivity activity = this;
      this.getBinding().backButton.setOnClickListener(view -> onBackButtonClicked(activity, view));
      // Tapping the link label leaves the screen the same way the back button does.
      this.getBinding().linkLabel.setOnClickListener(view -> onCloseButtonClicked(activity, view));
      this.getBinding().offerwallButton.setOnClickListener(view -> onOfferwallClicked(activity, view));
   }

   @Override
   protected void onPause() {
      super.onPause();
      MobileCore.i();
   }

   @Override
   protected void onResume() {
      super.onResume();
      MobileCore.j(null);
      AnalyticsHelper.INSTANCE.trackScreen("MissingCoins");
      RewardsNotReceivedActivity activity = this;
      // Delinquent accounts get a "pay now" banner that opens the bill summary.
      if (g_2.o((new AppPreferences(activity)).getAccountStatus(), "DELINQUENT", true)) {
         DishTextViewMediumFont delinquentText = this.getBinding().delinquentAccount.delinquentText;
         String payNow = this.getString(R.string.pay_now);
         this.setDelinquentBannerText(delinquentText, payNow);
         View delinquentAccountLayout = this.getBinding().delinquentAccountLayout;
         // 0 is View.VISIBLE; the layout is only ever shown here, so for other accounts it keeps
         // whatever visibility the layout declares.
         delinquentAccountLayout.setVisibility(0);
         this.getBinding().delinquentAccountLayout.setOnClickListener(view -> onBillSummaryClicked(activity, view));
      }

   }

   public final ActivityRewardsNotReceivedBinding getBinding() {
      return this.binding;
   }

   public final void setBinding(ActivityRewardsNotReceivedBinding binding) {
      this.binding = binding;
   }

   /**
    * Overridden only to call the superclass; the back and close handlers both route through here.
    */
   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }
}
