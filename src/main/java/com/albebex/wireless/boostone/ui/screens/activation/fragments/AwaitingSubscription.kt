package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import android.os.Bundle
import tracking.ActivationScreen

/** The screen waits for the line (its subscription) before it goes on: the window takes no touches meanwhile. */
fun ActivationBaseFragment<*>.updateScreenVisibilityToAwaitingSubscription() = activationActivity().setLoading(true)

/** Once the line is known, the screen is done waiting and goes on with [next]. */
fun ActivationBaseFragment<*>.navigateToAwaitingSubscriptionScreenIfHasSubscription(next: () -> Unit) {
    if (activationViewModel().subscription != null) {
        activationActivity().setLoading(false)
        next()
    }
}

/** Opens the screen that analytics names [target] (see [ActivationBaseFragment.navigateTo]). */
fun ActivationBaseFragment<*>.navigate(target: ActivationScreen, args: Bundle?) = navigateTo(target, args ?: Bundle())
