package results

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.changephoto.ChangePhotoFragment

/** The image the picker gave (none when the user backed out) goes to cropping; [kind] is the caller's. */
class PhotoResultHandler(private val fragment: ChangePhotoFragment, @Suppress("UNUSED_PARAMETER") kind: Int) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        result ?: return
        fragment.findNavController().navigate(R.id.cropPhotoFragment, bundleOf("image_uri_key" to result))
    }
}
