package listener

import android.view.View
import databinding.DiscountRowBinding

/** The close icon of the home banner: hides the banner, then runs [onClose]. */
class BannerDismissListener(private val onClose: (() -> Any?)?, private val binding: DiscountRowBinding) : View.OnClickListener {
    override fun onClick(view: View) {
        binding.root.visibility = View.GONE
        onClose?.invoke()
    }
}
