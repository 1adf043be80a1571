package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/dialog_card_expired`. */
class DialogCardExpiredBinding(val root: LinearLayout, val primaryCTA: Button, val secondaryCTA: Button) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflateLayout(R.layout.dialog_card_expired, null, false))

        @JvmStatic
        fun bind(rootView: View) = DialogCardExpiredBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.primaryCTA),
            rootView.requireView(R.id.secondaryCTA),
        )
    }
}
