/*
 * Shows customer-support contact details read from Firebase Remote Config. The
 * "customer_care_details" JSON is parsed into a config object whose first support entry supplies
 * the phone number and whose second supplies the business hours. The parsed config is kept in a
 * field so the call button can dial that same number later. On each resume the screen logs
 * analytics, and for a delinquent account it shows a pay-now banner that opens the home screen.
 */
package com.albebex.wireless.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.albebex.wireless.boostone.R;
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity;
import com.albebex.wireless.helpers.AnalyticsHelper;
import com.albebex.wireless.ui.activities.BoostOneBaseActivity;
import com.albebex.wireless.font.DishTextViewMediumFont;
import com.google.firebase.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;
import com.google.gson.Gson;

import databinding.ActivityContactSupportBinding;

import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;
import kotlin.text.StringsKt;

import models.ContactSupport;
import models.CustomerCareConfig;
import models.SupportDetail;

import preferences.AppPreferences;

public final class ContactSupportActivity extends BoostOneBaseActivity {
   /**
    * View binding for the screen; set in onCreate and read through getBinding, which throws until
    * then.
    */
   public ActivityContactSupportBinding binding;
   private CustomerCareConfig contactSupportDetails;
   /**
    * Remote config instance taken from the Firebase singleton when the activity is constructed.
    */
   private final FirebaseRemoteConfig remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);

   /**
    * Parses the config value as JSON on each call and replaces contactSupportDetails with the
    * result. The details list must hold at least two entries, index 0 for the contact number and
    * index 1 for the business hours. A null parse result or null contact_support section stops
    * with a NullPointerException at requireNonNull.
    */
   private final void bindContactDetails() {
      String careDetails = this.remoteConfig.getString("customer_care_details");
      Gson gson = new Gson();
      ContactSupport hoursSupport = null;
      this.contactSupportDetails = gson == null ? null : gson.fromJson(careDetails, CustomerCareConfig.class);
      TextView contactNumberView = this.getBinding().contactNumber;
      CustomerCareConfig details = this.contactSupportDetails;
      ContactSupport numberSupport;
      if (details == null) {
         numberSupport = null;
      } else {
         numberSupport = details.getContact_support();
      }

      Objects.requireNonNull(numberSupport);
      contactNumberView.setText(((SupportDetail)numberSupport.getDetails().get(0)).getContactNumber());
      TextView businessHoursView = this.getBinding().businessHours;
      CustomerCareConfig hoursDetails = this.contactSupportDetails;
      if (hoursDetails != null) {
         hoursSupport = hoursDetails.getContact_support();
      }

      Objects.requireNonNull(hoursSupport);
      businessHoursView.setText(((SupportDetail)hoursSupport.getDetails().get(1)).getBusinessHours());
   }

   /**
    * Opens the dialer with ACTION_DIAL, which places no call, using a tel: URI built from the
    * first support entry's number in the config parsed by bindContactDetails.
    */
   private static final void onCallClicked(ContactSupportActivity activity, View view) {
      Intent intent = new Intent("android.intent.action.DIAL");
      CustomerCareConfig details = activity.contactSupportDetails;
      ContactSupport support;
      if (details == null) {
         support = null;
      } else {
         support = details.getContact_support();
      }

      Objects.requireNonNull(support);
      intent.setData(Uri.parse("tel:" + ((SupportDetail)support.getDetails().get(0)).getContactNumber()));
      activity.startActivity(intent);
   }

   private static final void openBillSummaryFromBanner(ContactSupportActivity activity, View view) {
      Intent intent = new Intent(activity, HomeActivity.class);
      intent.putExtra("tenant", "BOOST");
      activity.startActivity(intent);
   }

   /**
    * The back and close buttons both perform the system back action.
    */
   private static final void onBackClicked(ContactSupportActivity activity, View view) {
      activity.onBackPressed();
   }

   private static final void onCloseClicked(ContactSupportActivity activity, View view) {
      activity.onBackPressed();
   }

   /**
    * Only installs the listener; the number is looked up at click time, so this can run before
    * bindContactDetails.
    */
   private final void setupCallButton() {
      this.getBinding().callButton.setOnClickListener(view -> onCallClicked(this, view));
   }

   /**
    * Kotlin-style lateinit accessor: returns the binding, or throws
    * UninitializedPropertyAccessException if onCreate has not set it yet.
    */
   public final ActivityContactSupportBinding getBinding() {
      ActivityContactSupportBinding currentBinding = this.binding;
      if (currentBinding != null) {
         return currentBinding;
      }
      throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
   }

   public final void setBinding(ActivityContactSupportBinding binding) {
      this.binding = binding;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The binding must be inflated and set as content before any of the following calls reach
      // getBinding.
      ActivityContactSupportBinding inflated = ActivityContactSupportBinding.inflate(this.getLayoutInflater());
      this.setBinding(inflated);
      this.setContentView(this.getBinding().getRoot());
      this.setupCallButton();
      this.bindContactDetails();
      this.getBinding().backButton.setOnClickListener(view -> onBackClicked(this, view));
      this.getBinding().closeButton.setOnClickListener(view -> onCloseClicked(this, view));
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.menu_main, menu);
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The settings item is reported as handled with no other action; other items go to the base
      // class.
      return item.getItemId() == R.id.action_settings ? true : super.onOptionsItemSelected(item);
   }

   @Override
   protected void onResume() {
      super.onResume();
      AnalyticsHelper analytics = AnalyticsHelper.INSTANCE;
      analytics.trackState("ContactSupport");
      analytics.logScreenView("Support", this);
      // Case-insensitive check of the stored account status, repeated on every resume; a match
      // fills the banner, shows it (0 is View.VISIBLE) and routes taps to the home screen.
      if (StringsKt.equals(new AppPreferences(this).getAccountStatus(), "DELINQUENT", true)) {
         DishTextViewMediumFont delinquentText = this.getBinding().delinquentAccount.delinquentText;
         String payNow = this.getString(R.string.pay_now);
         this.setDelinquentBannerText(delinquentText, payNow);
         View delinquentLayout = this.getBinding().delinquentAccountLayout;
         delinquentLayout.setVisibility(0);
         this.getBinding().delinquentAccountLayout.setOnClickListener(view -> openBillSummaryFromBanner(this, view));
      }

   }
}
