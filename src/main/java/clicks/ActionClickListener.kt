package clicks

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.showResult
import com.albebex.wireless.boostone.ui.screens.billingaddress.BillingAddressFragment
import com.albebex.wireless.boostone.ui.screens.chooseavatar.ChooseAvatarFragment
import com.albebex.wireless.boostone.ui.screens.cropphoto.CropPhotoFragment

/** The buttons of the screens, by [kind]: 20 the billing address screen's back arrow; the photo screens' choose the
 *  picked avatar (21; back when it is the current one) and cancel cropping (22). */
class ActionClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            20 -> (fragment as BillingAddressFragment).handleBack()
            21 -> {
                val chooser = fragment as ChooseAvatarFragment
                val chosen = chooser.avatarIndex
                if (chosen == null || chosen == chooser.avatarId) {
                    chooser.findNavController().navigateUp()
                } else {
                    chooser.helperLazy.value.choose(chosen) { error -> showResult(chooser, error, R.string.avatar_changed) }
                }
            }
            22 -> (fragment as CropPhotoFragment).findNavController().navigateUp()
        }
    }
}
