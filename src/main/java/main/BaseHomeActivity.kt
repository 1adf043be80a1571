package main

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.albebex.wireless.boostone.R
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import paymentmethods.PaymentMethodsViewModel
import storage.LocalStorageImpl

/**
 * The home of a brand app: the navigation graph [getContentLayoutId] in the home host, under the
 * Application's tabs, with the server's notices and the billing state.
 */
abstract class BaseHomeActivity : BaseActivity() {

    val localStorage: LocalStorageImpl by inject()

    val billingViewModel: BillingViewModel by viewModel()

    lateinit var navController: NavController

    /** The navigation graph of home. */
    abstract fun getContentLayoutId(): Int

    abstract fun getHomeState(): PaymentMethodsViewModel

    abstract fun observePaymentNavigation()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_esim_pre_activation_content)
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_app_home) as NavHostFragment
        navController = host.navController
        navController.setGraph(getContentLayoutId())
        observePaymentNavigation()
    }

    /** Shows the server's notice once, then forgets it. */
    fun showNotice(notice: String?) {
        if (notice.isNullOrBlank()) return
        Snackbar.make(findViewById<View>(android.R.id.content), notice, Snackbar.LENGTH_LONG).show()
        localStorage.set(storage.StorageKey.NOTICE, null)
    }

    /** Tells a postpaid user whose account is past due. */
    open fun observeBillingState() {
        val status = billingViewModel.status.value ?: return
        if (status.isPastDue()) {
            Snackbar.make(findViewById<View>(android.R.id.content), R.string.billing_past_due_notice, Snackbar.LENGTH_LONG).show()
        }
    }

    fun navigate(destination: Int) = navController.navigate(destination)
}
