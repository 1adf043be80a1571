package extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope

/** The scope of the fragment's view: its work stops with the view. */
val Fragment.uiScope: CoroutineScope get() = viewLifecycleOwner.lifecycleScope

/** Makes each text of [links] found in the TextView's text a link to its action; [onDone] gets the TextView after. */
fun TextView.makeLinks(links: Array<Pair<String, () -> Unit>>, onDone: (Any?) -> Unit) {
    val spannable = SpannableString(text)
    for ((linkText, action) in links) {
        val start = text.indexOf(linkText)
        if (start < 0) continue
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = action()
        }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setText(spannable, TextView.BufferType.SPANNABLE)
    onDone(this)
}

/** Tells the user [message]; with [shouldFinish] the screen is left when the dialog is closed. */
fun Fragment.showErrorDialog(message: String, shouldFinish: Boolean) {
    AlertDialog.Builder(requireContext())
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener { if (shouldFinish) findNavController().navigateUp() }
        .show()
}
