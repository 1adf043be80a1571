/*
 * Shows a live CameraX preview, lets the user switch lens and flash, and sends a captured or
 * picked image to a preview screen. onViewCreated wires the views and requests the camera provider
 * once the preview view has run its queued work. When the provider arrives, bindCamera binds a
 * Preview and an ImageCapture to the view lifecycle, and the capture button is enabled. Lens and
 * flash choices live in the view model, and captures go through it with the fragment's
 * single-thread executor. onStart and onStop hide and restore the bars and switch the orientation
 * listener on and off.
 */
package com.albebex.wireless.app_infinite.ui.screens.profile

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings

import binding.FragmentTakePhotoBinding

import camera.TakePhotoViewModel

import com.albebex.wireless.app_infinite.R

import destinations.AppDestinations

import navigation.NavigationRegistry

import org.koin.androidx.viewmodel.ext.android.viewModel

import util.hideSystemUi
import util.navigateTo
import util.navigateUp

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TakePhotoFragment : Fragment(R.layout.fragment_take_photo) {

    /**
     * Null until the provider future completes in onViewCreated. bindCamera throws while it is
     * null, so the flip button checks it first.
     */
    var cameraController: ProcessCameraProvider? = null
    /**
     * Replaced on every bindCamera call, so rotation, flash and capture always act on the newest
     * ImageCapture. While it is null, each of them does nothing.
     */
    var useCaseGroup: ImageCapture? = null
    /**
     * Created in onViewCreated and shut down in onDestroyView.
     */
    lateinit var cameraExecutor: ExecutorService

    val lazyCameraState: TakePhotoViewModel by viewModel()

    /**
     * Registered as a property initializer, so registration happens before the fragment starts, as
     * the Activity Result API requires. A null uri, as from a cancelled picker, is ignored.
     */
    val pickImageLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { navigateToPreview(it) }
        }

    // Keeps the capture rotation in line with the device orientation.
    val orientationListener by lazy {
        object : OrientationEventListener(requireContext()) {
            override fun onOrientationChanged(orientation: Int) {
                // Returning here keeps the last rotation instead of setting a meaningless one.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return
                }
                // Maps the sensor angle to the opposite surface rotation. For example, 90 falls in
                // 45 until 135 and gives ROTATION_270, while 330 and 10 both reach else and give
                // ROTATION_0.
                useCaseGroup?.targetRotation = when (orientation) {
                    in 45 until 135 -> Surface.ROTATION_270
                    in 135 until 225 -> Surface.ROTATION_180
                    in 225 until 315 -> Surface.ROTATION_90
                    else -> Surface.ROTATION_0
                }
            }
        }
    }

    /**
     * Builds fresh use cases for the lens the view model currently holds. It runs on the first
     * bind and again on each lens flip.
     */
    fun bindCamera(binding: FragmentTakePhotoBinding) {
        val cameraController = cameraController ?: throw IllegalStateException(
            "Camera initialization failed."
        )

        val preview = Preview.Builder().build()

        useCaseGroup = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .build()

        val lifecycleConfig = CameraSelector.Builder()
            .requireLensFacing(lazyCameraState.lensFacing)
            .build()

        // Clears the previously bound use cases so that only the new preview and capture pair
        // stays bound.
        cameraController.unbindAll()

        // Bound to viewLifecycleOwner, so the camera follows the view's lifecycle rather than the
        // fragment's.
        cameraController.bindToLifecycle(
            viewLifecycleOwner,
            lifecycleConfig,
            preview,
            useCaseGroup
        )

        // Once the surface provider is set, preview frames are drawn into viewFinder.
        preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
    }

    override fun onDestroyView() {
        cameraExecutor.shutdown()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Without camera permission the screen cannot work, so leave it.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            navigateUp(true)
        }
    }

    override fun onStart() {
        super.onStart()
        orientationListener.enable()

        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.hide()

        activity?.let {
            it.hideSystemUi()
        }
    }

    override fun onStop() {
        super.onStop()
        orientationListener.disable()

        // Bring the system bars back that were hidden in onStart.
        activity?.let {
            WindowCompat.setDecorFitsSystemWindows(it.window, true)
            WindowInsetsControllerCompat(it.window, it.window.decorView)
                .show(WindowInsetsCompat.Type.systemBars())
        }

        val window = (activity as AppCompatActivity).supportActionBar
        window?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cameraExecutor = Executors.newSingleThreadExecutor()

        // Each lookup throws with the resource name if the layout lacks that view, so a layout
        // mismatch fails right away.
        val btClose = ViewBindings.findChildViewById<ImageView>(view, R.id.btnClose)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.btnClose)
            )
        // The root is also passed as the layout's root argument to the binding.
        val camera = view as ConstraintLayout
        val btnFlipCamera = ViewBindings.findChildViewById<ImageView>(view, R.id.btnFlipCamera)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.btnFlipCamera)
            )
        val btFlashMode = ViewBindings.findChildViewById<ImageView>(view, R.id.flash_mode)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.flash_mode)
            )
        val btTakePhoto = ViewBindings.findChildViewById<ImageView>(view, R.id.camera_capture_button)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.camera_capture_button)
            )
        val cameraPreview = ViewBindings.findChildViewById<PreviewView>(view, R.id.viewFinder)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.viewFinder)
            )

        val binding = FragmentTakePhotoBinding(
            camera,
            btClose,
            camera,
            btnFlipCamera,
            btFlashMode,
            btTakePhoto,
            cameraPreview,
            7
        )

        btClose.setOnClickListener {
            // Closing goes through the back dispatcher, so it takes the same path as a system back
            // press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        btnFlipCamera.setOnClickListener {
            // If the provider is not ready yet, only the view model changes, and the pending first
            // bind picks up the new lens.
            lazyCameraState.toggleLensFacing()
            if (cameraController != null) {
                bindCamera(binding)
            }
        }

        // Disabled only as long as the camera is not bound yet.
        btTakePhoto.isEnabled = false

        btTakePhoto.setOnClickListener {
            // Clicks before the first bind do nothing, because useCaseGroup is still null.
            useCaseGroup?.let { lazyCameraState.takePhoto(it, cameraExecutor) }
        }
        // The observer is tied to the view lifecycle, so taken photos only navigate while the view
        // exists.
        lazyCameraState.takenPhoto.observe(viewLifecycleOwner, ::navigateToPreview)

        btFlashMode.setOnClickListener {
            // The new mode applies to the current capture only. The button shows selected just for
            // FLASH_MODE_ON, so other modes such as auto leave it unselected.
            val flashMode = lazyCameraState.toggleFlashMode()
            useCaseGroup?.flashMode = flashMode
            binding.flashMode.isSelected = flashMode == ImageCapture.FLASH_MODE_ON
        }

        // Posting defers the provider request until the preview view has processed its queue. The
        // listener runs on the main executor, so binding and enabling the button happen on the
        // main thread.
        cameraPreview.post {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
            cameraProviderFuture.addListener({
                cameraController = cameraProviderFuture.get()
                bindCamera(binding)
                binding.cameraCaptureButton.isEnabled = true
            }, ContextCompat.getMainExecutor(requireContext()))
        }
    }

    fun navigateToPreview(uri: Uri) {
        // The uri is handed to the preview destination under "image_uri_key".
        navigateTo(
            (NavigationRegistry.get() as AppDestinations).photoPreview,
            bundleOf("image_uri_key" to uri)
        )
    }
}
