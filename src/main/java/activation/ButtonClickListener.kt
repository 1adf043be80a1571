package activation

import android.view.View
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.activation.fragments.UseThisSimFragment

/** The answers of the use-this-SIM screen, by [id]: 0 use the line's SIM card, 1 choose another SIM. */
class ButtonClickListener(private val fragment: UseThisSimFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (id == 0) fragment.activationViewModel().useLineSimCard() else fragment.navigate(R.id.simTypeFragment)
    }
}
