/*
 * Shows a dialog about a price change on a watch or tablet line. A "IS_DECREASED_MODE" argument
 * set to true swaps the title, description and remove-button text; otherwise the layout's own
 * texts stay. Both buttons share one listener class, told apart by 0 and 1. A collector coroutine
 * runs in the fragment's lifecycleScope. Unlike the subscriber-type dialog, an outside touch
 * cancels it.
 */
package com.albebex.wireless.boostone.ui.dialogs

import X5.DialogViewModelFactory
import basedialog.BaseDialogFragment
import X5.WatchLinePriceClickListener
import X5.WatchLinePriceCollector

import android.app.Dialog
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.albebex.wireless.boostone.databinding.DialogWatchTabletLinePriceChangedBinding

import helpers.DateUtils

import kotlinx.coroutines.launch

class WatchTabletLinePriceChangedDialog : BaseDialogFragment() {

    val watchLineHandler = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DialogViewModelFactory(this, 5))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogWatchTabletLinePriceChangedBinding.inflate(DateUtils.inflater(this))

        // "== true" treats missing arguments or a missing key as false, so the default texts stay.
        if (arguments?.getBoolean("IS_DECREASED_MODE") == true) {
            binding.title.text = getString(2132018057)
            binding.description.text = getString(2132018056)
            binding.removeWatchButton.text = getString(2132017256)
        }

        binding.removeWatchButton.setOnClickListener(WatchLinePriceClickListener(this, 0))
        binding.watchDownSellButton.setOnClickListener(WatchLinePriceClickListener(this, 1))

        // The coroutine is tied to the fragment's lifecycle and is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(block = WatchLinePriceCollector(this, null))

        return Dialog(requireContext(), 2132083042).apply {
            setContentView(binding.root)
            setCanceledOnTouchOutside(true)
        }
    }
}
