package util

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

/** The coroutine scope of the fragment's view: cancelled when its view is destroyed. */
fun Fragment.viewScope() = viewLifecycleOwner.lifecycleScope
