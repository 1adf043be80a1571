package com.albebex.wireless.app_infinite.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import databinding.MyBillHeaderBinding

/** View helpers of the Boost Infinite screens. */
object ViewUtils {
    @JvmStatic
    fun setTextColorResource(view: TextView, colorRes: Int) = view.setTextColor(ContextCompat.getColor(view.context, colorRes))

    @JvmStatic
    fun setTint(view: TextView, colorRes: Int) = setTextColorResource(view, colorRes)

    /** The header's title and back button, and an icon for each of [actions] (by the action's id) that runs it. */
    @JvmStatic
    fun setupHeader(fragment: Fragment, header: MyBillHeaderBinding, actions: Map<Int, () -> Unit>, title: String?, @Suppress("UNUSED_PARAMETER") kind: Int) {
        setupTopBar(fragment, header)
        if (title != null) header.title.text = title
        header.actions.removeAllViews()
        for ((id, action) in actions) {
            header.actions.addView(ImageView(fragment.requireContext()).apply {
                this.id = id
                setOnClickListener { action() }
            })
        }
    }
}
