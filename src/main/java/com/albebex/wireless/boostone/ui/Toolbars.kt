package com.albebex.wireless.boostone.ui

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import databinding.ToolbarBinding

/** A tab's toolbar: the app's logo and the destination's label as title, no back button. */
fun Fragment.setupToolbar(toolbar: ToolbarBinding) =
    SpannableUtils.setupToolbar(this, toolbar, false, true, emptyList(), findNavController().currentDestination?.label?.toString())
