/*
 * Supplies a float on demand by dividing a number read from the held anchor state by a fixed total
 * given at construction.
 */
package com.albebex.wireless.activities;

import androidx.compose.material.l1_2;

import mb.a_2;

import nb.o_2;

final class ProgressFractionProvider extends o_2<Float> implements a_2<Float> {
    final l1_2<SwipeAnchor> progressState;
    final float total;

    ProgressFractionProvider(l1_2<SwipeAnchor> progressState, float total) {
        super(0);
        this.progressState = progressState;
        this.total = total;
    }

    // Fraction of the total swipe distance covered so far; 0 while nothing has moved.
    @Override
    public final Float p() {
        // A nonzero value is divided by total, so 30 over a total of 120 gives 0.25; zero skips
        // the division.
        return ((Number) this.progressState.s().getValue()).floatValue() != 0.0F ? ((Number) this.progressState.s().getValue()).floatValue() / this.total : 0.0F;
    }
}
