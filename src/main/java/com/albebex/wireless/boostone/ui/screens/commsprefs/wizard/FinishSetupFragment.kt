/*
 * Shows the final confirmation screen of the wizard. It routes both the system back press and the
 * header's back action through its own handlers and wires the finish button. The header, keyboard
 * and progress indicator are set up the same way as on the other steps.
 */
package com.albebex.wireless.boostone.ui.screens.commsprefs.wizard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentCommsprefsFinishSetupBinding
import com.albebex.wireless.boostone.presentation.util.ViewUtils
import commsprefs.FinishSetupCallback
import commsprefs.FinishSetupHeaderAction
import commsprefs.TransactionalCallback
import layout.LayoutUtils
import owner.ViewModelOwnerRef
import producer.ViewModelProducer
import viewmodel.CommsPrefsViewModel

class FinishSetupFragment: Fragment(R.layout.fragment_commsprefs_finish_setup) {

    val viewModel: CommsPrefsViewModel by lazy(
            LazyThreadSafetyMode.NONE,
            ViewModelProducer(4, this, ViewModelOwnerRef(this, 8))
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handler is registered against viewLifecycleOwner so it lives only as long as this
        // view. The header back action passed to setupHeader is a separate path, so both must be
        // kept in step when back behaviour changes.
        requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner, FinishSetupCallback(this, 1)
        )

        val step = viewModel.stepIndex(javaClass)
        val binding = FragmentCommsprefsFinishSetupBinding.bind(view)
        ViewUtils.setupHeader(this, binding.layoutHeader, onBack = FinishSetupHeaderAction(this, 1))
        LayoutUtils.setupKeyboard(binding.root)
        ViewUtils.setupProgress(
                progressIndicator = binding.progress,
                tag = step,
                errorFlow = viewModel.errors
        )
        binding.buttonFinish.setOnClickListener(TransactionalCallback(this, 1))
    }
}
