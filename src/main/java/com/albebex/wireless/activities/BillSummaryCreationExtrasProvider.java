/*
 * Supplies the view model creation extras through its no-argument p method. It returns the wrapped
 * producer's result when the producer exists and yields non-null, and otherwise returns the
 * activity's default view model creation extras. An instance built with a null producer therefore
 * always uses the activity's defaults.
 */
package com.albebex.wireless.activities;

import androidx.activity.ComponentActivity;

import nb.n_2;
import nb.o_2;

import r1.a_2;

public final class BillSummaryCreationExtrasProvider extends o_2<a_2> implements mb.a_2<a_2> {
   final mb.a_2 extrasProducer;
   final ComponentActivity activity;

   public BillSummaryCreationExtrasProvider(mb.a_2 extrasProducer, ComponentActivity activity) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.activity = activity;
   }

   @Override
   public final a_2 p() {
      mb.a_2 producer = this.extrasProducer;
      a_2 extras;
      if (producer != null) {
         extras = (a_2)producer.p();
         if (extras != null) {
            return extras;
         }
      }

      // Without a usable producer, the activity's default creation extras are used.
      extras = this.activity.getDefaultViewModelCreationExtras();
      n_2.g(extras, "this.defaultViewModelCreationExtras");
      return extras;
   }
}
