// Stand-in for CameraX's camera controller (the device camera, not in the build): once bound to a lifecycle it
// hands its analyzer one frame showing the barcode set in [LifecycleCameraController.barcodeInView]; none is
// set unless a test sets one, and then the camera sees nothing.
package androidx.camera.view

import android.content.Context
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

class LifecycleCameraController(@Suppress("UNUSED_PARAMETER") context: Context) {

    private var analyzer: Pair<Executor, ImageAnalysis.Analyzer>? = null

    fun setImageAnalysisAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        this.analyzer = executor to analyzer
    }

    fun bindToLifecycle(@Suppress("UNUSED_PARAMETER") lifecycleOwner: LifecycleOwner) {
        val code = barcodeInView ?: return
        analyzer?.let { (executor, analyzer) -> executor.execute { analyzer.analyze(ImageProxy(code)) } }
    }

    companion object {
        /** The barcode held in front of the camera. */
        @JvmStatic
        var barcodeInView: String? = null
    }
}
