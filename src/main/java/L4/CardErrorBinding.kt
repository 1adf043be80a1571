/*
 * Binds the card_error layout: a ConstraintLayout root holding a close button and an action
 * button. inflate builds the layout with no parent and hands it to bind. bind looks up both
 * buttons by id and throws IllegalArgumentException naming any missing id.
 */
package L4

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.app_infinite.R
import com.google.android.material.button.MaterialButton

/** View binding of `layout/card_error`, the Boost Infinite card and payment error dialogs' content. */
class CardErrorBinding(
    private val rootView: ConstraintLayout,
    @JvmField val closeButton: MaterialButton,
    @JvmField val actionButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CardErrorBinding = bind(inflater.inflate(R.layout.card_error, null, false))

        /**
         * The root cast throws ClassCastException if the layout's root view is not a
         * ConstraintLayout.
         */
        @JvmStatic
        fun bind(rootView: View) = CardErrorBinding(
            rootView as ConstraintLayout,
            requireNotNull(rootView.findViewById(R.id.close_button)) { "Missing required view with ID: close_button" },
            requireNotNull(rootView.findViewById(R.id.action_button)) { "Missing required view with ID: action_button" },
        )
    }
}
