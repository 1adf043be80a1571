/*
 * Kotlin no-argument function returning the activity's ViewModelStore. View models resolved
 * against it are kept per activity and shared by lookups that use the same store.
 */
package com.albebex.wireless.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChangePasswordViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final ComponentActivity activity;

   public ChangePasswordViewModelStoreProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore viewModelStore = this.activity.getViewModelStore();
      // Null is rejected with a NullPointerException rather than being passed on.
      Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
      return viewModelStore;
   }
}
