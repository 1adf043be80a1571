/*
 * Supplies the CreationExtras used to create view models. It calls the given producer and returns
 * its result, and falls back to the activity's default creation extras when the producer is null
 * or returns null.
 */
package com.albebex.wireless.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SaveCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final ComponentActivity activity;
    public SaveCreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }
    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 extrasProducer = this.extrasProducer;
        // The producer is invoked only when it exists, so a null result and a missing producer
        // take the same fallback path.
        if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
            extras = activity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        }
        return extras;
    }
}
