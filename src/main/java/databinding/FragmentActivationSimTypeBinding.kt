/*
 * Gives the SIM-choice screen its views as typed fields instead of lookups by id. Both inflate
 * overloads end in bind. bind looks each id up once through requireView on the inflated root, and
 * the nested eSIM row gets its own LayoutEsimInclusionsBinding, built from that row's view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R

/** View binding of `layout/fragment_activation_sim_type`: physical SIM or eSIM. */
class FragmentActivationSimTypeBinding(
    private val rootView: View,
    val title: TextView,
    val subTitle: TextView,
    val changeNumberHint: TextView,
    val keepPhoneNumberButton: TextView,
    val requestPSimButton: Button,
    val existingPsimButton: Button,
    val esimPreactivationeSimInclusions: LayoutEsimInclusionsBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates with no parent and without attaching, so the caller adds the returned root
         * itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentActivationSimTypeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationSimTypeBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_sim_type, parent, attachToParent))

        /**
         * Constructor arguments are filled in the order written. Ids do not always match field
         * names: for example, subTitle comes from sub_title.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationSimTypeBinding(
            view,
            view.requireView(R.id.title),
            view.requireView(R.id.sub_title),
            view.requireView(R.id.change_number_hint),
            view.requireView(R.id.keep_phone_number_button),
            view.requireView(R.id.request_p_sim_button),
            view.requireView(R.id.existing_psim_button),
            LayoutEsimInclusionsBinding.bind(view.requireView(R.id.esim_preactivatione_sim_inclusions)),
        )
    }
}
