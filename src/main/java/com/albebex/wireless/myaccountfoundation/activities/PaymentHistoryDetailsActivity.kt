package com.albebex.wireless.myaccountfoundation.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.albebex.wireless.boostone.model.bill.BillDetails
import databinding.ActivityLegacyPaymentDetailsBinding

/**
 * Base of the legacy payment details: the screen's views ([binding]), loading until the subclass fills them, and the
 * account's bill ([billDetails]) whose items a charge lists.
 */
open class PaymentHistoryDetailsActivity : AppCompatActivity() {

    lateinit var binding: ActivityLegacyPaymentDetailsBinding

    lateinit var billDetails: BillDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLegacyPaymentDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /** Shows (or hides) that the details can't be had, in place of the loading view. */
    fun showError(show: Boolean) {
        binding.errorText.visibility = if (show) View.VISIBLE else View.GONE
        if (show) binding.loadingLayout.root.visibility = View.GONE
    }
}
