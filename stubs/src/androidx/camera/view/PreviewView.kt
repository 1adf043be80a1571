// Stand-in for CameraX's preview view (the device camera, not in the build): an empty view holding its controller.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PreviewView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var controller: LifecycleCameraController? = null

    /** The surface a preview use case draws on. */
    val surfaceProvider: androidx.camera.core.Preview.SurfaceProvider = object : androidx.camera.core.Preview.SurfaceProvider {}
}
