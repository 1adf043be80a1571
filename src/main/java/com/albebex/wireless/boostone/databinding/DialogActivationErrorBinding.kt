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

/** View binding of `layout/dialog_activation_error`. */
class DialogActivationErrorBinding(
    private val rootView: View,
    val body: TextView,
    val ok: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogActivationErrorBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogActivationErrorBinding =
            bind(inflater.inflateLayout(R.layout.dialog_activation_error, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = DialogActivationErrorBinding(
            view,
            view.requireView(R.id.body),
            view.requireView(R.id.ok),
        )
    }
}
