// Stand-in for the Amazon Pay checkout (an outside payment service): the activity result contract that
// ActivationAddPaymentMethodFragment launches to set up Amazon Pay. It starts no checkout of its own, and its
// answer is always "not paid": no exit action, so the screen stays where it is.
package payment

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import activationflow.ExitAction

class ActivationContract(@Suppress("UNUSED_PARAMETER") activation: Boolean) : ActivityResultContract<Void?, ExitAction?>() {

    override fun createIntent(context: Context, input: Void?): Intent = Intent("payment.AMAZON_PAY_CHECKOUT")

    override fun parseResult(resultCode: Int, intent: Intent?): ExitAction? = null
}
