/*
 * Provider whose no-argument p method returns the activity's ViewModelStore.
 * BoostChangePinActivity passes it to ViewModelLazy, so ChangePinViewModel is kept in that
 * activity's store.
 */
package com.albebex.wireless.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import mb.a_2;

import nb.n_2;
import nb.o_2;

public final class ChangePinViewModelStoreProvider extends o_2<ViewModelStore> implements a_2<ViewModelStore> {
   final ComponentActivity activity;

   public ChangePinViewModelStoreProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final ViewModelStore p() {
      // The store is fetched on each call instead of being stored when the provider is built.
      ViewModelStore viewModelStore = this.activity.getViewModelStore();
      n_2.g(viewModelStore, "viewModelStore");
      return viewModelStore;
   }
}
