/*
 * Returns, when invoked, the captured ComponentActivity's default ViewModel factory, doing the
 * same work as the bill summary factory provider but holding its activity in
 * $this_viewModels$inlined.
 */
package com.albebex.wireless.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import functions.Function0;

import intrinsics.Intrinsics;
import intrinsics.Lambda;

public final class PaymentViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory>
{
    final ComponentActivity $this_viewModels$inlined;
    
    public PaymentViewModelFactoryProvider(final ComponentActivity $this_viewModels$inlined) {
        super(0);
        this.$this_viewModels$inlined = $this_viewModels$inlined;
    }
    
    @Override
    public final ViewModelProvider.Factory invoke() {
        // The factory passes a non-null check, labelled defaultViewModelProviderFactory, before it
        // is handed to the caller.
        final ViewModelProvider.Factory defaultViewModelProviderFactory = this.$this_viewModels$inlined.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue((Object)defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
