package bill

import accountdata.AccountServiceImpl
import analytics.AnalyticsTracker
import com.albebex.wireless.boostone.ui.screens.invoice.InvoiceFragment
import config.RemoteConfigHolder
import features.FeatureFlags
import navigation.FragmentNavigator
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import payment.PaymentViewModel

/** The invoice screen's lazy values and toolbar action, by [id]: 3 contact us, 4 the activity (owner of shared view
 *  models), 5 the payment view model, 6 analytics, 7 the account, 8 the feature flags, 9 the invoice view model. */
class InvoiceFragmentAction(private val fragment: InvoiceFragment, private val id: Int) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        3 -> FragmentNavigator.openUrl(
            fragment.requireActivity(),
            fragment.get<RemoteConfigHolder>().remoteConfig.getString("contact_us_url"),
        )
        4 -> fragment.requireActivity()
        5 -> fragment.getActivityViewModel<PaymentViewModel>()
        6 -> fragment.get<AnalyticsTracker>()
        7 -> fragment.get<AccountServiceImpl>()
        8 -> FeatureFlags
        9 -> fragment.getViewModel<InvoiceViewModel>()
        else -> error("no action $id")
    }
}
