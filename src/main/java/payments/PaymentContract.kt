package payments

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/** Starts a payment screen (the given intent) and reads whether it added the payment method; [isPayment] goes along as an extra. */
class PaymentContract(private val isPayment: Boolean) : ActivityResultContract<Intent, PaymentContract.Result?>() {

    class Result(val activated: Boolean)

    override fun createIntent(context: Context, input: Intent): Intent = input.putExtra("isPayment", isPayment)

    override fun parseResult(resultCode: Int, intent: Intent?): Result? =
        if (intent == null && resultCode != Activity.RESULT_OK) null else Result(resultCode == Activity.RESULT_OK)
}
