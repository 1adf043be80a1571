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

/** View binding of `layout/dialog_activation_success`. */
class DialogActivationSuccessBinding(
    private val rootView: View,
    val primaryCTA: Button,
    val expire: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogActivationSuccessBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogActivationSuccessBinding =
            bind(inflater.inflateLayout(R.layout.dialog_activation_success, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = DialogActivationSuccessBinding(
            view,
            view.requireView(R.id.primary_cta),
            view.requireView(R.id.expire),
        )
    }
}
