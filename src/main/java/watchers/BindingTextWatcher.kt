package watchers

import android.text.Editable
import android.text.TextWatcher
import databinding.LayoutBinding

/** Typing in the add-email field ([kind] 3) clears its error; "Done" is enabled once something is typed. */
class BindingTextWatcher(private val binding: LayoutBinding, @Suppress("UNUSED_PARAMETER") kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        binding.emailLayout!!.error = null
        binding.doneButton!!.isEnabled = !s.isNullOrBlank()
    }
}
