package basedialog

import androidx.fragment.app.DialogFragment

/** The dialogs about a line's activation, shown by home and by the activation screens. */
open class ActivationBaseDialog : DialogFragment()
