/*
 * Lets the user pick which line is the primary contact, as one step of the wizard. The adapter
 * reports a selection as a line index to setPrimaryContactLineIndex. The contacts held by the view
 * model are bound into the adapter with the view's lifecycle, so the list redraws from view-model
 * state. Layout setup mirrors the language step and uses the same LayoutBinding.
 */
package com.albebex.wireless.boostone.ui.screens.commsprefs.wizard

import adapters.PrimaryContactAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.presentation.util.ViewUtils
import commsprefs.PrimaryContactBinder
import commsprefs.TransactionalCallback
import flows.FlowBinder
import layout.LayoutUtils
import owner.ViewModelOwnerRef
import producer.ViewModelProducer
import viewbindings.LayoutBinding
import viewmodel.CommsPrefsViewModel

class PrimaryContactFragment: Fragment(R.layout.content_commsprefs_primary_contact) {

    private val viewModel: CommsPrefsViewModel by lazy(
            LazyThreadSafetyMode.NONE,
            ViewModelProducer(6, this, ViewModelOwnerRef(this, 10))
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val step = viewModel.stepIndex(javaClass)
        val binding = LayoutBinding.bind(view)
        ViewUtils.setupHeader(
                fragment = this,
                layout = binding.layoutHeader
        )
        LayoutUtils.setupKeyboard(binding.rootView)
        ViewUtils.setupProgress(
                progressIndicator = binding.progress,
                tag = step,
                errorFlow = viewModel.errors
        )
        val adapter = PrimaryContactAdapter(viewModel::setPrimaryContactLineIndex)
        binding.list.adapter = adapter
        val contacts = viewModel.primaryContacts.value
        // viewLifecycleOwner scopes the binding instead of the fragment, because onViewCreated
        // runs again each time the view is recreated. A binding tied to the fragment's own
        // lifecycle could outlive the adapter created here.
        FlowBinder.flowBind(contacts, viewLifecycleOwner, PrimaryContactBinder(adapter, 0))
        binding.buttonNext.setOnClickListener(TransactionalCallback(this, 3))
    }
}
