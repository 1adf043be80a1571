/*
 * Gives the switch-SIM screen its title, two buttons and the shared eSIM-inclusions row as typed
 * fields. Unlike the SIM-type binding, it offers only the three-argument inflate, so the caller
 * must pass a parent (or null) and say whether to attach.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R

/** View binding of `layout/fragment_activation_switch_sim`: the steps of switching the line's SIM, and what an eSIM is. */
class FragmentActivationSwitchSimBinding(
    private val rootView: View,
    val eSIMContent: LayoutEsimInclusionsBinding,
    val title: TextView,
    val switchSimButton: Button,
    val gotItButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationSwitchSimBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_switch_sim, parent, attachToParent))

        /**
         * The title field is read from switch_sim_title rather than title, and the eSIM row comes
         * from esim_content.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationSwitchSimBinding(
            view,
            LayoutEsimInclusionsBinding.bind(view.requireView(R.id.esim_content)),
            view.requireView(R.id.switch_sim_title),
            view.requireView(R.id.switch_sim_button),
            view.requireView(R.id.got_it_button),
        )
    }
}
