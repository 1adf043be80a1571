package com.albebex.wireless.boostone.presentation.util

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.ui.SpannableUtils
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.snackbar.Snackbar
import databinding.ToolbarBinding
import flows.FlowBinder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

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

    /** The header of a wizard step: the back button when [showBack] (doing [onBack] instead of going back when given)
     *  and the destination's label. */
    fun setupHeader(fragment: Fragment, layout: ToolbarBinding, showBack: Boolean = true, onBack: (() -> Unit)? = null) {
        setUpTopBar(fragment, layout, false, null, null, onBack, 0)
        layout.backButton.visibility = if (showBack) View.VISIBLE else View.GONE
    }

    /** Shows how far the wizard is ([tag] = the step's number) and each error of [errorFlow] in a snackbar. */
    fun setupProgress(progressIndicator: LinearProgressIndicator, tag: Int, errorFlow: Flow<String?>) {
        progressIndicator.progress = tag
        val owner = progressIndicator.findViewTreeLifecycleOwner() ?: return
        FlowBinder.flowBind(errorFlow.filterNotNull(), owner) { Snackbar.make(progressIndicator, it, Snackbar.LENGTH_LONG).show() }
    }
}

/** Sets up [fragment]'s top bar from the screen's header [binding] (see [ViewUtils.setUpTopBar]). */
fun setUpScreen(
    fragment: Fragment,
    binding: databinding.LayoutBinding,
    showLogo: Boolean,
    title: String?,
    actions: List<Pair<Int, () -> Unit>>?,
    onBack: (() -> Unit)?,
    flags: Int,
) = ViewUtils.setUpTopBar(fragment, ToolbarBinding.bind(binding.root), showLogo, title, actions, onBack, flags)
