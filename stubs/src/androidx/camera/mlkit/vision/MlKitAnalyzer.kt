// Stand-in for CameraX's ML Kit analyzer (the device camera and ML Kit's on-device barcode model, not in the build):
// each frame of the stand-in camera shows one barcode, which every scanner reads as it is.
package androidx.camera.mlkit.vision

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.util.Consumer
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.Executor

class MlKitAnalyzer(
    private val detectors: List<BarcodeScanner>,
    @Suppress("UNUSED_PARAMETER") targetCoordinateSystem: Int,
    private val executor: Executor,
    private val consumer: Consumer<Result>,
) : ImageAnalysis.Analyzer {

    override fun analyze(image: ImageProxy) {
        val result = Result(detectors.associateWith { listOf(Barcode(image.barcode)) })
        executor.execute { consumer.accept(result) }
    }

    /** What each scanner read in a frame. */
    class Result(private val values: Map<BarcodeScanner, List<Barcode>>) {
        fun getValue(detector: BarcodeScanner): List<Barcode>? = values[detector]
    }
}
