package com.albebex.wireless.boostone.ui.screens.activation.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentActivationPortinDetailsBinding
import kotlin.jvm.internal.FunctionReferenceImpl

object PortInDetailsBindingInflater : FunctionReferenceImpl(
    3,
    FragmentActivationPortinDetailsBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/albebex/wireless/boostone/databinding/FragmentActivationPortinDetailsBinding;",
    0,
), (LayoutInflater, ViewGroup?, Boolean) -> FragmentActivationPortinDetailsBinding {

    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): FragmentActivationPortinDetailsBinding =
        FragmentActivationPortinDetailsBinding.inflate(p0, p1, p2)
}
