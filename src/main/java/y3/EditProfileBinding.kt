/*
 * Holds typed references to the edit-profile layout's views, so screens skip repeated id lookups.
 * inflate builds the layout, looks up each view by id and passes them all to the constructor. The
 * past-due banner arrives twice: as a plain view for showing or hiding, and wrapped by
 * DelinquentAccountBinding for its inner views. The profile's loading spinner arrives wrapped in
 * Progress.
 */
package y3

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.font.DishEditTextRegularFont
import databinding.DelinquentAccountBinding
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/edit_profile`: the legacy profile form, its picture, its loading and saving, the past-due banner. */
class EditProfileBinding(
    val root: LinearLayout,
    val btnBack: ImageView,
    val btnClosePage: ImageView,
    val tvSave: TextView,
    val savingProgress: ProgressBar,
    val delinquentAccountLayout: View,
    val delinquentAccount: DelinquentAccountBinding,
    val progressUserProfile: Progress,
    val scrollView: ScrollView,
    val hiddenTextView: TextView,
    val ivUserLargeProfile: ImageView,
    val ivDeleteCustomProfile: ImageView,
    val userProfileButton: Button,
    val edtFirstName: DishEditTextRegularFont,
    val edtLastName: DishEditTextRegularFont,
    val edtEmail: DishEditTextRegularFont,
    val edtPhoneNumber: DishEditTextRegularFont,
    val edtCity: DishEditTextRegularFont,
) {
    /** The profile's loading indicator. */
    class Progress(val root: ProgressBar)

    companion object {
        /**
         * Lets Java callers write EditProfileBinding.inflate(inflater) without naming the
         * companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EditProfileBinding {
            val v = inflater.inflateLayout(R.layout.edit_profile, null, false)
            // The arguments are positional, so their order must follow the constructor's. The cast
            // throws ClassCastException if the layout's root is not a LinearLayout.
            return EditProfileBinding(
                v as LinearLayout, v.requireView(R.id.btn_back), v.requireView(R.id.btn_close_page), v.requireView(R.id.tv_save),
                v.requireView(R.id.saving_progress), v.requireView(R.id.edit_profile_delinquent),
                DelinquentAccountBinding.bind(v.requireView(R.id.edit_profile_delinquent)), Progress(v.requireView(R.id.progress_user_profile)),
                v.requireView(R.id.scroll_view), v.requireView(R.id.hidden_text_view), v.requireView(R.id.iv_user_large_profile),
                v.requireView(R.id.iv_delete_custom_profile), v.requireView(R.id.user_profile_button), v.requireView(R.id.edt_first_name),
                v.requireView(R.id.edt_last_name), v.requireView(R.id.edt_email), v.requireView(R.id.edt_phone_number), v.requireView(R.id.edt_city),
            )
        }
    }
}
