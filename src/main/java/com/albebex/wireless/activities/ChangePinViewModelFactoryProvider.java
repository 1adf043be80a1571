/*
 * Provider whose no-argument p method returns the activity's default ViewModelProvider.Factory.
 * BoostChangePinActivity passes it to ViewModelLazy as the factory producer for
 * ChangePinViewModel.
 */
package com.albebex.wireless.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import mb.a_2;

import nb.n_2;
import nb.o_2;

public final class ChangePinViewModelFactoryProvider extends o_2<ViewModelProvider.Factory> implements a_2<ViewModelProvider.Factory> {
   final ComponentActivity activity;

   public ChangePinViewModelFactoryProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final ViewModelProvider.Factory p() {
      // The factory is read from the activity on each call of p, not captured at construction.
      ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
      n_2.g(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
      return defaultViewModelProviderFactory;
   }
}
