/*
 * Lets the signed-in user view and edit their profile (first name, last name and city; email is
 * shown read-only) and manage the profile photo. onCreate wires the fields and buttons, then
 * loadProfile fills the form from ProfileViewModel and the stored photo bytes from
 * LogoutViewModel. Photos come from the camera or the gallery, are handed to EditPhotoActivity
 * through onActivityResult, and are re-read on every onResume. The userProfile field is the shared
 * baseline: the change checks compare the form against it, and saveProfile writes the form into it
 * before patching it through ProfileViewModel.
 */
package com.albebex.wireless.activities

import a5.ProfileViewModel
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.helpers.AnalyticsHelper
import com.albebex.wireless.helpers.AppHelper
import com.albebex.wireless.ui.activities.BoostOneBaseActivity
import com.albebex.wireless.font.DishEditTextRegularFont
import com.google.android.material.snackbar.Snackbar
import f4.NotificationError
import com.albebex.wireless.model.UserProfile
import preferences.AppPreferences
import y3.EditProfileBinding
import y3.SnackViewBinding
import y4.LogoutViewModel
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class EditProfileActivity : BoostOneBaseActivity() {

    lateinit var binding: EditProfileBinding
    /**
     * Last profile loaded or returned by a save; the field-level and form-level change checks
     * compare against it, so while it is null every field counts as changed.
     */
    private var userProfile: UserProfile? = null
    /**
     * Absolute path of the temp file handed to the camera; createImageFile sets it and
     * onActivityResult reads it, because the camera result is located through this path, not
     * through the returned intent.
     */
    private var photoPath: String? = null
    /**
     * Read from preferences in onCreate; while it is null, every photo load and photo removal is
     * skipped.
     */
    private var userAccountId: String? = null
    private lateinit var userViewModel: LogoutViewModel
    /**
     * Request codes that let onActivityResult tell a gallery pick from a camera capture.
     */
    private val requestPickImage: Int = 100
    private val requestCaptureImage: Int = 101

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The pattern gives year, month and day, an underscore, then hour, minute and second;
        // createTempFile also adds its own random part before ".jpg", so two captures in the same
        // second still get distinct files.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // The `!!` throws NullPointerException when the app's external pictures directory is
        // unavailable.
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
            photoPath = absolutePath
        }
    }

    private fun loadProfile() {
        // The loading overlay hides the scroll view until the observer below receives its first
        // result.
        showProfileLoading(true)

        val profileViewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        // Fetches only when the view model holds no profile yet, so a retained view model reuses
        // the profile it already has instead of fetching again.
        if (profileViewModel.getProfile().value == null) {
                profileViewModel.getProfile(this)
        }
            profileViewModel.getProfile().observe(this) { result ->
                    showProfileLoading(false)
                    Log.d("TAG", "getProfileResults: $result")
                    when (result) {
                        is UserProfile -> {
                            userProfile = result
                            // A profile without email or phone still fills the form, but the retry
                            // dialog is shown over it.
                            if(userProfile?.email==null || userProfile?.phoneNumber==null)
                            {
                                showTryAgainDialog()
                            }

                            binding.edtFirstName.setText(userProfile?.userFirstName)
                            binding.edtLastName.setText(userProfile?.userLastName)
                            binding.edtEmail.setText(userProfile?.email)
                            binding.edtPhoneNumber.setText(userProfile?.phoneNumber)
                            binding.edtCity.setText(userProfile?.city)
                            userAccountId?.let {
                                // This observer is added only after a profile arrives, and
                                // LiveData delivers to it only once the activity is started, by
                                // which time onCreate has assigned userViewModel.
                                userViewModel.getImage(this, it)?.observe(this, androidx.lifecycle.Observer { entity ->
                                    if (entity != null) {
                                        // An empty byte array is what removeProfilePhoto stores,
                                        // so it leaves the default image in place and keeps the
                                        // delete icon hidden.
                                        if (entity.imageBytes!!.isNotEmpty()) {
                                            val imageStream = ByteArrayInputStream(entity.imageBytes)
                                            val theImage = BitmapFactory.decodeStream(imageStream)
                                            binding.ivUserLargeProfile.setImageBitmap(theImage)
                                            binding.ivDeleteCustomProfile.visibility = View.VISIBLE
                                        }
                                    }
                                })
                            }
                        }
                        else -> {
                            showTryAgainDialog()
                        }
                    }
                }

    }

    /**
     * Same image lookup as in loadProfile, but run on every resume, so the view shows the stored
     * bytes again after the user returns from EditPhotoActivity.
     */
    private fun loadProfileImage() {
        userAccountId?.let {
            userViewModel.getImage(this, it)?.observe(this, androidx.lifecycle.Observer { entity ->
                if (entity != null) {
                    if (entity.imageBytes!!.isNotEmpty()) {
                        val imageStream = ByteArrayInputStream(entity.imageBytes)
                        val theImage = BitmapFactory.decodeStream(imageStream)
                        binding.ivUserLargeProfile.setImageBitmap(theImage)
                        binding.ivDeleteCustomProfile.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    private fun showTryAgainDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so the OK button is the only way out, and it also leaves this screen.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.try_again_layout_dialog)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val noBtn = dialog.findViewById<View>(R.id.okBtn) as Button

        noBtn.setOnClickListener {
            this.onBackPressed()
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun removeProfilePhoto() {
        // An empty array is stored, not a deleted record; both image observers treat empty bytes
        // as having no custom photo.
        val photeBytes = ByteArray(0)
        binding.ivUserLargeProfile.setImageResource(R.drawable.ic_user_large)
        userAccountId?.let { userViewModel.insert(this, it, photeBytes) }
    }

    /**
     * Compares an edit field with the matching userProfile value by view id. Any id not listed,
     * such as the phone field, returns false, and so does a null profile, because the field text
     * is never null. Example: the first-name field holds "Ann" and the profile holds "Ann", so
     * this returns true.
     */
    fun isFieldUnchanged(edtText: EditText): Boolean {
        when (edtText.id) {
            R.id.edt_first_name -> {
                if (edtText.text.toString() == userProfile?.userFirstName) {
                    return true
                } else {
                    return false
                }
            }

            R.id.edt_last_name -> {
                if (edtText.text.toString() == userProfile?.userLastName) {
                    return true
                } else {
                    return false
                }
            }

            R.id.edt_city -> {
                if (edtText.text.toString() == userProfile?.city) {
                    return true
                } else {
                    return false
                }
            }
            R.id.edt_email -> {
                if (edtText.text.toString() == userProfile?.email) {
                    return true
                } else {
                    return false
                }
            }
        }
        return false
    }

    /**
     * Compares the four editable fields with userProfile; phone is not part of the check. Returns
     * false while userProfile is null, so saving is then never blocked.
     */
    fun isProfileUnchanged(): Boolean {
        if (userProfile?.userFirstName == binding.edtFirstName.text.toString() && userProfile?.userLastName == binding.edtLastName.text.toString() &&
            userProfile?.city == binding.edtCity.text.toString() && userProfile?.email == binding.edtEmail.text.toString()
        ) {
            return true
        } else {
            return false
        }

    }

        /**
         * Gives a field a right-side icon that switches between its default icon, a clear (close)
         * icon while focused with text, and a check icon after editing. isClicked is shared by the
         * three listeners and records that the clear icon is showing.
         */
        fun setupClearButton(editText: DishEditTextRegularFont, drawableIdRight: Int) {
            var isClicked = false
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Only edits made while focused swap the icon, so programmatic setText calls, such
                // as the ones in loadProfile, leave the default icon alone.
                if(editText.isFocused) {
                    var cleartext = 0
                    if (editable != null && editable.length > 0) {
                        cleartext = R.drawable.ic_close
                        isClicked = true
                    }
                    // Passing 0 removes the right icon when a focused field becomes empty.
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, cleartext, 0)
                }
            }
        })
                editText.setOnTouchListener({ v, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        // A release counts as a tap on the icon when its x position falls inside
                        // the right compound padding, the area that holds the drawable.
                        if (event.rawX >= editText.right - editText.compoundPaddingRight) {
                            if (isClicked) {
                                editText.setText("")
                                editText.setCompoundDrawablesWithIntrinsicBounds(
                                    0, 0, drawableIdRight, 0
                                )
                                // Consuming the event stops the tap that cleared the field from
                                // also moving the cursor; any other touch returns false so normal
                                // editing continues.
                                return@setOnTouchListener true
                            }
                        }
                    }
                    false
                })

                editText.setOnFocusChangeListener(object : View.OnFocusChangeListener {

                    override fun onFocusChange(view: View?, hasFocus: Boolean) {
                        var clearText = 0
                        // On focus loss, a non-empty field shows the check icon and an empty one
                        // shows its default icon; isClicked is reset so a later tap on that spot
                        // does not clear the text.
                        if (hasFocus == false) {
                            isClicked = false
                            if (editText.text?.isNotEmpty() == true) {
                                clearText = R.drawable.ic_check
                            } else {
                                clearText = drawableIdRight
                            }
                            editText.setCompoundDrawablesWithIntrinsicBounds(
                                0, 0, clearText, 0
                            )
                        }

                        // Runs on both focus gain and loss: a field that still matches the saved
                        // profile always falls back to its default icon. Example: "Ann" left
                        // unchanged first gets the check icon, then ic_user replaces it.
                        if (isFieldUnchanged(view as EditText)==true) {
                            editText.setCompoundDrawablesWithIntrinsicBounds(
                                0, 0, drawableIdRight, 0
                            )
                        }
                    }
                })

    }


    private fun showProfileLoading(show: Boolean){
        if(show) {
            binding.progressUserProfile.root.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
        }else {
            binding.progressUserProfile.root.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
        }
    }

    /**
     * Disables the editable fields while a save is pending; enableFields reverses this when the
     * update result arrives.
     */
    fun showSavingState() {
        binding.savingProgress.visibility = View.VISIBLE
        binding.tvSave.text = "SAVING"
        binding.edtFirstName.isEnabled = false
        binding.edtLastName.isEnabled = false
        binding.edtCity.isEnabled = false
    }

    fun enableFields() {
        binding.savingProgress.visibility = View.GONE
        binding.tvSave.text = "SAVE"
        binding.edtFirstName.isEnabled = true
        binding.edtLastName.isEnabled = true
        binding.edtCity.isEnabled = true
        binding.edtEmail.isEnabled = true
    }

    fun hideKeyboard(context: Context, view: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun showSavedSnackbar(view: View) {
        // Clearing focus fires each field's focus listener, so the icons settle on check or
        // default, and focusing the hidden view keeps focus from moving into another field.
        binding.edtFirstName.clearFocus()
        binding.edtCity.clearFocus()
        binding.edtEmail.clearFocus()
        binding.edtLastName.clearFocus()

        hideKeyboard(this, view)
        binding.hiddenTextView.requestFocus()

        // The snackbar's own text is empty; the custom view added at index 0 carries the message
        // and the close button.
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
        val customSnackView = SnackViewBinding.inflate(layoutInflater)
        snackbar.view.setBackgroundColor(Color.TRANSPARENT)

        customSnackView.tvErrorMessage.text = "Your profile has been saved!"

        val snackBarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackBarLayout.setPadding(0, 0, 0, 0)
        val params = snackBarLayout.layoutParams as FrameLayout.LayoutParams
        // Converts 64 dp to pixels. Example: densityDpi 480 divided by DENSITY_DEFAULT 160 gives
        // 3.0, so the height becomes 192 px.
        val densityMultiplier = resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
        val newSize = (64 * densityMultiplier).toInt()
        params.height = newSize
        snackBarLayout.layoutParams = params

        customSnackView.ivClose.setOnClickListener{ snackbar.dismiss() }

        snackBarLayout.addView(customSnackView.root, 0)
        snackbar.show()
    }

    fun showPhotoOptionsDialog()
    {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Take a new photo or choose from your album").setCancelable(true)
            .setPositiveButton("CAMERA"
            ) { dialog, id ->
                dispatchTakePicture(requestCaptureImage)
            }
            .setNegativeButton("ALBUMS"
            ) { dialog, id ->
                val pickImageIntent=Intent(Intent.ACTION_PICK,MediaStore.Images.Media.INTERNAL_CONTENT_URI)
                // ACTION_PICK against the internal images URI, filtered to image types; the chosen
                // image comes back under requestPickImage.
                pickImageIntent.setType("image/*")
                startActivityForResult(pickImageIntent, requestPickImage)
            }
        val alert: AlertDialog = builder.create()
        alert.setTitle("Add photo")
        alert.show()
        // AlertDialog creates its buttons only when the dialog is shown, so the styling has to
        // come after show().
        val positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE)
        val negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE)
        positiveButton.setTextColor(Color.parseColor("#FFFE6100"))
        positiveButton.setBackgroundColor(Color.TRANSPARENT)
        negativeButton.setTextColor(Color.parseColor("#FFFE6100"))
        negativeButton.setBackgroundColor(Color.TRANSPARENT)
    }

    fun showClearPhotoDialog()
    {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Are you sure you want to clear your profile photo. This cannot be undone. Your photo will be permanently removed from your profile.").setCancelable(true)
            .setPositiveButton("Clear Photo"
            ) { dialog, id ->
                removeProfilePhoto()
                // The delete icon reappears only when an image observer later receives non-empty
                // bytes.
                binding.ivDeleteCustomProfile.visibility = View.GONE
                Toast.makeText(this,"Photo has been removed",Toast.LENGTH_LONG).show()
            }
            .setNegativeButton("Cancel"
            ) { dialog, id ->

            }
        val alert: AlertDialog = builder.create()
        alert.setTitle("Are you sure?")
        alert.show()
        val positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE)
        val negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE)
        positiveButton.setTextColor(Color.parseColor("#FFFE6100"))
        positiveButton.setBackgroundColor(Color.TRANSPARENT)
        negativeButton.setTextColor(Color.parseColor("#FFFE6100"))
        negativeButton.setBackgroundColor(Color.TRANSPARENT)
    }

    fun dispatchTakePicture(requestCode: Int) {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            // Create the File where the photo should go
            val photoFile: File? = try {
                // If the file cannot be created, photoFile is null and the camera is never
                // launched, with no message to the user.
                createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                null
            }
            // Continue only if the File was successfully created
            photoFile?.also {
                // FileProvider turns the private file into a content URI that the camera app is
                // allowed to write to.
                val photoURI: Uri = FileProvider.getUriForFile(
                    this,
                    "com.albebex.wireless.boostone.fileprovider",
                    it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, requestCode)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled or failed picks and captures are ignored.
        if (resultCode == Activity.RESULT_OK) {
            var imgUrl: Uri? = null
            val cropIntent = Intent(this, EditPhotoActivity::class.java)
            if (requestCode == requestPickImage) {
                // The `!!` throws when a gallery result carries no data URI.
                imgUrl = intent?.data!!
                cropIntent.putExtra("pickImageGallery", imgUrl)
            } else if (requestCode == requestCaptureImage) {
                val pathTemp = photoPath
                if (!pathTemp.isNullOrEmpty()) {
                    // String.toUri parses the bare absolute path, so the extra holds a URI with no
                    // scheme, not a content or file URI.
                    imgUrl = pathTemp.toUri()
                    cropIntent.putExtra("pickImageCamera", imgUrl)
                }
            }
            if (imgUrl != null) {
                cropIntent
                    .also {
                        // Started as a plain activity, so no result comes back here; the new photo
                        // is picked up by loadProfileImage in onResume.
                        startActivity(it)
                    }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each field gets its own default icon, which it shows whenever it is empty or unchanged.
        setupClearButton(binding.edtFirstName,R.drawable.ic_user)
        setupClearButton(binding.edtLastName,R.drawable.ic_user)
        setupClearButton(binding.edtCity,R.drawable.ic_map_pin_light)
        setupClearButton(binding.edtEmail,R.drawable.ic_mail)

        // Must be set before loadProfile, whose image lookup is skipped while it is null.
        userAccountId = AppPreferences(this).getCurrentUserAccountID()
        loadProfile()

        userViewModel = ViewModelProvider(this).get(LogoutViewModel::class.java)

        binding.userProfileButton.setOnClickListener {

            showPhotoOptionsDialog()
        }

        binding.ivUserLargeProfile.setOnClickListener {
        }

            binding.ivDeleteCustomProfile.setOnClickListener {
            showClearPhotoDialog()
        }

        binding.btnClosePage.setOnClickListener {
            super.onBackPressed()
        }

        binding.btnBack.setOnClickListener {
            super.onBackPressed()
        }

           binding.tvSave.setOnClickListener {
               // Saves only when at least one of the four compared fields differs from
               // userProfile.
               if(!isProfileUnchanged())
                saveProfile()
            }

        // Makes email read-only: it cannot take focus by touch and has no key listener, so typing
        // into it does nothing.
        binding.edtEmail.setFocusableInTouchMode(false)
        binding.edtEmail.clearFocus()
        binding.edtEmail.keyListener = null

        // The status comparison ignores case; a delinquent account gets a banner that opens
        // HomeActivity with a tenant extra.
        if (AppPreferences(this).getAccountStatus().equals("DELINQUENT",true))
        {
            setDelinquentBannerText(binding.delinquentAccount.delinquentText, getString(R.string.pay_now))
            binding.delinquentAccountLayout.visibility = View.VISIBLE

            binding.delinquentAccountLayout.setOnClickListener {
                val intent = Intent(this, HomeActivity::class.java)
                intent.putExtra("tenant","BOOST")
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        loadProfileImage()
        AnalyticsHelper.trackScreen("EditProfile")

        AppHelper.setAccountId(AppPreferences(this).getCurrentUserAccountID())
    }

    /**
     * Writes the form into the existing userProfile object, so after a save the change checks
     * compare against the values just sent. With a null profile these assignments do nothing.
     */
    private fun saveProfile(){
        userProfile?.userFirstName = "${binding.edtFirstName.text}"
        userProfile?.userLastName = "${binding.edtLastName.text}"
        userProfile?.city = "${binding.edtCity.text}"
        userProfile?.email = "${binding.edtEmail.text}"

        showSavingState()
        val profileViewModel: ProfileViewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)

        profileViewModel.patchProfile(this, userProfile)
        // The observer is attached only on the first save; later saves reuse it, so results are
        // never handled twice. LiveData delivers the latest value when the observer is attached,
        // so a result set by patchProfile before this point still arrives.
        if (!profileViewModel.getProfileUpdate().hasObservers()) {
            profileViewModel.getProfileUpdate().observe(this){ result ->
                enableFields()
                Log.d("TAG", "postProfileResults: $result")
                // A returned UserProfile replaces the cached profile, an error only re-enables the
                // fields, and any other result shows the saved snackbar.
                when (result) {
                    is UserProfile -> {
                        userProfile = result
                    }
                    is NotificationError -> {
                        enableFields()
                    }
                    else -> {
                        // show success notification
                        showSavedSnackbar(binding.tvSave)
                    }
                }

            }
        }
    }

}
