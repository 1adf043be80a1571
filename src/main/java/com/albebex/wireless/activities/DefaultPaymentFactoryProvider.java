/*
 * Zero-argument function holding an activity; each invoke fetches its default
 * ViewModelProvider.Factory at call time, so callers can defer the lookup.
 */
package com.albebex.wireless.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import mb.Function0;

import nb.Intrinsics;
import nb.Lambda;

// Supplies the activity's default view model factory
public final class DefaultPaymentFactoryProvider extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
   final ComponentActivity activity;

   public DefaultPaymentFactoryProvider(ComponentActivity activity) {
      // Arity 0 matches the no-argument Function0 contract.
      super(0);
      this.activity = activity;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
      // Null check on the activity's result, labelled with the expression name.
      Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
      return factory;
   }
}
