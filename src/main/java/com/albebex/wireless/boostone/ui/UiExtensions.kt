package com.albebex.wireless.boostone.ui

import androidx.fragment.app.Fragment
import databinding.ToolbarBinding
import providers.HeaderStyle

/** The header of the profile and security screens. */
object UiExtensions {
    /** Sets up [toolbar] in [style] with [title]; [defaults] is the caller's mask of defaulted arguments. */
    fun setupHeader(fragment: Fragment, toolbar: ToolbarBinding, style: HeaderStyle, title: String?, @Suppress("UNUSED_PARAMETER") defaults: Int) {
        SpannableUtils.setupToolbar(fragment, toolbar, style.showBack, style.showLogo, emptyList(), title)
    }
}
