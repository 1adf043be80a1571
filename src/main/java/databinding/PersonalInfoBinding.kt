package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout

/** View binding of `layout/fragment_personal_info`: the photo, the profile's lines and the loading shimmer. */
class PersonalInfoBinding(
    val root: LinearLayout,
    val photo: ImageView,
    val nameDivider: View,
    val name: TextView,
    val emailDivider: View,
    val avatar: ImageView,
    val email: TextView,
    val contactNumberDivider: View,
    val contactNumber: TextView,
    val accountNumber: TextView,
    val accountNumberDivider: View,
    val userInfo: ShimmerFrameLayout,
    val address: TextView,
    val addressDivider: View,
    val toolbar: ToolbarBinding,
)
