/*
 * Wraps the binding's static inflate in one shared function object, for callers that take a
 * (LayoutInflater, ViewGroup?, Boolean) factory.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.albebex.wireless.boostone.databinding.FragmentActivationPortinDetailsBinding

/** `FragmentActivationPortinDetailsBinding::inflate` as one object (its R8 form extended kotlin's FunctionReferenceImpl). */
object PortInDetailsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentActivationPortinDetailsBinding {

    /**
     * Passes every argument straight through: p1 is the optional parent and p2 says whether to
     * attach to it.
     */
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): FragmentActivationPortinDetailsBinding =
        FragmentActivationPortinDetailsBinding.inflate(p0, p1, p2)
}
