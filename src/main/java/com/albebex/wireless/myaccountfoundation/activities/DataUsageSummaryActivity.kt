package com.albebex.wireless.myaccountfoundation.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.albebex.wireless.boostone.R
import databinding.ActivityLegacyUsageSummaryBinding
import usage.UsagePeriod

/**
 * Base of the legacy usage summary: data, minutes and messages of the current cycle, each on a card whose button hands
 * its click to [onButtonClick], and the cycle's dates.
 */
open class DataUsageSummaryActivity : AppCompatActivity() {

    lateinit var binding: ActivityLegacyUsageSummaryBinding

    /** The brand whose screen this is ("BOOST"). */
    var tenant: String? = null
        private set

    fun setTenant(tenant: String, activity: Activity) {
        this.tenant = tenant
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLegacyUsageSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showLoading(true)
    }

    open fun onButtonClick(view: View) {}

    fun bindDataUsage(period: UsagePeriod?) {
        binding.dataUsedTv.text = period?.let { getString(R.string.legacy_data_used, amount(it.dataUsed), amount(it.dataAllowed)) }
    }

    fun bindMinutesUsage(period: UsagePeriod?) {
        binding.minutesUsedTv.text = period?.let { getString(R.string.legacy_minutes_used, amount(it.talkUsed), amount(it.talkAllowed)) }
    }

    fun bindMessagesUsage(period: UsagePeriod?) {
        binding.messagesLeftTv.text = period?.let { getString(R.string.legacy_messages_left, amount(it.textAllowed - it.textUsed)) }
    }

    fun setBillingCycleDates(startDate: String, endDate: String) {
        binding.billingCycleTv.text = getString(R.string.legacy_billing_cycle, startDate, endDate)
    }

    /** Shows that there is no usage to show (yet). */
    fun showEmptyUsage() {
        binding.usageEmptyTv.visibility = View.VISIBLE
    }

    fun showLoading(loading: Boolean) {
        binding.usageProgress.visibility = if (loading) View.VISIBLE else View.GONE
        if (!loading) binding.usageEmptyTv.visibility = if (binding.dataUsedTv.text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun amount(value: Double) = if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
}
