package cropping

import android.graphics.Bitmap
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.cropphoto.CropPhotoFragment
import com.canhub.cropper.CropImageView
import databinding.CropPhotoBinding
import java.io.ByteArrayOutputStream
import snackbar.SnackbarHelper
import snackbar.SnackbarType

/**
 * The cropped image of [fragment] is sent as the user's picture; once the server has it the user is back where the photo
 * change started, else the crop error shows. [kind] is the caller's.
 */
class CropCompleteListener(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val fragment: CropPhotoFragment,
    private val binding: CropPhotoBinding,
) : CropImageView.OnCropImageCompleteListener {
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        val bitmap = result.bitmap ?: result.getBitmap(view.context)
        if (!result.isSuccessful || bitmap == null) {
            fragment.showCropError(binding)
            return
        }
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        fragment.helperLazy.value.upload(jpeg) { error ->
            if (error == null) {
                SnackbarHelper.show(fragment, R.string.photo_changed, SnackbarType.SUCCESS)
                fragment.findNavController().popBackStack(R.id.changePhotoFragment, true)
            } else {
                fragment.showCropError(binding)
            }
        }
    }
}
