/*
 * Callback that parses a string as an Int and shows AssetReader.formatCount's result in the DOP
 * account points view.
 */
package com.albebex.wireless.ui.fragments

import i9.FragmentDopAccountBinding
import kotlin.jvm.internal.Lambda
import qa.AssetReader

class ParsedIntTextSetter(val fragment: DOPAccountFragment) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        val binding = (fragment.getBinding()).binding as FragmentDopAccountBinding
        // toInt throws on text such as "12.5" or an empty string.
        binding.pointsView.text = AssetReader.formatCount((value.toInt()))
    }
}
