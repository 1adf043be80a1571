/*
 * Shows the communications preferences settings screen: a tab strip over a ViewPager2, a shimmer
 * placeholder, an error layout and a warning shown when notifications are disabled. onViewCreated
 * collects the child views into a PrefsBinding. onStart reads that binding and onDestroyView
 * clears it. onCreate waits in a coroutine for the first non-null settings listener and callback
 * from the view model. Two flows are collected for the life of the view: the content-loaded flag,
 * and a combined list of the session, mobile data, email data and mobiles.
 */
package com.albebex.wireless.boostone.ui.screens.commsprefs.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.albebex.wireless.boostone.presentation.util.setUpScreen
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import clickhandlers.BindingClickListener
import viewmodel.CommsPrefsViewModel
import databinding.LayoutBinding
import databinding.PrefsBinding
import databinding.ShimmerBinding
import extensions.openAppSettings
import extensions.makeLinks
import extensions.setUpRootView
import flows.collectFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import links.TextLinkHandler
import prefs.CommsPrefsCallback
import prefs.CommsPrefsState
import producers.OwnerProducer
import settingsparts.SettingsPagerAdapter
import settingsparts.SettingsStateCollector
import tabs.TabTitleStrategy
import viewmodels.ViewModelInitializer
import views.ViewFinder

/**
 * The Fragment constructor that takes a layout id inflates that layout in the default
 * onCreateView, and onViewCreated receives the inflated root.
 */
class CommsPrefsSettingsFragment : Fragment(2131558603) {

    /**
     * binding holds a value only from a successful onViewCreated until onDestroyView.
     */
    var binding: PrefsBinding? = null

