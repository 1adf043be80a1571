package camera

import android.app.Application
import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.util.concurrent.ExecutorService

/** The take-photo screen's camera state: the lens in use, the flash mode, and the photo taken. */
class TakePhotoViewModel(application: Application) : AndroidViewModel(application) {
    var lensFacing = CameraSelector.LENS_FACING_FRONT
        private set

    private var flashMode = ImageCapture.FLASH_MODE_OFF

    private val photo = MutableLiveData<Uri>()

    /** The photo last taken, as a file in the app's cache. */
    val takenPhoto: LiveData<Uri> = photo

    fun toggleLensFacing() {
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
            CameraSelector.LENS_FACING_BACK
        } else {
            CameraSelector.LENS_FACING_FRONT
        }
    }

    /** Switches the flash on or off; the new mode. */
    fun toggleFlashMode(): Int {
        flashMode = if (flashMode == ImageCapture.FLASH_MODE_ON) ImageCapture.FLASH_MODE_OFF else ImageCapture.FLASH_MODE_ON
        return flashMode
    }

    fun takePhoto(imageCapture: ImageCapture, executor: ExecutorService) {
        val file = File(getApplication<Application>().cacheDir, "profile_photo.jpg")
        imageCapture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), executor) { output ->
            output.savedUri?.let { photo.postValue(it) }
        }
    }
}
