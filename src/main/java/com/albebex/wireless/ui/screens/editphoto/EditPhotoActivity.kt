/*
 * Lets the user crop and rotate a photo taken with the camera or picked from the gallery. onCreate
 * builds the view binding by hand from the inflated layout and stops at the first required child
 * that is absent. It then picks the image URI from the intent extras and loads it into the crop
 * view asynchronously. Each of the four buttons gets its own click listener carrying this activity
 * and a distinct index from 0 to 3. A screen event is logged once per creation.
 */
package com.albebex.wireless.ui.screens.editphoto

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.net.toUri
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.albebex.wireless.boostone.R
import com.albebex.wireless.font.DishButtonSemiBoldFont
import com.albebex.wireless.font.DishTextViewMediumFont
import com.theartofdev.edmodo.cropper.CropImageView
import databinding.ActivityRewardsNotReceivedBinding
import events.ActivityEvent
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel
import photoclicks.EditPhotoClickListener
import services.log

class EditPhotoActivity : BaseActivity() {

    private val  photoViewModel: PhotoViewModel by viewModel()

    private lateinit var binding: ActivityRewardsNotReceivedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root is later cast to LinearLayout, so the layout's root
        // element must be one.
        val view = layoutInflater.inflate(R.layout.activity_edit_photo, null, false)

        // Each required child view is looked up in order; the first missing one aborts inflation
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup yields a typed child or calls missing, which never returns, so every val
        // below is non-null.
        val cropBtn = ViewBindings.findChildViewById<DishButtonSemiBoldFont>(view, R.id.crop_btn)
            ?: missing(R.id.crop_btn)
        val cropUserImage = ViewBindings.findChildViewById<CropImageView>(view, R.id.crop_user_image)
            ?: missing(R.id.crop_user_image)
        val cvLines = ViewBindings.findChildViewById<CardView>(view, R.id.cv_lines)
            ?: missing(R.id.cv_lines)
        val ivCloseBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_closeBtn)
            ?: missing(R.id.iv_closeBtn)
        val leftRotateBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.left_rotate_btn)
            ?: missing(R.id.left_rotate_btn)
        val linearUserImage = ViewBindings.findChildViewById<LinearLayout>(view, R.id.linear_user_image)
            ?: missing(R.id.linear_user_image)
        val rightRotateBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.right_rotate_btn)
            ?: missing(R.id.right_rotate_btn)
        val tvActionbar = ViewBindings.findChildViewById<DishTextViewMediumFont>(view, R.id.tv_actionbar)
            ?: missing(R.id.tv_actionbar)

        // Children are passed in the binding constructor's order; the cast throws
        // ClassCastException if the root is not a LinearLayout.
        binding = ActivityRewardsNotReceivedBinding(view as LinearLayout, cropBtn, cropUserImage, cvLines,
                ivCloseBtn, leftRotateBtn, linearUserImage, rightRotateBtn, tvActionbar)
        setContentView(binding.root)

        // The camera extra wins when both are present. It holds a file path that becomes a file
        // URI, while the gallery extra is parsed as a URI string; with neither, Uri.EMPTY is used.
        val uri = when{
            intent.extras?.containsKey("pickImageCamera") == true -> File(intent.extras?.getString("pickImageCamera"), "").toUri()
            intent.extras?.containsKey("pickImageGallery") == true -> {
                Uri.parse(intent.extras?.getString("pickImageGallery"))
            }
            else -> Uri.EMPTY
        }

        // The crop view decodes the image off the main thread and shows it when loading finishes.
        binding.cropUserImage.setImageUriAsync(uri)

        binding.cropBtn.setOnClickListener(EditPhotoClickListener(this, 0))
        binding.rightRotateBtn.setOnClickListener(EditPhotoClickListener(this, 1))
        binding.leftRotateBtn.setOnClickListener(EditPhotoClickListener(this, 2))
        binding.ivCloseBtn.setOnClickListener(EditPhotoClickListener(this, 3))

        // Logged after setup, once per onCreate, so a recreated activity logs the event again.
        eventLogger.log(ActivityEvent.EditPhoto)
    }

}
