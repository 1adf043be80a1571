/*
 * Compose screen for the weekly deals list that also reports its view to analytics. onCreate
 * installs a ContentHost lambda that places DealsContent inside a DealsScaffold, and DealsContent
 * in turn hosts DealsList. Those lambdas reach the HomeViewModel through viewModelOf, so every
 * part of the screen works on the one lazily created instance.
 */
package com.albebex.wireless.activities;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.ViewModelLazy;

import com.albebex.wireless.helpers.AnalyticsHelper;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import unnamed.DealsScaffold;

import viewmodel.HomeViewModel;

public final class WeeklyTopDealsActivity extends ComponentActivity {
   /**
    * ViewModelLazy creates or fetches the HomeViewModel on the first getValue through the
    * activity's store, factory and creation-extras providers, then returns that same instance.
    */
   private final Lazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new CreationExtrasProvider(null, this));

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Root composable; false is passed as DealsScaffold's first argument and DealsContent, bound
      // to this activity, as its body.
      final class ContentHost extends Lambda implements Function2 {
         public final void Content(Composer composer, int changed) {
            if ((changed & 11) != 2 || !composer.getSkipping()) {
               DealsScaffold.Content(false, (Function2) ComposableLambdaKt.composableLambda(composer, -819893129, true, new DealsContent(WeeklyTopDealsActivity.this)), composer, 48, 1);
            } else {
               composer.skipToGroupEnd();
            }

         }

         ContentHost() {
            super(2);
         }

         @Override
         public Object invoke(Object composer, Object changed) {
            Content((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
         }
      }

      // Installs ContentHost as the activity's Compose content; the mask 1 with null leaves the
      // parent composition at its default.
      ComponentActivityKt.setContent$default(this, null, ComposableLambdaKt.composableLambdaInstance(-985531493, true, new ContentHost()), 1, null);
   }

   @Override
   protected void onResume() {
      super.onResume();
      AnalyticsHelper analyticsHelper = AnalyticsHelper.INSTANCE;
      // The same screen name is set and tracked on every resume, so coming back to the screen logs
      // another view.
      analyticsHelper.setScreenName("WeeklyTop10Deals");
      analyticsHelper.trackScreenView("WeeklyTop10Deals", this);
   }

   private final HomeViewModel getViewModel() {
      return (HomeViewModel)this.viewModel$delegate.getValue();
   }

   /**
    * Static bridge so DealsContent and DealsList, which are separate classes, can reach the
    * private view model getter.
    */
   public static final HomeViewModel viewModelOf(WeeklyTopDealsActivity $this) {
      return $this.getViewModel();
   }
}