    /**
     * The view model is fetched on first access. Mode NONE means that access must come from one
     * thread, which here is the main thread in lifecycle callbacks.
     */
    private val viewModel: CommsPrefsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(18, this, OwnerProducer(this, 9))
    )

    var state = CommsPrefsState.NONE

    /**
     * settingsListener and settingsCallback stay null until the coroutine in onCreate receives a
     * non-null value for each, so readers must handle null.
     */
    var settingsListener: CommsPrefsCallback? = null
    var settingsCallback: CommsPrefsCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleScope cancels this coroutine when the fragment is destroyed. The two awaits run
        // in order, so settingsCallback is not read until settingsListener has arrived.
        lifecycleScope.launch {
            // filterNotNull drops null values, and take(1) with first suspends until the first
            // non-null value arrives. The upstream flow is cancelled after that single value.
            settingsListener = viewModel.settingsListener.filterNotNull().take(1).first()
            settingsCallback = viewModel.settingsCallback.filterNotNull().take(1).first()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding here releases references to
        // destroyed views.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // onViewCreated runs before onStart, and it either stores the binding or throws.
        val binding = this.binding!!
        val warning: View = binding.notificationDisabledWarning
        // The warning is re-evaluated on every onStart, so it updates when the user returns after
        // changing notification settings.
        warning.isVisible =
            !viewModel.notificationHelper.notificationManager.areNotificationsEnabled()

        if (warning.isVisible) {
            val header = binding.header
            val string = getString(2132017688)
            val context = requireContext()
            // The string is paired with a reference to openAppSettings bound to this fragment's
            // context. makeLinks receives that pair together with the TextLinkHandler.
            header.makeLinks(
                arrayOf(Pair(string, context::openAppSettings)),
                TextLinkHandler(18)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up the required child views; a missing one fails with its resource name
        var missingId = 2131362917
        // The lookup order matches the reassignments of missingId. The first null result decides
        // which id the error at the end reports.
        val layout = ViewFinder.findChildView(2131362917, view) as ConstraintLayout?
        run lookup@{
            if (layout != null) {
                missingId = 2131362960
                val pager = ViewFinder.findChildView(2131362960, view) as ViewPager2?
                if (pager != null) {
                    missingId = 2131363171
                    val button = ViewFinder.findChildView(2131363171, view) as MaterialButton?
                    if (button != null) {
                        missingId = 2131363225
                        val messageView = ViewFinder.findChildView(2131363225, view) as TextView?
                        if (messageView != null) {
                            missingId = 2131363230
                            val shimmerView = ViewFinder.findChildView(2131363230, view) as View?
                            if (shimmerView != null) {
                                // The shimmer's children are looked up inside shimmerView, so they
                                // use their own id variable and the error at the shimmer branch
                                // resolves names through shimmerView's resources.
                                var shimmerMissingId = 2131363386
                                if ((ViewFinder.findChildView(2131363386, shimmerView) as TextView?) != null) {
                                    shimmerMissingId = 2131363596
                                    if ((ViewFinder.findChildView(2131363596, shimmerView) as Guideline?) != null) {
                                        // The shimmer view must be a ShimmerFrameLayout for this
                                        // cast to succeed.
                                        val shimmer = ShimmerBinding(shimmerView as ShimmerFrameLayout, 0)
                                        missingId = 2131363388
                                        val tabLayout = ViewFinder.findChildView(2131363388, view) as TabLayout?
                                        if (tabLayout != null) {
                                            missingId = 2131363459
                                            val errorView = ViewFinder.findChildView(2131363459, view) as View?
                                            if (errorView != null) {
                                                // bind performs the lookups inside the error layout
                                                // itself.
                                                val errorBinding = LayoutBinding.bind(errorView)
                                                missingId = 2131363613
                                                // The ImageView and the TextView checked next are
                                                // required but not put into PrefsBinding.
                                                if ((ViewFinder.findChildView(2131363613, view) as ImageView?) != null) {
                                                    missingId = 2131363615
                                                    if ((ViewFinder.findChildView(2131363615, view) as TextView?) != null) {
                                                        val root = view as LinearLayout
                                                        val binding = PrefsBinding(
                                                            root,
                                                            layout,
                                                            pager,
                                                            button,
                                                            messageView,
                                                            shimmer,
                                                            tabLayout,
                                                            errorBinding
                                                        )
                                                        // The binding is stored before the screen setup and
                                                        // collectors run, so onStart, the click listener and
                                                        // the collectors can all reach it.
                                                        this.binding = binding
                                                        setUpScreen(this, errorBinding, false, null, null, null, 126)
                                                        setUpRootView(root)
                                                        // The adapter must be set before attach, because
                                                        // TabLayoutMediator throws IllegalStateException if
                                                        // the ViewPager2 has no adapter.
                                                        pager.adapter = SettingsPagerAdapter(this)
                                                        TabLayoutMediator(tabLayout, pager, TabTitleStrategy(this, 4)).attach()
                                                        // viewLifecycleOwner ties the collection to the
                                                        // view, so it stops at onDestroyView rather than
                                                        // when the fragment is destroyed.
                                                        collectFlow(
                                                            viewModel.isContentLoaded,
                                                            viewLifecycleOwner,
                                                            SettingsStateCollector(binding, this)
                                                        )
                                                        button.setOnClickListener(BindingClickListener(25, this, binding))
                                                        val model = viewModel
                                                        // combine emits nothing until all four flows have
                                                        // emitted at least once, then emits again whenever
                                                        // any of them changes. For example, if mobiles has
                                                        // not produced a value yet, the collector receives
                                                        // nothing even after the session and both data flows
                                                        // have emitted.
                                                        val combinedFlow = combine(
                                                            model.loginSession(),
                                                            model.settingsMobileData,
                                                            model.settingsEmailData,
                                                            model.mobiles
                                                        ) { session, mobileData, emailData, mobiles ->
                                                            listOf(session, mobileData, emailData, mobiles)
                                                        }
                                                        collectFlow(
                                                            combinedFlow,
                                                            viewLifecycleOwner,
                                                            SettingsStateCollector(this, binding)
                                                        )
                                                        // Returning here skips both of the error throws that
                                                        // follow.
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                        // This line is reached when a lookup after the shimmer
                                        // failed. Leaving the run block sends control to the final
                                        // throw, where missingId names the failed view.
                                        return@lookup
                                    }
                                }
                                // This point is reached only when one of the two lookups inside
                                // the shimmer failed.
                                val resourceName = shimmerView.resources.getResourceName(shimmerMissingId)
                                throw NullPointerException("Missing required view with ID: $resourceName")
                            }
                        }
                    }
                }
            }
        }
        // This line reports failures of the main layout's lookups, using the id last assigned to
        // missingId.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
