/*
 * Supplies the default ViewModel factory of the ComponentActivity captured at construction, as a
 * no-argument function object that code needing a factory can call later, whenever it needs one.
 */
package com.albebex.wireless.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import functions.Function0;

import intrinsics.Intrinsics;
import intrinsics.Lambda;

public final class BillSummaryViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory>
{
    /**
     * Held for the object's whole life; the factory is requested from this activity only when
     * invoke runs, never in the constructor.
     */
    final ComponentActivity $this_activityViewModels$inlined;
    
    public BillSummaryViewModelFactoryProvider(final ComponentActivity $this_activityViewModels$inlined) {
        super(0);
        this.$this_activityViewModels$inlined = $this_activityViewModels$inlined;
    }
    
    @Override
    public final ViewModelProvider.Factory invoke() {
        final ViewModelProvider.Factory defaultViewModelProviderFactory = this.$this_activityViewModels$inlined.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue((Object)defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
