package com.albebex.wireless.activities;

import androidx.compose.material.i0_2;
import androidx.compose.material.v1_2;

import mb.p_2;

import nb.o_2;

/**
 * Swipe threshold that is the same for every pair of anchors.
 */
final class ConstantAlphaProvider extends o_2<v1_2> implements p_2<SwipeAnchor, SwipeAnchor, v1_2> {
    public static final ConstantAlphaProvider INSTANCE = new ConstantAlphaProvider();

    ConstantAlphaProvider() {
        super(2);
    }

    @Override
    public final v1_2 b0(SwipeAnchor from, SwipeAnchor to) {
        return new i0_2(0.7f);
    }
}
