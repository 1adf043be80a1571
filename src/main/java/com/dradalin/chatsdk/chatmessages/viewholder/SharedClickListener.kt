package com.dradalin.chatsdk.chatmessages.viewholder

import android.view.View
import androidx.fragment.app.Fragment
import databinding.CropPhotoBinding

/** A click listener shared by several screens, told apart by [kind]: crop photo's save (8) crops the image. */
class SharedClickListener(private val kind: Int, @Suppress("UNUSED_PARAMETER") fragment: Fragment, private val binding: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            8 -> (binding as CropPhotoBinding).cropImageView.croppedImageAsync()
        }
    }
}
