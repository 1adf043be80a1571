package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/dialog_change_smartwatch`: a watch paired through another service. */
class DialogChangeSmartwatchBinding(
    private val rootView: View,
    val body: TextView,
    val gotIt: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogChangeSmartwatchBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogChangeSmartwatchBinding =
            bind(inflater.inflateLayout(R.layout.dialog_change_smartwatch, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = DialogChangeSmartwatchBinding(view, view.requireView(R.id.body), view.requireView(R.id.got_it))
    }
}
