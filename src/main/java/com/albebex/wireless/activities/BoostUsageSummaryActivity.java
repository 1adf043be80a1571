/*
 * Shows the BOOST tenant's usage screen on top of the shared data-usage summary activity. It
 * fetches a usage summary through a view model. When the summary arrives it binds data, minutes
 * and message usage and the billing-cycle dates. A button tap opens the usage details screen for
 * that button's category. The latest summary is kept in a field that the observer fills and the
 * click handler forwards, and a stored delinquent account status adds a tappable pay-now banner
 * leading to the home screen.
 */
package com.albebex.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelLazy;

import callbacks.RequestCallback;

import com.albebex.wireless.boostone.R;
import com.albebex.wireless.helpers.AnalyticsHelper;
import com.albebex.wireless.myaccountfoundation.activities.DataUsageSummaryActivity;
import com.albebex.wireless.font.DishTextViewMediumFont;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import preferences.AppPreferences;

import usage.BillingCycle;
import usage.UsagePeriod;
import usage.UsageSummary;

import viewmodel.UsageSummaryViewModel;

public final class BoostUsageSummaryActivity extends DataUsageSummaryActivity {
   /**
    * Latest summary delivered by the view model; null until the first result arrives, and it is
    * what onButtonClick sends as the "usagedata" extra.
    */
   private UsageSummary usageSummary;

   /**
    * Observer body for the view model's LiveData: a UsageSummary is stored and bound to the
    * screen, while anything else, including null, only hides the loading indicator so the screen
    * does not stay in a loading state.
    */
   private static final void handleSummaryResult(BoostUsageSummaryActivity activity, Object result) {
      if (result != null && result instanceof UsageSummary) {
         UsageSummary summary = (UsageSummary)result;
         activity.usageSummary = summary;
         Objects.requireNonNull(summary);
         activity.applyDataSummary(summary);
         activity.showLoading(false);
      } else {
         activity.showLoading(false);
      }

   }

   private static final UsageSummaryViewModel getViewModel(Lazy<UsageSummaryViewModel> viewModelLazy) {
      return viewModelLazy.getValue();
   }

   private static final void openBillSummary(BoostUsageSummaryActivity activity, View view) {
      Intent intent = new Intent(activity, com.albebex.wireless.boostone.ui.screens.home.HomeActivity.class);
      intent.putExtra("tenant", "BOOST");
      activity.startActivity(intent);
   }

   /**
    * Each button listener passes the button itself, so onButtonClick can pick the usage category
    * from that view's id.
    */
   private static final void onDataUsageClicked(BoostUsageSummaryActivity activity, Button dataUsageBtn, View view) {
      activity.onButtonClick(dataUsageBtn);
   }

   private static final void onMinutesUsageClicked(BoostUsageSummaryActivity activity, Button minutesUsageBtn, View view) {
      activity.onButtonClick(minutesUsageBtn);
   }

   private static final void onMessageUsageClicked(BoostUsageSummaryActivity activity, Button messageUsageBtn, View view) {
      activity.onButtonClick(messageUsageBtn);
   }

   /**
    * Looks up views from the layout already set by the base onCreate and attaches a click listener
    * to each of the three buttons; if it ran before the content view was set, findViewById would
    * return null and setOnClickListener would throw.
    */
   public final void setupUsageButtons() {
      CardView dataUsedCard = (CardView)this.findViewById(R.id.data_used_cv);
      CardView minutesUsedCard = (CardView)this.findViewById(R.id.cv_minutes_used);
      CardView messagesLeftCard = (CardView)this.findViewById(R.id.cv_messages_left);
      Button dataUsageBtn = (Button)this.findViewById(R.id.view_data_usage_btn);
      Button minutesUsageBtn = (Button)this.findViewById(R.id.view_minutes_usage_btn);
      Button messageUsageBtn = (Button)this.findViewById(R.id.view_message_usage_btn);
      dataUsageBtn.setOnClickListener(view -> onDataUsageClicked(this, dataUsageBtn, view));
      minutesUsageBtn.setOnClickListener(view -> onMinutesUsageClicked(this, minutesUsageBtn, view));
      messageUsageBtn.setOnClickListener(view -> onMessageUsageClicked(this, messageUsageBtn, view));
   }

