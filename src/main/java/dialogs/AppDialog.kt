package dialogs

import android.app.Dialog
import android.content.Context

/** A dialog of the app in [theme]. */
class AppDialog(context: Context, theme: Int) : Dialog(context, theme)
