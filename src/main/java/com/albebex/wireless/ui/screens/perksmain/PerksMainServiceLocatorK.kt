/*
 * On every call, returns a PerksPreferences instance, requested by its class through a lookup
 * built from the given component callbacks.
 */
package com.albebex.wireless.ui.screens.perksmain

import android.content.ComponentCallbacks

import b1.c_2

import services.PerksPreferences

class PerksMainServiceLocatorK(private val callbacks: ComponentCallbacks) : () -> Any? {
    override fun invoke(): Any? = c_2.i(callbacks).a(null, PerksPreferences::class, null)
}