   /**
    * Builds a view-model lazy bound to this activity, starts the usage fetch, then observes the
    * result LiveData so handleSummaryResult receives the summary once it is posted.
    */
   public final UsageSummary observeDataSummary() {
      DefaultFactorySupplier factorySupplier = new DefaultFactorySupplier(this);
      ViewModelLazy viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UsageSummaryViewModel.class), new ViewModelStoreSupplier(this), factorySupplier, new CreationExtrasSupplier(null, this));
      // The request is started before the observer is attached; LiveData still hands an
      // already-posted value to a new observer once the activity is active.
      getViewModel(viewModelLazy).fetchUsageSummary(this, new RequestCallback());
      getViewModel(viewModelLazy).getUsageSummary().observe(this, result -> handleSummaryResult(this, result));
      // Still null on first load; the observer fills it in when the data arrives.
      return this.usageSummary;
   }

   /**
    * Builds the banner text from the stored message in the light text color, then a space, then
    * the given action text in the error color. Example: a 20-character message with text "Pay now"
    * gives a 28-character string, with the light span over 0..20 and the error span over 21..28.
    */
   public final void showDelinquentBanner(TextView textView, String text) {
      SpannableStringBuilder builder = new SpannableStringBuilder(this.getString(R.string.delinquent_banner_message));
      ForegroundColorSpan messageColor = new ForegroundColorSpan(this.getResources().getColor(R.color.boost_text_light));
      // The span is set before the append, so its range is only the message's own length.
      builder.setSpan(messageColor, 0, builder.length(), 0);
      builder.append(" " + text);
      // Highlight the appended action text in the error color.
      builder.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.error)), builder.length() - text.length(), builder.length(), 0);
      textView.setText(builder, TextView.BufferType.SPANNABLE);
   }

   /**
    * Binds all three usage sections from the current period, then takes the billing-cycle start
    * and end dates from that period's cycle. Each date falls back to null when the period or its
    * cycle is missing, and both are passed to setBillingCycleDates as strings.
    */
   public final void applyDataSummary(UsageSummary dataSummary) {
      super.bindDataUsage(dataSummary.getCurrent());
      super.bindMinutesUsage(dataSummary.getCurrent());
      super.bindMessagesUsage(dataSummary.getCurrent());
      String missingDate = null;
      String cycleDate;
      if (dataSummary.getCurrent() != null) {
         UsagePeriod currentPeriod = dataSummary.getCurrent();
         if (currentPeriod != null) {
            BillingCycle cycle = currentPeriod.getCycle();
            if (cycle != null) {
               cycleDate = cycle.getStartDate();
            } else {
               cycleDate = null;
            }
         } else {
            cycleDate = null;
         }
      } else {
         cycleDate = null;
      }

      // The start date is captured here because cycleDate is reused below to hold the end date.
      String startDate = String.valueOf(cycleDate);
      if (dataSummary.getCurrent() != null) {
         UsagePeriod endPeriod = dataSummary.getCurrent();
         cycleDate = missingDate;
         if (endPeriod != null) {
            BillingCycle endCycle = endPeriod.getCycle();
            cycleDate = missingDate;
            if (endCycle != null) {
               cycleDate = endCycle.getEndDate();
            }
         }
      } else {
         cycleDate = null;
      }

      super.setBillingCycleDates(startDate, String.valueOf(cycleDate));
   }

   /**
    * Maps the clicked view's id to a usage category and opens the details screen with the current
    * summary and a "usageselected" value of "text", "talk" or "data". The card id and the button
    * id of a category share one branch, and any other id does nothing.
    */
   @Override
   public void onButtonClick(View view) {
      switch(view.getId()) {
      case R.id.cv_messages_left:
      case R.id.view_message_usage_btn:
         Intent textIntent = new Intent(this, BoostUsageDetailsActivity.class);
         textIntent.putExtra("usagedata", this.usageSummary);
         textIntent.putExtra("usageselected", "text");
         this.startActivity(textIntent);
         break;
      case R.id.cv_minutes_used:
      case R.id.view_minutes_usage_btn:
         Intent talkIntent = new Intent(this, BoostUsageDetailsActivity.class);
         talkIntent.putExtra("usagedata", this.usageSummary);
         talkIntent.putExtra("usageselected", "talk");
         this.startActivity(talkIntent);
         break;
      case R.id.data_used_cv:
      case R.id.view_data_usage_btn:
         Intent dataIntent = new Intent(this, BoostUsageDetailsActivity.class);
         dataIntent.putExtra("usagedata", this.usageSummary);
         dataIntent.putExtra("usageselected", "data");
         this.startActivity(dataIntent);
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The tenant is set before the base onCreate runs, so it is already in place during that
      // call.
      this.setTenant("BOOST", this);
      super.onCreate(savedInstanceState);
      // A null result shows the empty-usage state, which the observer later replaces through
      // applyDataSummary.
      UsageSummary summary = this.observeDataSummary();
      if (summary != null) {
         super.bindDataUsage(summary.getCurrent());
         super.bindMinutesUsage(summary.getCurrent());
         super.bindMessagesUsage(summary.getCurrent());
      } else {
         super.showEmptyUsage();
      }

      this.setupUsageButtons();
      // Case-insensitive match on the stored account status; only then is the pay-now banner
      // filled, made visible (0 is View.VISIBLE) and made to open the home screen.
      if (StringsKt.equals(new AppPreferences(this).getAccountStatus(), "DELINQUENT", true)) {
         DishTextViewMediumFont delinquentText = this.getBinding().delinquentAccount.delinquentText;
         String payNow = this.getString(R.string.pay_now);
         this.showDelinquentBanner(delinquentText, payNow);
         View delinquentLayout = this.getBinding().delinquentAccountLayout;
         delinquentLayout.setVisibility(0);
         this.getBinding().delinquentAccountLayout.setOnClickListener(view -> openBillSummary(this, view));
      }

   }

   @Override
   protected void onResume() {
      super.onResume();
      AnalyticsHelper.INSTANCE.trackState("MyUsage");
   }
}
