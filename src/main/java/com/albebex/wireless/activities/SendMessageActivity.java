/*
 * Shows a send-message form whose topic dropdown is filled from the remote config key
 * "help_screen_dropdown". The constructor obtains the remote config instance, and onCreate
 * inflates and stores the binding. populateDropdown then parses the JSON with Gson into
 * ContactTopicsResponse, collects each link label in list order and selects the entry equal to the
 * intent's "LINK_LABEL" extra. Pause and resume are forwarded to the Adobe mobile core, and an
 * options menu is inflated whose settings item is consumed without any action.
 */
package com.albebex.wireless.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import com.adobe.marketing.mobile.MobileCore;
import com.albebex.wireless.boostone.R;
import com.albebex.wireless.helpers.AnalyticsHelper;
import com.albebex.wireless.ui.activities.BoostOneBaseActivity;
import com.google.firebase.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;
import com.google.gson.GsonBuilder;

import databinding.ActivitySendMessageBinding;

import java.util.ArrayList;
import java.util.Iterator;

import com.albebex.wireless.model.remoteconfig.AppLinks;
import model.ContactTopicsResponse;

public final class SendMessageActivity extends BoostOneBaseActivity {
   public ActivitySendMessageBinding binding;
   /**
    * Obtained once per activity instance in the constructor and read only by populateDropdown.
    */
   private final FirebaseRemoteConfig remoteConfig;

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.menu_main, menu);
      return true;
   }

   public SendMessageActivity() {
      this.remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
   }

   // Fills the topic dropdown from remote config and preselects the label passed in the intent.
   private final void populateDropdown() {
      // Null when the launching intent has no "LINK_LABEL" extra.
      String label = this.getIntent().getStringExtra("LINK_LABEL");
      ContactTopicsResponse data = (new GsonBuilder()).create().fromJson(this.remoteConfig.getString("help_screen_dropdown"), ContactTopicsResponse.class);
      ArrayList opt = new ArrayList();
      // Labels are added in the order the config lists them, so dropdown positions follow the
      // config list order.
      Iterator iterator = data.getDropdown_data().getAppLinksList().iterator();

      while(iterator.hasNext()) {
         String linkLabel = ((AppLinks)iterator.next()).getLinkLabel();
         opt.add(linkLabel);
      }

      ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, opt);
      this.getBinding().topicDropdown.setAdapter(adapter);
      // getPosition matches by equals, so the intent label must match a config label exactly, case
      // included; for example, with labels ["Billing", "Coverage"] and the extra "Coverage",
      // position 1 is selected.
      int position = adapter.getPosition(label);
      this.getBinding().topicDropdown.setSelection(position);
   }

   private static final void onBackClicked(SendMessageActivity activity, View view) {
      activity.onBackPressed();
   }

   private static final void onCloseClicked(SendMessageActivity activity, View view) {
      activity.onBackPressed();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActivitySendMessageBinding inflated = ActivitySendMessageBinding.inflate(this.getLayoutInflater());
      this.setBinding(inflated);
      this.setContentView(this.getBinding().getRoot());
      // Must run after setBinding and setContentView because it writes to the binding's
      // topicDropdown.
      this.populateDropdown();
      SendMessageActivity activity = this;
      this.getBinding().backButton.setOnClickListener(view -> onBackClicked(activity, view));
      this.getBinding().closeButton.setOnClickListener(view -> onCloseClicked(activity, view));
      AnalyticsHelper.INSTANCE.trackEvent("SendMessage", this);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      boolean handled;
      // The settings item is reported as handled without doing anything, so it never reaches the
      // superclass.
      if (itemId == R.id.action_settings) {
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   @Override
   protected void onPause() {
      super.onPause();
      MobileCore.lifecyclePause();
   }

   @Override
   protected void onResume() {
      super.onResume();
      MobileCore.lifecycleStart(null);
   }

   public final ActivitySendMessageBinding getBinding() {
      return this.binding;
   }

   public final void setBinding(ActivitySendMessageBinding binding) {
      this.binding = binding;
   }
}
