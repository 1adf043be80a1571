package activationflow

import com.albebex.wireless.boostone.domain.model.subscription.Subscription

/** The steps of setting up one line: where it starts and where each finished step leads. */
interface LineFlow {
    fun flowId(): String

    fun start(subscription: Subscription)

    fun startDestination(subscription: Subscription): Int

    fun onAction(action: ExitAction)
}
