// Stand-in for CameraX's still capture (the device camera, not in the build): taking a picture writes the image the
// camera sees, [ImageCapture.imageInView] (a test sets it; an empty image otherwise), to the file it is given.
package androidx.camera.core

import android.net.Uri
import android.view.Surface
import java.io.File
import java.util.concurrent.Executor

class ImageCapture private constructor(val captureMode: Int) : UseCase {
    var targetRotation = Surface.ROTATION_0
    var flashMode = FLASH_MODE_OFF

    class Builder {
        private var captureMode = CAPTURE_MODE_MINIMIZE_LATENCY

        fun setCaptureMode(captureMode: Int) = apply { this.captureMode = captureMode }

        fun build() = ImageCapture(captureMode)
    }

    class OutputFileOptions(val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    class OutputFileResults(val savedUri: Uri?)

    fun interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)
    }

    fun takePicture(outputFileOptions: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        executor.execute {
            outputFileOptions.file.writeBytes(imageInView)
            callback.onImageSaved(OutputFileResults(Uri.fromFile(outputFileOptions.file)))
        }
    }

    companion object {
        const val CAPTURE_MODE_MAXIMIZE_QUALITY = 0
        const val CAPTURE_MODE_MINIMIZE_LATENCY = 1
        const val FLASH_MODE_ON = 1
        const val FLASH_MODE_OFF = 2

        @JvmStatic
        var imageInView: ByteArray = ByteArray(0)
    }
}
