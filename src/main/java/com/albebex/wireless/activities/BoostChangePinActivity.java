/*
 * PIN change screen for the BOOST tenant. collectPinInputs takes the values gathered by the base
 * screen, sends them as a ChangePinRequest through a ChangePinViewModel, and hands the view
 * model's response a callback. That callback sets result code 2 for a ChangePinResponse or 3 for
 * anything else, then finishes the activity. onCreate sets the tenant before running the base
 * setup and shows the delinquent banner for delinquent accounts. A click on the delinquent layout
 * opens the bill summary, and onResume reports the screen name ChangePIN.
 */
package com.albebex.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import com.albebex.wireless.boostone.R;
import com.albebex.wireless.helpers.AnalyticsHelper;
import com.albebex.wireless.myaccountfoundation.activities.ChangePinActivity;

import eb.f_2;

import java.util.List;

import kotlin.text.g_2;

import models.ChangePinRequest;

import nb.e0_2;
import nb.n_2;

import preferences.AppPreferences;

import responses.ChangePinResponse;

import viewmodels.ChangePinViewModel;

public final class BoostChangePinActivity extends ChangePinActivity {
   /**
    * Both branches finish the activity, so only the result code tells the caller which outcome
    * occurred. A null result or any value that is not a ChangePinResponse maps to 3.
    */
   private static final void handlePinChangeResult(BoostChangePinActivity activity, Object result) {
      n_2.h(activity, "this$0");
      if (result != null && result instanceof ChangePinResponse) {
         activity.setResult(2);
         activity.finish();
      } else {
         activity.setResult(3);
         activity.finish();
      }

   }

   private static final ChangePinViewModel resolveViewModel(f_2<ChangePinViewModel> viewModelLazy) {
      return viewModelLazy.getValue();
   }

   // Submits the entered PIN values itself; the outcome is reported through the activity result.
   @Override
   public List<String> collectPinInputs() {
      ChangePinViewModelFactoryProvider factoryProvider = new ChangePinViewModelFactoryProvider(this);
      // The store provider hands over the activity's own ViewModelStore, so each call of this
      // method resolves the same ChangePinViewModel while the activity lives.
      ViewModelLazy<ChangePinViewModel> viewModelLazy = new ViewModelLazy<>(e0_2.b(ChangePinViewModel.class), new ChangePinViewModelStoreProvider(this), factoryProvider, new ChangePinCreationExtrasProvider(null, this));
      List<String> pinInputs = super.collectPinInputs();
      if (pinInputs != null) {
         // Entries 0, 1 and 2 go into the request in that order, so a non-null list must hold at
         // least three values.
         resolveViewModel(viewModelLazy).changePin(this, new ChangePinRequest(pinInputs.get(0), pinInputs.get(1), pinInputs.get(2)));
      }

      resolveViewModel(viewModelLazy).getResponse().g(this, result -> handlePinChangeResult(this, result));
      return null;
   }

   @Override
   protected void onCreate(Bundle bundle) {
      this.setTenant("BOOST", this);
      super.onCreate(bundle);
      // The stored account status is compared with "DELINQUENT" before the banner is shown.
      if (g_2.o((new AppPreferences(this)).getAccountStatus(), "DELINQUENT", true)) {
         super.showDelinquentBanner();
      }

   }

   @Override
   public void onPinClick(View view) {
      n_2.h(view, "view");
      if (view.getId() == R.id.delinquent_account_layout) {
         this.startActivity(new Intent(this, BoostBillSummaryActivity.class));
      }

   }

   @Override
   protected void onResume() {
      super.onResume();
      AnalyticsHelper.Companion.trackScreen("ChangePIN");
   }
}
