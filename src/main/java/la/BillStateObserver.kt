package la

import androidx.lifecycle.Observer
import com.albebex.wireless.boostone.model.bill.BillDetails
import com.albebex.wireless.myaccountfoundation.activities.PaymentHistoryDetailsActivity

/** Keeps the loaded bill on the legacy payment details screen ([PaymentHistoryDetailsActivity.billDetails]). */
class BillStateObserver(private val activity: PaymentHistoryDetailsActivity) : Observer<BillDetails?> {

    override fun onChanged(value: BillDetails?) {
        if (value != null) activity.billDetails = value
    }
}
