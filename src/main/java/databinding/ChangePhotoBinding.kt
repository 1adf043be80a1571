/*
 * Binds an inflated change-photo screen whose root must be a ConstraintLayout. The toolbar view
 * becomes a ToolbarBinding.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.albebex.wireless.boostone.R

/** View binding of `layout/change_photo`: the text, upload a photo and choose an avatar. */
class ChangePhotoBinding(
    val root: ConstraintLayout,
    val tollFreeNumberRow: ToolbarBinding,
    val forgetPhotoLink: TextView,
    val changePhotoButton: Button,
    val actionButton: Button,
) {
    companion object {
        /**
         * By position, change_photo_text fills forgetPhotoLink, change_photo_upload fills
         * changePhotoButton and change_photo_avatar fills actionButton. Each id is required.
         */
        @JvmStatic
        fun bind(rootView: View) = ChangePhotoBinding(
            rootView as ConstraintLayout,
            ToolbarBinding.bind(rootView.requireView(R.id.change_photo_toolbar)),
            rootView.requireView(R.id.change_photo_text),
            rootView.requireView(R.id.change_photo_upload),
            rootView.requireView(R.id.change_photo_avatar),
        )
    }
}
