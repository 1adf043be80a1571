/*
 * Shows the device lock settings list. onViewCreated binds the layout that the Fragment
 * constructor inflates, applies window insets to the header and sets up edge-to-edge drawing. It
 * then attaches a list adapter and hands the binding and the adapter to LockSettingsObserver,
 * which reacts to the view model's uiState.
 */
package com.albebex.wireless.boostone.ui.screens.locksettings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.applyWindowInsets
import common.setupEdgeToEdge
import databinding.LockSettingsBinding
import extensions.observe
import locksettings.LockSettingsAdapter
import locksettings.LockSettingsObserver
import locksettings.LockSettingsViewModel
import navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LockSettingsFragment : Fragment(R.layout.lock_settings) {

    private val viewModel: LockSettingsViewModel by viewModel()
    private val navigator: Navigator by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = LockSettingsBinding.bind(view)
        applyWindowInsets(binding.header)
        binding.root.setupEdgeToEdge()

        val adapter = LockSettingsAdapter()
        binding.recyclerView.adapter = adapter
        // viewLifecycleOwner is passed rather than the fragment, matching an observer that holds
        // this particular view's binding.
        viewModel.uiState
            .observe(viewLifecycleOwner, LockSettingsObserver(binding, adapter, this))

        // Checkout leaves the decision of where to go next to the injected Navigator's device-lock
        // handling.
        binding.checkoutButton.setOnClickListener { navigator.handleByStateForDeviceLock() }
    }
}
