/*
 * Callback that parses a string as a number, rounds it to two decimals and writes the result,
 * built from a builder seeded with '$', into the DOP account balance view.
 */
package com.albebex.wireless.ui.fragments

import a0.ValidationUtils
import i9.FragmentDopAccountBinding
import kotlin.jvm.internal.Lambda

class CurrencyTextUpdater(val fragment: DOPAccountFragment) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        val binding = (fragment.getBinding()).binding as FragmentDopAccountBinding
        val balanceView = binding.balanceView
        val formatted = ValidationUtils.newBuilder('$').append(String.format("%.2f", value.toDouble())).toString()
        balanceView.text = formatted
    }
}
