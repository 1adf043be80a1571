package databinding

import android.view.View
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R

/** The leaderboard's error card (`nice_work_error_layout`). */
class NiceWorkErrorBinding(private val rootView: View, val card: CardView) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The whole error layout (the settings screen closes on a tap on it). */
    val container: View get() = rootView

    companion object {
        /**
         * A missing card id gives null from findViewById, and the non-null card parameter then
         * throws.
         */
        fun bind(view: View) = NiceWorkErrorBinding(view, view.findViewById(R.id.card))
    }
}
