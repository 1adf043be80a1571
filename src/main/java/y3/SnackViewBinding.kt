/*
 * The companion's inflate inflates the layout with no parent and resolves the message text and
 * close icon by id from that root, so a caller gets all three views from one call.
 */
package y3

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/legacy_snack_view`: a snackbar's message and its close icon. */
class SnackViewBinding(val root: View, val tvErrorMessage: TextView, val ivClose: ImageView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SnackViewBinding {
            val v = inflater.inflateLayout(R.layout.legacy_snack_view, null, false)
            return SnackViewBinding(v, v.requireView(R.id.tv_error_message), v.requireView(R.id.iv_close))
        }
    }
}
