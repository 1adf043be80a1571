package com.albebex.wireless.boostone.ui

import androidx.navigation.Navigation
import databinding.DiscountRowBinding

/** A screen's toolbar (the merged [DiscountRowBinding]): its back arrow goes up in the screen's navigation graph. */
fun applyStyling(toolbar: DiscountRowBinding) {
    toolbar.actionIcon.setOnClickListener { Navigation.findNavController(it).navigateUp() }
}
