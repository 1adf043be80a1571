package com.dradalin.chatsdk.chatmessages.viewholder

import android.view.View
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.ui.screens.linedetails.LineDetailsFragment
import databinding.CropPhotoBinding
import model.DeviceType

/**
 * A click listener shared by several screens, told apart by [kind]: crop photo's save (8) crops the image; the line's
 * financed device (11) opens the device pages of the line to pay it off.
 */
class SharedClickListener(private val kind: Int, private val fragment: Fragment, private val binding: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            8 -> (binding as CropPhotoBinding).cropImageView.croppedImageAsync()
            11 -> (fragment as LineDetailsFragment).openDeviceFlow(DeviceType.WIRELESS)
        }
    }
}
