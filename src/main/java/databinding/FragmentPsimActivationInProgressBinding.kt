/*
 * Binds the screen shown while a physical SIM activation runs: a title, timing details and a hint
 * button. Both inflate overloads end in bind, which resolves each id once through requireView on
 * the root. The one-argument form passes no parent and does not attach.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R

/** View binding of `layout/fragment_psim_activation_in_progress`: the activation in progress. */
class FragmentPsimActivationInProgressBinding(
    private val rootView: View,
    val title: TextView,
    val timingDetails: TextView,
    val hintButton: Button,
) : ViewBinding {
    /**
     * Returns the view that bind received, which is the inflated layout's root.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPsimActivationInProgressBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPsimActivationInProgressBinding =
            bind(inflater.inflateLayout(R.layout.fragment_psim_activation_in_progress, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = FragmentPsimActivationInProgressBinding(
            view,
            view.requireView(R.id.title),
            view.requireView(R.id.timing_details),
            view.requireView(R.id.hint_button),
        )
    }
}
