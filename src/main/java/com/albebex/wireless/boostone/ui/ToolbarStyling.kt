package com.albebex.wireless.boostone.ui

import androidx.navigation.Navigation
import databinding.DiscountRowBinding

/** A screen's toolbar (the merged [DiscountRowBinding]): its back arrow goes up in the screen's navigation graph. */
fun applyStyling(toolbar: DiscountRowBinding) {
    toolbar.actionIcon.setOnClickListener { Navigation.findNavController(it).navigateUp() }
}

/** A form's toolbar ([databinding.ToolbarBinding]): the back arrow goes up in the screen's navigation graph. */
fun setupToolbar(toolbar: databinding.ToolbarBinding) {
    toolbar.backButton.setOnClickListener { Navigation.findNavController(it).navigateUp() }
    toolbar.logo.visibility = android.view.View.GONE
}

/**
 * A screen's toolbar (the merged [bindings.DiscountRowBinding]): its back arrow goes up in the screen's graph, the
 * [title] when given, and one action button per icon of [actions] (the drawable id to what it does); [flags] as the
 * callers pass them.
 */
fun setupToolbar(
    fragment: androidx.fragment.app.Fragment,
    toolbar: bindings.DiscountRowBinding,
    actions: Map<Int, () -> Any?>?,
    title: String?,
    @Suppress("UNUSED_PARAMETER") flags: Int,
) {
    toolbar.navigationIcon.setOnClickListener { androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp() }
    if (title != null) toolbar.titleText.text = title
    val action = actions?.entries?.firstOrNull()
    toolbar.confirmButton.visibility = if (action == null) android.view.View.GONE else android.view.View.VISIBLE
    action?.let { toolbar.confirmButton.setCompoundDrawablesWithIntrinsicBounds(it.key, 0, 0, 0) }
    toolbar.confirmButton.setOnClickListener { action?.value?.invoke() }
    toolbar.messageText.visibility = android.view.View.GONE
}
