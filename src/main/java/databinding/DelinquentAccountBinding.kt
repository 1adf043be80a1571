package databinding

import android.view.View
import com.albebex.wireless.boostone.R
import com.albebex.wireless.font.DishTextViewMediumFont

/** View binding of `layout/delinquent_account`: the legacy screens' past-due banner. */
class DelinquentAccountBinding(val root: View, @JvmField val delinquentText: DishTextViewMediumFont) {
    companion object {
        @JvmStatic
        fun bind(rootView: View) = DelinquentAccountBinding(rootView, rootView.requireView(R.id.delinquent_text))
    }
}
