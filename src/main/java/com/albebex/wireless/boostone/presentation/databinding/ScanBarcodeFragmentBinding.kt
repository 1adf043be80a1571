/*
 * Holds the barcode screen's close icon and its CameraX PreviewView, found by id under a root that
 * is already inflated. There is no inflate, so the caller inflates the layout and then calls bind.
 */
package com.albebex.wireless.boostone.presentation.databinding

import android.view.View
import android.widget.ImageView
import androidx.camera.view.PreviewView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.presentation.R
import databinding.requireView

/** View binding of `layout/scan_barcode_fragment`: the camera's preview and the icon that closes the scanner. */
class ScanBarcodeFragmentBinding(
    private val rootView: View,
    val closeScannerIcon: ImageView,
    val previewView: PreviewView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * R here is the presentation module's R, so both ids must exist among that module's
         * resources.
         */
        @JvmStatic
        fun bind(view: View) = ScanBarcodeFragmentBinding(
            view,
            view.requireView(R.id.close_scanner_icon),
            view.requireView(R.id.preview_view),
        )
    }
}
