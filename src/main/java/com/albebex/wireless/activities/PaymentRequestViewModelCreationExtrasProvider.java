/*
 * Produces the CreationExtras used to build a ViewModel. An optional caller-supplied producer is
 * tried first. The captured activity's default creation extras are used when that producer is
 * absent or returns null.
 */
package com.albebex.wireless.activities;

import androidx.activity.ComponentActivity;

import functions.Function0;

import intrinsics.Intrinsics;
import intrinsics.Lambda;

import extras.CreationExtras;

public final class PaymentRequestViewModelCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras>
{
    final Function0 $extrasProducer;
    final ComponentActivity $this_viewModels$inlined;
    
    public PaymentRequestViewModelCreationExtrasProvider(final Function0 $extrasProducer, final ComponentActivity $this_viewModels$inlined) {
        super(0);
        this.$extrasProducer = $extrasProducer;
        this.$this_viewModels$inlined = $this_viewModels$inlined;
    }
    
    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        final Function0 extrasProducer = this.$extrasProducer;
        // Short-circuit order matters: invoke is skipped when the producer is null, and a null
        // from the producer also falls through to the activity default, so that null is never
        // returned.
        if (extrasProducer == null || (creationExtras = (CreationExtras)extrasProducer.invoke()) == null) {
            creationExtras = this.$this_viewModels$inlined.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue((Object)creationExtras, "this.defaultViewModelCreationExtras");
        }
        return creationExtras;
    }
}
