/*
 * Binds the activation banner layout. A second constructor reuses a banner binding as the toolbar
 * of a larger screen. The primary path, used by both inflate overloads and by bind, leaves shimmer
 * and progress unset, so reading them then throws UninitializedPropertyAccessException. Only the
 * secondary constructor assigns them.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.albebex.wireless.boostone.R

/** View binding of `layout/discount_row`, the home activation banner; [variant] is the layout tag of the merged binding class. */
class DiscountRowBinding(
    val root: ConstraintLayout,
    val actionIcon: ImageView,
    val icon: ImageView,
    val message: TextView,
    val buttonText: TextView,
    val variant: Int = 0,
) {
    /** The saved payment methods screen (variant 3): its shimmer, progress bar and [toolbar] (a binding of this class). */
    lateinit var shimmer: CardBinding
    lateinit var progress: CardBinding

    /**
     * Takes the four banner views from toolbar, keeps root as this binding's root, and ignores
     * container and list.
     */
    constructor(
        root: ConstraintLayout, shimmer: CardBinding, @Suppress("UNUSED_PARAMETER") container: CardBinding,
        @Suppress("UNUSED_PARAMETER") list: android.view.View, toolbar: DiscountRowBinding, progress: CardBinding, variant: Int,
    ) : this(root, toolbar.actionIcon, toolbar.icon, toolbar.message, toolbar.buttonText, variant) {
        this.shimmer = shimmer
        this.progress = progress
    }

    companion object {
        /**
         * Delegates with a null parent and false, so the banner is never attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DiscountRowBinding = inflate(inflater, null, false)

        /**
         * inflateLayout inflates detached, then adds the root to parent only when attachToParent
         * is true and parent is non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DiscountRowBinding =
            bind(inflater.inflateLayout(R.layout.discount_row, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View) = DiscountRowBinding(
            rootView as ConstraintLayout,
            rootView.requireView(R.id.iv_boost_corner_line),
            rootView.requireView(R.id.iv_boost_logo),
            rootView.requireView(R.id.tv_text_top_banner_msg),
            rootView.requireView(R.id.tv_boost_subscribed_activation_preset),
        )
    }
}
