package com.albebex.wireless.boostone.ui

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import databinding.ToolbarBinding

/** A screen's toolbar: a back button, the destination's label as title and the [actions] icons (icon id to action). */
fun Fragment.setupToolbar(toolbar: ToolbarBinding, actions: Map<Int, () -> Unit> = emptyMap()) =
    SpannableUtils.setupToolbar(this, toolbar, true, false, actions.toList(), findNavController().currentDestination?.label?.toString())
