package info

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.albebex.wireless.boostone.R

/** An info icon of a form: 2 explains the card's security code. */
class InfoIconClickListener(@Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        AlertDialog.Builder(view.context).setMessage(R.string.security_code_description).setPositiveButton(android.R.string.ok, null).show()
    }
}
