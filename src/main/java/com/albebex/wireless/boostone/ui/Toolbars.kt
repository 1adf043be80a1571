package com.albebex.wireless.boostone.ui

import androidx.fragment.app.Fragment
import databinding.ToolbarBinding

/** A screen's toolbar with a back button and the [actions] icons (icon id to action). */
fun Fragment.setupToolbar(toolbar: ToolbarBinding, actions: Map<Int, () -> Unit> = emptyMap()) =
    SpannableUtils.setupToolbar(this, toolbar, true, false, actions.toList(), null)
