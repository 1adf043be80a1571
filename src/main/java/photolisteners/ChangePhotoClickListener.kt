/*
 * Routes a click by the kind fixed at construction: 0 launches the fragment's photo picker
 * restricted to images, 1 navigates to the avatar chooser, and any other value does nothing.
 */
package photolisteners

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.changephoto.ChangePhotoFragment

/** The buttons of the change-photo screen: pick an image (0), choose an avatar instead (1). */
class ChangePhotoClickListener(private val fragment: ChangePhotoFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            1 -> fragment.findNavController().navigate(R.id.chooseAvatarFragment)
        }
    }
}
