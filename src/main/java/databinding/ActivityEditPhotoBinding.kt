/*
 * Inflates the photo editor layout and gathers its crop view and its save, rotate and close
 * buttons into one holder; inflate does the lookups once, and there is no bind for an existing
 * view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.albebex.wireless.boostone.R
import com.canhub.cropper.CropImageView

/** View binding of `layout/activity_edit_photo`: the picture to crop, its rotate buttons, save and close. */
class ActivityEditPhotoBinding(
    val root: View,
    val cropImageView: CropImageView,
    val saveButton: Button,
    val rotateRightButton: ImageView,
    val rotateLeftButton: ImageView,
    val closeButton: ImageView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEditPhotoBinding {
            val v = inflater.inflateLayout(R.layout.activity_edit_photo, null, false)
            // Both rotate arguments are ImageView, so swapping them here compiles but gives each
            // button the other's handle.
            return ActivityEditPhotoBinding(
                v, v.requireView(R.id.edit_photo_crop), v.requireView(R.id.edit_photo_save),
                v.requireView(R.id.edit_photo_rotate_right), v.requireView(R.id.edit_photo_rotate_left), v.requireView(R.id.edit_photo_close),
            )
        }
    }
}
