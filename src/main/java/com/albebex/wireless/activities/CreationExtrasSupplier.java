/*
 * Supplies the CreationExtras for building a ViewModel as a zero-argument Kotlin function. An
 * optional producer is asked first, and the activity's default extras are returned when the
 * producer is absent or yields null.
 */
package com.albebex.wireless.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasSupplier(Function0 extrasProducer, ComponentActivity activity) {
        // The 0 passed to Lambda is the arity, which matches the no-argument invoke of Function0.
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = extrasProducer;
        CreationExtras extras;
        if (producer != null) {
            // The raw Function0 carries no type, so its result is cast to CreationExtras here.
            extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        // Fall back to the activity's default extras when no producer supplies them.
        extras = activity.getDefaultViewModelCreationExtras();
        return extras;
    }
}
