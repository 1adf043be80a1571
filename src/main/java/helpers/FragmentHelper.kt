package helpers

import androidx.fragment.app.Fragment

/** The fragment a screen's helpers work for. */
class FragmentHelper(val fragment: Fragment)
