package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** A screen's grey divider line (R8-merged binding of the one-view divider layouts; [kind] names which one). */
class DividerBinding(private val rootView: View, val greyLine: View, val kind: Int) : ViewBinding {
    override fun getRoot(): View = rootView
}
