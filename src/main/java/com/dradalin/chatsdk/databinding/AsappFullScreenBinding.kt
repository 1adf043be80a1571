/*
 * Inflates the chat SDK's full-screen message layout and keeps typed references to its views,
 * looking each one up inside the new root.
 */
package com.dradalin.chatsdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dradalin.chatsdk.R

/** View binding of the chat SDK's `layout/asapp_full_screen`: a full-screen message with its image and action. */
class AsappFullScreenBinding(
    val root: View,
    val fullScreenContainer: View,
    val image: ImageView,
    val title: TextView,
    val body: TextView,
    val actionContainer: ActionContainer,
) {
    /** The included action button layout. */
    class ActionContainer(val root: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AsappFullScreenBinding {
            // Inflates unattached so the layout params still come from parent, then attaches by
            // hand only when asked; with a null parent nothing is attached.
            val root = inflater.inflate(R.layout.asapp_full_screen, parent, false)
            if (attachToParent) parent?.addView(root)
            // The lookups start from root, so they work whether or not it was attached.
            return AsappFullScreenBinding(
                root, root.findViewById(R.id.full_screen_container), root.findViewById(R.id.image), root.findViewById(R.id.title),
                root.findViewById(R.id.body), ActionContainer(root.findViewById(R.id.action_container)),
            )
        }
    }
}
