package databinding

import android.view.View

/** View binding of a section of a screen: the section, its content, its detail and its action (also [button]). */
class SectionBinding(
    val primaryView: View,
    val containerView: View,
    val detailView: View,
    val actionView: View,
) {
    val button: View get() = actionView

    companion object {
        @JvmStatic
        fun bind(rootView: View, containerId: Int, detailId: Int, actionId: Int) = SectionBinding(
            rootView,
            rootView.requireView(containerId),
            rootView.requireView(detailId),
            rootView.requireView(actionId),
        )
    }
}
