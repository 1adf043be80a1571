package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import com.canhub.cropper.CropImageView
import com.google.android.material.button.MaterialButton

/** View binding of `layout/crop_photo`: the image to crop, cancel and save. */
class CropPhotoBinding(
    val root: ConstraintLayout,
    val cancelButton: MaterialButton,
    val cropImageView: CropImageView,
    val saveButton: MaterialButton,
    val toolbar: ToolbarBinding,
)
