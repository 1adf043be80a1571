package com.albebex.wireless.boostone.presentation.util

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.ui.SpannableUtils
import databinding.ToolbarBinding

/** The screen's toolbar: a back button and the title of the screen's destination. */
fun Fragment.setupToolbar(toolbar: ToolbarBinding) {
    ViewUtils.setUpTopBar(this, toolbar, false, null, null, null, 0)
}

object ViewUtils {
    /** Shows [text] in [view], or hides the view when there is none. */
    fun setTextOrGone(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Sets up [fragment]'s top bar: the back button, the logo when [showLogo], [title] (else the destination's
     * label) and [actions] (icon and what it does); [onBack] replaces going back ([flags] as the callers pass them).
     */
    fun setUpTopBar(
        fragment: Fragment,
        toolbar: ToolbarBinding,
        showLogo: Boolean,
        title: String?,
        actions: List<Pair<Int, () -> Unit>>?,
        onBack: (() -> Unit)?,
        @Suppress("UNUSED_PARAMETER") flags: Int,
    ) {
        val label = title ?: fragment.findNavController().currentDestination?.label?.toString()
        SpannableUtils.setupToolbar(fragment, toolbar, true, showLogo, actions.orEmpty(), label)
        if (onBack != null) toolbar.backButton.setOnClickListener { onBack() }
    }
}
