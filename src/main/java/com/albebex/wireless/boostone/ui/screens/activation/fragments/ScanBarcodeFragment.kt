/*
 * Scans a barcode with the camera for one of two activation fields, ICCID or IMEI, and returns the
 * value to the caller as a fragment result. The request key in the arguments picks the scan type,
 * and that type's enum name becomes the result key. While the fragment is started, the action bar
 * and system bars are hidden. On resume it asks for camera permission if it is missing. Camera
 * frames from a lifecycle-bound controller go to an ML Kit analyzer built around the scanner
 * created at construction.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import Rc.h_2
import Tc.b_2
import Tc.c_2
import Xc.a_2
import Xc.e_2
import Xc.f_2
import Xc.j_2
import activation.ScanType
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageAnalysis
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.albebex.wireless.boostone.presentation.R
import com.albebex.wireless.boostone.presentation.databinding.ScanBarcodeFragmentBinding
import com.google.android.gms.internal.mlkit_vision_barcode.zzxa
import com.google.mlkit.vision.barcode.BarcodeScanner
import java.util.concurrent.Executor
import utils.hideSystemBars
import utils.requestCameraPermission
import utils.showSystemBars

class ScanBarcodeFragment : Fragment(R.layout.scan_barcode_fragment) {

    @Suppress("MaxLineLength", "DEPRECATION")
    private val barcodeScanner: BarcodeScanner

    /**
     * Set once in onViewCreated. Its name is the fragment-result key, so the result key depends on
     * it being set first.
     */
    private var scanType: ScanType? = null

    /**
     * Uptime in ms at the latest onResume. It is subtracted from the detection time to report how
     * long the scan took.
     */
    private var lastResumeTime: Long = 0

    init {
        b_2()
        val options = c_2(1)
        val factory = h_2.c().a(e_2::class.java) as e_2
        barcodeScanner = f_2(
            options,
            factory.a.get(options) as j_2,
            factory.b.a.get() as Executor,
            zzxa.zzb(if (a_2.c()) "barcode-scanning" else "play-services-mlkit-barcode-scanning"),
        )
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        // Reset on every resume, so the reported duration starts from the most recent return to
        // the screen.
        lastResumeTime = SystemClock.uptimeMillis()
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        requestCameraPermission(this@ScanBarcodeFragment, true)
    }

    override fun onStart() {
        super.onStart()
        (activity as AppCompatActivity).supportActionBar?.hide()
        activity?.let {
            hideSystemBars(it)
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.let {
            showSystemBars(it)
        }
        (activity as AppCompatActivity).supportActionBar?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing request_key throws from !!, and any value other than the two below throws
        // IllegalArgumentException, so callers must pass one of them.
        val requestKey: String = requireArguments().getString("request_key")!!
        scanType = when (requestKey) {
            "scan_iccid" -> ScanType.SCAN_ICCID
            "scan_imei" -> ScanType.SCAN_IMEI
            else -> throw IllegalArgumentException("Invalid request code")
        }
        val binding = ScanBarcodeFragmentBinding.bind(view)
        // Closing sends an empty scan_value under the same key, so the listener receives an empty
        // value instead of a barcode.
        binding.closeScannerIcon.setOnClickListener {
            setFragmentResult(
                scanType?.name ?: "",
                bundleOf(
                    "scan_value" to "",
                    "request_key" to "",
                ),
            )
        }

        // Camera setup is queued on the preview view, so it runs after the view is attached.
        binding.previewView.post {
            val executor = ContextCompat.getMainExecutor(requireContext())
            val cameraController = LifecycleCameraController(requireContext())
            cameraController.setImageAnalysisAnalyzer(
                executor,
                MlKitAnalyzer(
                    listOf(barcodeScanner),
                    ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED,
                    executor,
                ) { result ->
                    val barcode = result.getValue(barcodeScanner)?.firstOrNull() ?: return@MlKitAnalyzer
                    // Fires for every analyzed frame that contains a barcode. For example, if the
                    // fragment resumed at uptime 10000 and the barcode was detected at 12500,
                    // barcodeScanKey is 2500.
                    setFragmentResult(
                        scanType?.name.toString(),
                        bundleOf(
                            "scan_value" to barcode.rawValue,
                            "request_key" to "",
                            "barcodeScanKey" to (SystemClock.uptimeMillis() - lastResumeTime)
                        )
                    )
                },
            )
            // Binding to the view lifecycle releases the camera when the view is destroyed.
            cameraController.bindToLifecycle(viewLifecycleOwner)
            binding.previewView.controller = cameraController
        }
    }
}
