/*
 * Maps a swipe state's current offset to a horizontal-only offset, exposed as a one-argument
 * function whose argument is ignored.
 */
package com.albebex.wireless.activities;

import androidx.compose.material.l1_2;

import mb.l_2;

import nb.o_2;

import pb.a_2;

import v0.d_2;
import v0.k_2;

/**
 * Horizontal offset that follows the current swipe offset.
 */
final class ScrollOffsetProvider extends o_2 implements l_2 {
    final l1_2<SwipeAnchor> progressState;

    ScrollOffsetProvider(l1_2<SwipeAnchor> progressState) {
        super(1);
        this.progressState = progressState;
    }

    public final long computeOffset(d_2 scope) {
        // The offset is read on each call, never cached, so the result tracks the swipe; vertical
        // component stays zero.
        return v0.l_2.a(a_2.c(((Number) this.progressState.s().getValue()).floatValue()), 0);
    }

    @Override
    public Object invoke(Object p1) {
        // Casts the argument and wraps the packed long.
        return k_2.b(this.computeOffset((d_2) p1));
    }
}
