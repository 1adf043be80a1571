package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import com.albebex.wireless.boostone.R

/** View binding of `layout/layout_esim_pre_activation_content`, the home screen; [variant] is the layout tag of the merged binding class. */
class LayoutEsimPreActivationContentBinding(
    val rootLayout: FrameLayout,
    val bannerContainer: FrameLayout,
    val bannerBinding: DiscountRowBinding,
    val variant: Int = 0,
) {
    val root: FrameLayout get() = rootLayout

    /** Where the legacy home tab shows a payment's reward pop-up (`popups.showRewardPopup`): over the home screen. */
    val homePaymentRewardPopup: FrameLayout get() = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutEsimPreActivationContentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutEsimPreActivationContentBinding =
            bind(inflater.inflateLayout(R.layout.layout_esim_pre_activation_content, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): LayoutEsimPreActivationContentBinding {
            rootView.requireView<FragmentContainerView>(R.id.nav_host_fragment_app_home)
            return LayoutEsimPreActivationContentBinding(
                rootView as FrameLayout,
                rootView.requireView(R.id.layout_esim_boost_subscribed_content_include),
                DiscountRowBinding.bind(rootView.requireView(R.id.cl_layout_esim_boost_subscribed)),
            )
        }
    }
}
