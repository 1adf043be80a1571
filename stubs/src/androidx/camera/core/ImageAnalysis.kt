// Stand-in for CameraX's image analysis (the device camera, not in the build): a frame of the camera is the
// barcode in front of it, which the analyzer set on the camera controller receives.
package androidx.camera.core

/** A frame of the camera: the barcode it shows, if any. */
class ImageProxy(val barcode: String)

class ImageAnalysis {

    /** Receives the camera's frames. */
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    companion object {
        /** Coordinates of the results in the preview view's space. */
        const val COORDINATE_SYSTEM_VIEW_REFERENCED = 1
    }
}
