/*
 * Supplies CreationExtras for a ViewModel lookup as a zero-argument Kotlin function, preferring
 * extras from an optional producer and otherwise using the given activity's default extras.
 */
package com.albebex.wireless.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BoostCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public BoostCreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 producer = this.extrasProducer;
        // The producer is consulted only when present, and a null result from it also falls
        // through to the activity defaults, so callers that pass null as the producer always get
        // the defaults.
        if (producer != null && (extras = (CreationExtras) producer.invoke()) != null) {
            return extras;
        }
        // Fall back to the activity's default extras when no producer supplies any
        extras = this.activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }
}
