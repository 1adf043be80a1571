/*
 * Data usage screen for the BOOST tenant. Right after the base onCreate, it resolves a
 * DataUsageViewModel, asks it to fetch usage with a new DataUsageRequest, and hands its response a
 * callback. A non-null response has its usage shown, while a null one shows the error state.
 */
package com.albebex.wireless.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import com.albebex.wireless.myaccountfoundation.activities.DataUsageActivity;

import eb.f_2;

import models.DataUsageResponse;

import nb.e0_2;
import nb.n_2;

import requests.DataUsageRequest;

import viewmodels.DataUsageViewModel;

public final class BoostDataUsageActivity extends DataUsageActivity {
   private final void observeDataUsage() {
      DataUsageViewModelFactoryProvider factoryProvider = new DataUsageViewModelFactoryProvider(this);
      ViewModelLazy<DataUsageViewModel> viewModelLazy = new ViewModelLazy<>(e0_2.b(DataUsageViewModel.class), new DataUsageViewModelStoreProvider(this), factoryProvider, new DataUsageCreationExtrasProvider(null, this));
      resolveViewModel(viewModelLazy).fetchDataUsage(this, new DataUsageRequest());
      resolveViewModel(viewModelLazy).getResponse().g(this, result -> handleDataUsageResult(this, result));
   }

   private static final void handleDataUsageResult(BoostDataUsageActivity activity, Object result) {
      n_2.h(activity, "this$0");
      // Any non-null result is cast to DataUsageResponse, so a value of another type reaching here
      // raises ClassCastException.
      if (result != null) {
         activity.showDataUsage(((DataUsageResponse)result).getDataUsage());
      } else {
         activity.showError(true);
      }

   }

   private static final DataUsageViewModel resolveViewModel(f_2<DataUsageViewModel> viewModelLazy) {
      return viewModelLazy.getValue();
   }

   @Override
   protected void onCreate(Bundle bundle) {
      // The tenant is set before the base onCreate, and the usage fetch starts only after both
      // have run.
      this.setTenant("BOOST");
      super.onCreate(bundle);
      this.observeDataUsage();
   }
}
