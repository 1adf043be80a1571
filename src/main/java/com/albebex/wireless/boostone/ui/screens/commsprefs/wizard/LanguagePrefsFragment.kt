/*
 * Lets the user choose a language preference as one step of the wizard. Taps in the list go
 * straight to the view model through setLanguagePreference. The language list held by the view
 * model is bound back into the adapter for the life of the view, so the screen shows what the view
 * model holds instead of keeping its own copy.
 */
package com.albebex.wireless.boostone.ui.screens.commsprefs.wizard

import adapters.LanguageAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.presentation.util.ViewUtils
import commsprefs.LanguageAdapterBinder
import commsprefs.TransactionalCallback
import flows.FlowBinder
import layout.LayoutUtils
import owner.ViewModelOwnerRef
import producer.ViewModelProducer
import viewbindings.LayoutBinding
import viewmodel.CommsPrefsViewModel

class LanguagePrefsFragment: Fragment(R.layout.content_commsprefs_language_preferences) {

    private val viewModel: CommsPrefsViewModel by lazy(
            LazyThreadSafetyMode.NONE,
            ViewModelProducer(5, this, ViewModelOwnerRef(this, 9))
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
        // The method reference is bound to this viewModel instance, so each selection is stored in
        // the view model rather than in the adapter.
        val adapter = LanguageAdapter(viewModel::setLanguagePreference)
        binding.list.adapter = adapter
        val languages = viewModel.languagePreferences.value
        FlowBinder.flowBind(languages, viewLifecycleOwner, LanguageAdapterBinder(adapter, 0))
        binding.buttonNext.setOnClickListener(TransactionalCallback(this, 2))
    }
}
