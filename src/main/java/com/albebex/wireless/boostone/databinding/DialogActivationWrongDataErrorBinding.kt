package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/dialog_activation_wrong_data_error`. */
class DialogActivationWrongDataErrorBinding(
    private val rootView: View,
    val tryAgain: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogActivationWrongDataErrorBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogActivationWrongDataErrorBinding =
            bind(inflater.inflateLayout(R.layout.dialog_activation_wrong_data_error, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = DialogActivationWrongDataErrorBinding(
            view,
            view.requireView(R.id.try_again),
        )
    }
}
