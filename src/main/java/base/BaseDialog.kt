package base

import androidx.fragment.app.DialogFragment

/** The communication-preferences dialogs' base. */
open class BaseDialog : DialogFragment()
