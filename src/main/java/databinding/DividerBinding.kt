package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * R8-merged binding of the one-child layouts, [kind] naming which: 4 a screen's grey divider line ([greyLine]),
 * 1 the online voucher's merchant name ([merchantName]).
 */
class DividerBinding(private val rootView: View, private val child: View, val kind: Int) : ViewBinding {
    val greyLine: View get() = child

    val merchantName: View get() = child

    override fun getRoot(): View = rootView

    fun root(): View = rootView
}
