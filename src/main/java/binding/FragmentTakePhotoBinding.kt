package binding

import android.widget.ImageView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of `layout/fragment_take_photo`: the camera's preview and its buttons ([flags] as the caller passes them). */
class FragmentTakePhotoBinding(
    val root: ConstraintLayout,
    val btnClose: ImageView,
    val camera: ConstraintLayout,
    val btnFlipCamera: ImageView,
    val flashMode: ImageView,
    val cameraCaptureButton: ImageView,
    val viewFinder: PreviewView,
    @Suppress("UNUSED_PARAMETER") flags: Int,
)
