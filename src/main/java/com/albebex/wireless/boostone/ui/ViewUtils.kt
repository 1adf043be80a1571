package com.albebex.wireless.boostone.ui

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import databinding.ToolbarBinding

/** View helpers of the bill screens. */
object ViewUtils {
    /** A toolbar with a back button, the [actions] icons and [title]; [flags] as the callers pass them. */
    fun setupToolbar(
        fragment: Fragment,
        toolbar: ToolbarBinding,
        actions: List<Pair<Int, () -> Any?>>,
        title: String?,
        @Suppress("UNUSED_PARAMETER") flags: Int,
    ) = SpannableUtils.setupToolbar(fragment, toolbar, true, false, actions.map { (icon, action) -> icon to { action(); Unit } }, title)

    fun setTextColorRes(view: TextView, colorRes: Int) = view.setTextColor(ContextCompat.getColor(view.context, colorRes))
}
