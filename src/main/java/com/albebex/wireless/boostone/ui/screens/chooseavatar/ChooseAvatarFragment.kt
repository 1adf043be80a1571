/*
 * Builds the avatar-choosing screen. When its view is created it looks up each required child view
 * in a fixed order and stops with a NullPointerException naming the first one that is missing.
 * Otherwise it wraps the views in a ChooseAvatarBinding, and that binding feeds the toolbar setup
 * and an AvatarListCollector coroutine launched in the scope FragmentNavigator.scope returns. The
 * main button gets an ActionClickListener, and each onResume reports the ChooseAvatar screen to
 * the injected AnalyticsTracker.
 */
package com.albebex.wireless.boostone.ui.screens.chooseavatar

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import avatar.AvatarListCollector
import databinding.ChooseAvatarBinding
import clicks.ActionClickListener
import com.albebex.wireless.boostone.ui.SpannableUtils
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import navigation.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.ActivationScreen
import utils.DateParser
import views.ViewFinder
import databinding.ToolbarBinding

class ChooseAvatarFragment : Fragment(2131558598) {
    var avatarId: Int? = null
    var avatarIndex: Int? = null
    /**
     * Koin resolves the tracker lazily, and onResume reads value, so the lookup happens on the
     * first resume.
     */
    val analyticsTrackerLazy = inject<AnalyticsTracker>()
    val helperLazy = viewModel<ChooseAvatarHelper>()

    override fun onResume() {
        super.onResume()
        analyticsTrackerLazy.value.trackScreen(ActivationScreen.ChooseAvatar, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are bound by hand; the first missing one is reported by its resource name.
        var missingId = 2131362076
        val button = ViewFinder.findView(2131362076, view) as MaterialButton?
        if (button != null) {
            // Each ID is stored before its lookup, so a null result leaves missingId on the view
            // that failed; the two TextView checks only prove the views exist and keep nothing.
            missingId = 2131362302
            if (ViewFinder.findView(2131362302, view) as TextView? != null) {
                missingId = 2131362537
                val recyclerView = ViewFinder.findView(2131362537, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = 2131363392
                    if (ViewFinder.findView(2131363392, view) as TextView? != null) {
                        missingId = 2131363408
                        val toolbarView = ViewFinder.findView(2131363408, view)
                        if (toolbarView != null) {
                            val toolbarBinding = ToolbarBinding.bind(toolbarView)
                            // The root is cast rather than looked up, so a layout whose root is
                            // not a ConstraintLayout fails here with ClassCastException instead of
                            // the missing-view error.
                            val root = view as ConstraintLayout
                            val binding = ChooseAvatarBinding(root, button, recyclerView, toolbarBinding)
                            SpannableUtils.setupToolbar(this, toolbarBinding, true, false, emptyList(), null)
                            DateParser.configure(root)
                            FragmentNavigator.scope(this).launch(block = AvatarListCollector(this, binding, null))
                            button.setOnClickListener(ActionClickListener(this, 21))
                            // Returning here skips the throw; every path that falls out of the
                            // nested checks reaches it.
                            return
                        }
                    }
                }
            }
        }
        // getResourceName turns the saved ID into its package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
