/*
 * Resolves creation extras lazily. The optional producer is tried first. The activity's default
 * extras are used only when there is no producer or it returns null.
 */
package com.albebex.wireless.activities;

import androidx.activity.ComponentActivity;

import mb.Function0;

import nb.Intrinsics;
import nb.Lambda;

import r1.CreationExtras;

// Supplies the producer's creation extras, falling back to the activity's defaults
public final class SavedPaymentExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   /**
    * May be null, in which case the activity defaults are always used.
    */
   final Function0 extrasProducer;
   final ComponentActivity activity;

   public SavedPaymentExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.activity = activity;
   }

   @Override
   public final CreationExtras invoke() {
      Function0 producer = this.extrasProducer;
      CreationExtras extras;
      if (producer != null) {
         // A producer that returns null is treated the same as having no producer.
         extras = (CreationExtras)producer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      extras = this.activity.getDefaultViewModelCreationExtras();
      // This null check covers only the fallback, not producer results.
      Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
      return extras;
   }
}
