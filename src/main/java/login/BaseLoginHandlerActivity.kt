package login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.login.LoginActivity
import com.albebex.wireless.model.Account
import dialogs.ErrorDialog
import extensions.loadLocalSubscriptions
import kotlinx.coroutines.launch
import loginhandler.LoginHandlerViewModel
import navigation.navigateToHome
import org.koin.androidx.viewmodel.ext.android.viewModel
import result.LoginResult
import result.Success
import subscriber.SubscriberType

/**
 * Where the sign-in page sends the user back to: trades the code for a token, loads the account, lets
 * [resolveSubscriberRoute] accept it, loads the lines and goes home; on a failed step shows [ErrorDialog].
 */
abstract class BaseLoginHandlerActivity : AppCompatActivity() {

    private val repositories: LoginHandlerViewModel by viewModel()

    /** Null when [account] may go on; else the step that refused it. */
    open suspend fun resolveSubscriberRoute(account: Account): LoginError? =
        if (SubscriberType.fromValue(account.subscriberType) == SubscriberType.UNKNOWN) LoginError.ACCOUNT else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_page)
    }

    override fun onResume() {
        super.onResume()
        val code = intent?.data?.getQueryParameter("code")
        if (code == null) {
            startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finishAffinity()
            return
        }
        intent.data = null
        lifecycleScope.launch { signIn(code)?.let(::showError) }
    }

    private suspend fun signIn(code: String): LoginError? {
        if (repositories.authRepository.loginWithCode(code) !is Success<*>) return LoginError.TOKEN
        val account = repositories.fetchAccountJson() ?: return LoginError.ACCOUNT
        resolveSubscriberRoute(account)?.let { return it }
        val remote = repositories.subscriptionRepository.fetchSubscriptions()
        if (remote is LoginResult.Error && remote.code != 404) return LoginError.SUBSCRIPTIONS
        val subscriptions = repositories.subscriptionRepository.loadLocalSubscriptions()
        if (subscriptions.subscriptions.isEmpty() && repositories.shipmentsRepository.refreshShipments() !is Success<*>) {
            return LoginError.SHIPMENTS
        }
        if (subscriptions.requiresCustomer() && repositories.fetchCustomer() == null) return LoginError.CUSTOMER
        val shipments = repositories.shipmentsRepository.localSource.dao.getAll()
        val orders = repositories.ordersRepository.localSource.getAll()
        navigateToHome(this, subscriptions, shipments, orders) {}
        return null
    }

    private fun showError(error: LoginError) {
        ErrorDialog().apply { arguments = bundleOf("dataType" to error.name) }.show(supportFragmentManager, "login_error")
    }
}
