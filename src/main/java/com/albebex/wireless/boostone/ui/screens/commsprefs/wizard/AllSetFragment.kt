/*
 * Shows the closing screen of the comms-preferences wizard. Once the view exists, it hooks the
 * system back press, the header, keyboard handling and a progress indicator to
 * CommsPrefsViewModel, then wires the done button. The view model is created lazily on first use
 * inside onViewCreated, after the fragment is attached.
 */
package com.albebex.wireless.boostone.ui.screens.commsprefs.wizard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentCommsprefsAllSetBinding
import com.albebex.wireless.boostone.presentation.util.ViewUtils
import commsprefs.OnBackCallback
import commsprefs.TransactionalCallback
import layout.LayoutUtils
import owner.ViewModelOwnerRef
import producer.ViewModelProducer
import viewmodel.CommsPrefsViewModel

class AllSetFragment: Fragment(R.layout.fragment_commsprefs_all_set) {

    /**
     * LazyThreadSafetyMode.NONE skips locking, because every read here happens on the main thread
     * during onViewCreated.
     */
    private val viewModel: CommsPrefsViewModel by lazy(
            LazyThreadSafetyMode.NONE,
            ViewModelProducer(1, this, ViewModelOwnerRef(this, 5))
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the callback is tied to viewLifecycleOwner, it is removed when the view is
        // destroyed and is not stacked twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, OnBackCallback())

        val step = viewModel.stepIndex(javaClass)
        val binding = FragmentCommsprefsAllSetBinding.bind(view)
        ViewUtils.setupHeader(
                fragment = this,
                layout = binding.layoutHeader,
                false
        )
        LayoutUtils.setupKeyboard(binding.root)
        ViewUtils.setupProgress(
                progressIndicator = binding.progress,
                tag = step,
                errorFlow = viewModel.errors
        )
        binding.buttonDone.setOnClickListener(TransactionalCallback(this, 0))
    }
}
