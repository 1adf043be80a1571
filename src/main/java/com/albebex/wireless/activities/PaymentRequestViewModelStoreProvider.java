/*
 * Hands out the ViewModelStore of the captured ComponentActivity, so ViewModels looked up through
 * this function are kept in that activity's store.
 */
package com.albebex.wireless.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import functions.Function0;

import intrinsics.Intrinsics;
import intrinsics.Lambda;

public final class PaymentRequestViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore>
{
    final ComponentActivity $this_viewModels$inlined;
    
    public PaymentRequestViewModelStoreProvider(final ComponentActivity $this_viewModels$inlined) {
        super(0);
        this.$this_viewModels$inlined = $this_viewModels$inlined;
    }
    
    @Override
    public final ViewModelStore invoke() {
        // The store is requested on each invoke rather than at construction, so the activity is
        // only asked once the function is called.
        final ViewModelStore viewModelStore = this.$this_viewModels$inlined.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue((Object)viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
