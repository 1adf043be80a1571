/*
 * Deferred accessor that reads the held activity's view model store afresh on every invoke instead
 * of capturing it at construction.
 */
package com.albebex.wireless.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import mb.Function0;

import nb.Intrinsics;
import nb.Lambda;

// Supplies the activity's view model store
public final class DeletePaymentStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final ComponentActivity activity;

   public DeletePaymentStoreProvider(ComponentActivity activity) {
      // Arity 0 for the no-argument invoke.
      super(0);
      this.activity = activity;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore store = this.activity.getViewModelStore();
      // Null check on the store, labelled with the expression name.
      Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
      return store;
   }
}
