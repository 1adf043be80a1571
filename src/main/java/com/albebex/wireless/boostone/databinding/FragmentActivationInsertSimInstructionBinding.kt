/*
 * Wraps the SIM insertion instructions layout, which has no child fields, so the binding holds
 * nothing but its root view. inflate still routes through bind, as in the other bindings.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout

/** View binding of `layout/fragment_activation_insert_sim_instruction`: how to insert the SIM card. */
class FragmentActivationInsertSimInstructionBinding(
    private val rootView: View,

) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentActivationInsertSimInstructionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationInsertSimInstructionBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_insert_sim_instruction, parent, attachToParent))

        /**
         * With no lookups, bind accepts any view and only stores it as the root.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationInsertSimInstructionBinding(
            view,

        )
    }
}
