/*
 * Kotlin no-argument function that yields the CreationExtras for a view model lookup. invoke
 * returns the wrapped producer's extras when that producer exists and returns non-null. Otherwise
 * it falls back to the activity's default view model creation extras.
 */
package com.albebex.wireless.activities;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ChangePasswordCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   final Function0 extrasProducer;
   final ComponentActivity activity;

   public ChangePasswordCreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.activity = activity;
   }

   @Override
   public final CreationExtras invoke() {
      Function0 producer = this.extrasProducer;
      CreationExtras extras;
      if (producer != null) {
         extras = (CreationExtras)producer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      // Without a usable producer, the activity's default creation extras are used.
      extras = this.activity.getDefaultViewModelCreationExtras();
      // checkNotNullExpressionValue throws a NullPointerException if the activity gives back null,
      // so invoke never returns null.
      Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
      return extras;
   }
}
