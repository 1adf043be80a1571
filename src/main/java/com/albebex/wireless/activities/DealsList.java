/*
 * When it runs unskipped, it asks the activity's HomeViewModel for deals sorted by distance,
 * passing the user's current location and 10 as the last argument. It then hands the result and
 * the activity to observeDeals and shows a LoadingIndicator.
 */
package com.albebex.wireless.activities;

import androidx.compose.runtime.Composer;

import deals.DealsResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import sorting.SortOrder;

final class DealsList extends Lambda implements Function2 {
   final WeeklyTopDealsActivity activity;

   public final void Content(Composer composer, int changed) {
      if ((changed & 11) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // The location is read at call time, and fetchDeals and observeDeals are called again on
         // every recomposition that is not skipped.
         DealsResult deals = WeeklyTopDealsActivity.viewModelOf(this.activity).fetchDeals(SortOrder.DISTANCE, WeeklyTopDealsActivity.viewModelOf(this.activity).getUserLocation(), 10);
         WeeklyTopDealsActivity.viewModelOf(this.activity).observeDeals(this.activity, deals);
         LoadingIndicator.show(null, composer, 0, 1);
      }

   }

   DealsList(WeeklyTopDealsActivity activity) {
      super(2);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      Content((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
