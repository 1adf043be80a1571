/*
 * Lets the signed-in user view and edit their profile. onCreate wires the name and city fields,
 * starts a profile fetch behind a shimmer placeholder, and observes two results from
 * ProfileViewModel: one fills the form and the other confirms a save with a custom snackbar. The
 * photo button opens a popup that picks camera capture or a gallery image, and both paths return
 * through onActivityResult, which forwards the image to EditPhotoActivity. Camera capture writes
 * to a file whose path is kept in cameraImagePath between launchCamera and the result callback.
 * Account status and remote-config flags decide whether the pay-now banner and the change-email
 * flow appear.
 */
package com.albebex.wireless.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ext.SdkExtensions
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import bl.u_2
import com.albebex.wireless.boostone.R
import com.albebex.wireless.network.NetworkResult
import com.albebex.wireless.widgets.font.DishEditTextRegularFont
import com.google.android.material.snackbar.Snackbar
import common.BaseActivity
import common.FocusListener
import common.TouchListener
import config.AppContext
import databinding.ActivityEditProfileBinding
import databinding.SnackbarProfileSavedBinding
import extensions.remoteConfig
import analytics.AnalyticsTracker
import analytics.ScreenTracker
import model.UserProfile
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.AccountInfo
import tracking.AnalyticsEvent
import utils.WindowUtils
import viewmodel.PhotoViewModel
import viewmodel.ProfileViewModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class EditProfileActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener or observer reads it, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityEditProfileBinding
    private val tracker: ScreenTracker by inject()
    private val analyticsEvents: AnalyticsTracker by inject()
    private val userSession: AccountInfo by inject()
    /**
     * Set only by a Success from the profile fetch; it stays nullable because the cast accepts a
     * null payload.
     */
    private var userProfile: UserProfile? = null
    /**
     * Read once from the session in onCreate; while it is null, the photo lookups in the fetch
     * observer and in onResume are skipped.
     */
    private var userId: String? = null
    /**
     * These codes tell the gallery result, the camera result and the permission result apart, so
     * their values only need to differ from each other.
     */
    private val PICK_IMAGE_REQUEST_CODE = 100
    private val CAPTURE_IMAGE_REQUEST_CODE = 101
    private val PERMISSION_REQUEST_CODE = 102
    /**
     * Written by createImageFile before the camera starts and read back in onActivityResult; it is
     * kept only in this field, not in saved instance state.
     */
    private var cameraImagePath: String? = null
    private val photoViewModel: PhotoViewModel by viewModel()
    private val profileViewModel: ProfileViewModel by viewModel()

    /**
     * The parameter shadows the field of the same name, and every caller passes that field. If
     * createImageFile throws IOException, the function returns without starting the camera.
     */
    private fun launchCamera(CAPTURE_IMAGE_REQUEST_CODE: Int) {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val imageFile = try {
            createImageFile()
        } catch (ex: IOException) {
            null
        }

        imageFile?.also {
            val photoURI = FileProvider.getUriForFile(
                this,
                "com.albebex.wireless.boostone.fileprovider",
                it
            )
            // EXTRA_OUTPUT has the camera app write the photo to this content URI, so the result
            // Intent carries no image and the path is recovered from cameraImagePath.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            startActivityForResult(cameraIntent, CAPTURE_IMAGE_REQUEST_CODE)
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun createImageFile(): File {
        // The timestamp has one-second resolution; two captures in the same second still differ
        // through the random part that createTempFile adds to the prefix.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // This app-specific directory needs no storage permission. When it returns null, the !!
        // below throws NullPointerException, which is not caught by launchCamera's IOException
        // handler.
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val imageFile = File.createTempFile(
            "JPEG_${timeStamp}_", ".jpg", storageDir!!
        ).apply {
            // The path is recorded as a side effect here, so callers never have to store it
            // themselves.
            cameraImagePath = absolutePath
        }

        return imageFile
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupEditText(editText: DishEditTextRegularFont, drawableResId: Int) {
        // State shared by the text watcher and the touch and focus listeners
        val searchDebouncer = u_2()
        // Each call creates its own instance, so the three edited fields never share debouncing
        // state with one another.
        editText.addTextChangedListener(
            EditProfileTextWatcher(
                editText,
                searchDebouncer
            )
        )
        editText.setOnTouchListener(
            TouchListener(
                editText,
                searchDebouncer,
                drawableResId
            )
        )
        editText.onFocusChangeListener =
            FocusListener(
                searchDebouncer,
                editText,
                drawableResId,
                this
            )
    }

    /**
     * Called with true just before the fetch starts, and with false by the fetch observer on every
     * result, Failure included.
     */
    private fun toggleShimmer(isLoading: Boolean) {
        if (isLoading) {
            binding.profileShimmer.root.visibility = View.VISIBLE
            binding.profileMainLnr.visibility = View.GONE
        } else {
            binding.profileShimmer.root.visibility = View.GONE
            binding.profileMainLnr.visibility = View.VISIBLE
        }

    }

    /**
     * Cancelled results are ignored. Both branches fill the same Intent under different extra
     * keys, and EditPhotoActivity starts only if imageUri ends up non-null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            var imageUri: Uri? = null
            val intent = Intent(this, EditPhotoActivity::class.java)

            if (requestCode == PICK_IMAGE_REQUEST_CODE) {
                imageUri = data?.data
                // The extra key tells EditPhotoActivity that the image came from the gallery
                // rather than the camera.
                intent.putExtra("pickImageGallery", imageUri!!) // Pass gallery image URI
            } else if (requestCode == CAPTURE_IMAGE_REQUEST_CODE) {
                // A null or empty path leaves imageUri null, so no editor is started for this
                // capture.
                cameraImagePath?.takeIf { it.isNotEmpty() }?.let {
                    imageUri = Uri.parse(it)
                    intent.putExtra("pickImageCamera", imageUri) // Pass camera image URI
                }
            }

            // Any other request code also leaves imageUri null, so nothing is launched.
            imageUri?.let {
                startActivity(intent)
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each drawable id is handed to that field's touch and focus listeners; both name fields
        // share the user icon.
        setupEditText(binding.edtFirstName, R.drawable.ic_user)
        setupEditText(binding.edtLastName, R.drawable.ic_user)
        setupEditText(binding.edtCity, R.drawable.ic_map_pin_light)

        userId = userSession.getUserId()

        // The shimmer stays visible until getProfileResults emits its first value.
        toggleShimmer(true)

        getProfileViewModel().fetchProfileData()

        // Focus is cleared first so that each field's focus listener runs before the popup covers
        // the form.
        binding.addPhoto.setOnClickListener {
            binding.edtFirstName.clearFocus()
            binding.edtLastName.clearFocus()
            binding.edtEmail.clearFocus()
            binding.edtCity.clearFocus()
            val popupMenu = PopupMenu(this, binding.addPhoto)
            popupMenu.menuInflater.inflate(R.menu.popup_menu, popupMenu.menu)

            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.take_photo -> {
                        // Without permission, only the request is made; the camera is then opened
                        // from onRequestPermissionsResult, and only when that callback's request
                        // code equals PERMISSION_REQUEST_CODE.
                        if (AndroidUtils.isCameraPermissionGranted(this))
                            launchCamera(CAPTURE_IMAGE_REQUEST_CODE)
                        else
                            AndroidUtils.checkCameraPermission(this)
                        // Returning true marks the item as handled; unknown ids return false.
                        true
                    }

                    R.id.upload_photo -> {
                        openGallery()
                        true
                    }

                    else -> false
                }
            }
            popupMenu.show()
        }

        binding.ivUserImageCrop.setOnClickListener {
        }

        // This label opens the same gallery picker as the upload menu item.
        binding.tvRemovePhoto.setOnClickListener {
            openGallery()
        }

        binding.backArrow.setOnClickListener {
            super.onBackPressed()
        }

        binding.tvActionbar.setOnClickListener {
            binding.edtFirstName.clearFocus()
            binding.edtLastName.clearFocus()
            binding.edtEmail.clearFocus()
            binding.edtCity.clearFocus()
            super.onBackPressed()
        }

        // Only the first name is trimmed; the last name and city are sent exactly as typed. The
        // outcome arrives through postProfileResults.
        binding.tvSave.setOnClickListener {
            val firstName = binding.edtFirstName.text.toString().trim()
            val lastName = binding.edtLastName.text.toString()
            val city = binding.edtCity.text.toString()
            getProfileViewModel().updateProfile(firstName, lastName, city)
        }

        // The email field is made read-only by removing touch focus and the key listener, so the
        // email can only change through ChangeEmailActivity when remote config allows it.
        binding.edtEmail.isFocusableInTouchMode = false
        binding.edtEmail.clearFocus()
        binding.edtEmail.keyListener = null

        // The status is compared without case. The dialog gets the email field's current text, and
        // its call button uses the description of config item "47" when present, otherwise the
        // built-in fallback number.
        if (userSession.getAccountStatus().equals("DELINQUENT", true)){
            binding.delinquentAccount.delinquentText.setTextWithFont(getString(R.string.pay_now))
            binding.delinquentAccountLayout.visibility = View.VISIBLE
            binding.delinquentAccountLayout.setOnClickListener {
                DelinquentAccountDialog.newInstance(
                    binding.edtEmail.text.toString(),
                    onLeftButtonClick = { disMissDialog() },
                    onCallButtonClick = {
                        AndroidUtils.callPhone(
                            this,
                            it.data?.configItem?.get("47")?.description ?: "1-800-555-0100"
                        )
                        disMissDialog()
                    }
                ).show(supportFragmentManager, "DelinquentBottomSheet")
            }
        }




        // The activity is the lifecycle owner, so this observer runs only while the activity is
        // started and is removed when it is destroyed. Every emission hides the shimmer, whatever
        // its type.
        getProfileViewModel().getProfileResults.observe(this) { result ->
            toggleShimmer(false)
            Log.d(
                "TAG",
                "getProfileResults: "+result
            )

            when (result) {
                is NetworkResult.Success -> {
                    // A Success with a null email or phone still fills the form, but the try-again
                    // dialog is also shown.
                    userProfile = result.data as UserProfile?
                    if (userProfile?.email == null || userProfile?.phoneNumber == null)
                        showTryAgainDialog(this)

                    // True when the email equals either of the two fixed placeholder addresses,
                    // ignoring case; a null email yields false.
                    val isNoEmail = (userProfile?.email?.equals("ptn@noemail.example", ignoreCase = true) == true) || (userProfile?.email?.equals("ptn@sms.example", ignoreCase = true) == true)
                    // Three outcomes: flag on with a placeholder shows a greyed prompt that opens
                    // ChangeEmailActivity in add mode; flag on with a real email opens it in
                    // change mode; flag off shows the stored text with no icons and no click
                    // action, even when that text is a placeholder.
                    if(AppContext.remoteConfig.getBoolean("show_add_change_email") && isNoEmail)
                    {
                        binding.edtEmail.setTextColor(getColor(R.color.grey_disabled_text_color))
                        binding.edtEmail.setText(getString(R.string.no_email_set))
                        binding.edtEmail.setOnClickListener {
                            binding.edtFirstName.clearFocus()
                            binding.edtLastName.clearFocus()
                            binding.edtEmail.clearFocus()
                            binding.edtCity.clearFocus()
                            val intent = Intent(this, ChangeEmailActivity::class.java)
                            intent.putExtra("isFromAddEmail", true)
                            startActivity(intent)
                        }
                    }
                    else {
                        binding.edtEmail.setTextColor(getColor(R.color.boost_text_light))
                        binding.edtEmail.setText(userProfile?.email)
                        if (AppContext.remoteConfig.getBoolean("show_add_change_email")) {
                            binding.edtEmail.setOnClickListener {
                                binding.edtFirstName.clearFocus()
                                binding.edtLastName.clearFocus()
                                binding.edtEmail.clearFocus()
                                binding.edtCity.clearFocus()
                                val intent = Intent(this, ChangeEmailActivity::class.java)
                                intent.putExtra("isFromAddEmail", false)
                                startActivity(intent)
                            }
                        } else {
                            binding.edtEmail.setCompoundDrawables(null, null, null, null)
                        }
                    }
                    binding.edtFirstName.setText(userProfile?.userFirstName)
                    binding.edtLastName.setText(userProfile?.userLastName)
                    binding.edtPhoneNumber.setText(userProfile?.phoneNumber)
                    binding.edtCity.setText(userProfile?.city)


                    // The returned LiveData may be null, and then the ?. skips observing. Each
                    // successful fetch registers one more observer.
                    if (userId != null) {
                        getPhotoViewModel().userImage(userId!!)?.observe(this, Observer { uri ->
                            Log.d(
                                "IMAGEPICK",
                                "onCreate: $userId"
                            )
                            Log.d(
                                "IMAGEPICK",
                                "onCreate: $uri"
                            )
                        })
                    }
                }

                is NetworkResult.Failure -> {
                    showTryAgainDialog(this)
                }

                else -> {}
            }
        }

        // The progress bar, button label and enabled fields are restored on every result, so a
        // failed save also gives the form back.
        getProfileViewModel().postProfileResults.observe(this) { result ->
            binding.simpleProgressBar.visibility = View.GONE
            binding.tvSave.text = getString(R.string.SAVE)
            binding.edtFirstName.setEnabled(true)
            binding.edtLastName.setEnabled(true)
            binding.edtCity.setEnabled(true)
            binding.edtEmail.setEnabled(true)
            Log.d(
                "TAG",
                "postProfileResults: ${result}"
            )
            when (result) {
                is NetworkResult.Success -> {
                    val view: View = binding.tvSave

                    binding.edtFirstName.clearFocus()
                    binding.edtCity.clearFocus()
                    binding.edtEmail.clearFocus()
                    binding.edtLastName.clearFocus()
                    val imageManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imageManager.hideSoftInputFromWindow(view.windowToken, 0)
                    // Moving focus to the image keeps any text field from taking focus back once
                    // the keyboard is hidden.
                    binding.imgEditProfile.requestFocus()

                    val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                    val snackbarBinding = SnackbarProfileSavedBinding.inflate(layoutInflater)
                    snackbar.view.setBackgroundColor(Color.TRANSPARENT)
                    snackbarBinding.tvMessage.text = getString(R.string.profile_saved)
                    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                    snackbarLayout.setPadding(0, 0, 0, 0)
                    val params = snackbarLayout.layoutParams as FrameLayout.LayoutParams
                    // Converts 64 dp to pixels as densityDpi / 160; for example, at 480 dpi the
                    // height is 64 × 3 = 192 px.
                    params.height =
                        (64 * (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
                    snackbarLayout.layoutParams = params

                    snackbarBinding.ivClose.setOnClickListener {
                        snackbar.dismiss()
                    }

                    // Index 0 places the custom layout before the snackbar's own empty text view.
                    snackbarLayout.addView(snackbarBinding.root, 0)
                    snackbar.show()
                }

                else -> {}
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera opens only when exactly one result comes back and it is granted; a denial
        // does nothing.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, open camera
                launchCamera(CAPTURE_IMAGE_REQUEST_CODE)
            }
        }
    }

    private fun openGallery() {
        val galleryIntent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(
                Build.VERSION_CODES.R) >= 2)
        ) {
            Intent(MediaStore.ACTION_PICK_IMAGES)
        } else {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        }
        galleryIntent.type = "image/*"
        startActivityForResult(galleryIntent, PICK_IMAGE_REQUEST_CODE)
    }

    /**
     * These accessors return the Koin-delegated view models, which are created on first access and
     * scoped to this activity.
     */
    private fun getProfileViewModel(): ProfileViewModel {
        return profileViewModel
    }

    private fun getPhotoViewModel(): PhotoViewModel {
        return photoViewModel
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * The dialog cannot be cancelled by back or an outside tap, so the OK button is the only
         * way to close it.
         */
        fun showTryAgainDialog(context: EditProfileActivity) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.try_again_layout_dialog)
            dialog.window?.let { WindowUtils.styleDialogWindow(0, it) }

            val okButton = dialog.findViewById<Button>(R.id.okBtn)
            okButton.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Each resume registers one more observer on the user image, with an empty body. The screen
     * view and the profile-view event are tracked on every resume, including returns from
     * EditPhotoActivity and ChangeEmailActivity.
     */
    override fun onResume() {
        super.onResume()
        userId?.let { id ->
            getPhotoViewModel().userImage(id)?.observe(this, Observer { representation ->
            })
        }
        tracker.trackScreen(AnalyticsEvent.EDIT_PROFILE)
        analyticsEvents.trackUserProfileView()
    }
}
