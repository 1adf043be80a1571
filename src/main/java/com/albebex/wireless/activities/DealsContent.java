/*
 * Passes a modifier, the background_color resource colour and a composable DealsList lambda for
 * the same activity to SurfaceKt.c. It keeps only the activity reference, which the nested
 * DealsList needs to reach the shared view model.
 */
package com.albebex.wireless.activities;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class DealsContent extends Lambda implements Function2 {
   final WeeklyTopDealsActivity activity;

   public final void Content(Composer composer, int changed) {
      // The group is skipped only when the composer reports no changed inputs and allows skipping;
      // otherwise the whole body is emitted again.
      if ((changed & 11) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         SurfaceKt.c(SizeKt.l(Modifier.Companion, 0.0F, 1, null), null, ColorResources_androidKt.colorResource(com.albebex.wireless.boostone.R.color.background_color, composer, 0), 0L, null, 0.0F, (Function2) ComposableLambdaKt.composableLambda(composer, -819892926, true, new DealsList(this.activity)), composer, 1572870, 58);
      }

   }

   DealsContent(WeeklyTopDealsActivity activity) {
      super(2);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      Content((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
