// Stand-in for CameraX's preview use case (the device camera, not in the build): it shows nothing on the surface
// it is given.
package androidx.camera.core

class Preview private constructor() : UseCase {

    /** Where the preview is drawn (the preview view's surface). */
    interface SurfaceProvider

    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    class Builder {
        fun build() = Preview()
    }
}

/** A use case a camera provider binds to a lifecycle. */
interface UseCase
