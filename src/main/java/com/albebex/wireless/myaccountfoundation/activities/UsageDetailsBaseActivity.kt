package com.albebex.wireless.myaccountfoundation.activities

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.albebex.wireless.boostone.R
import usage.UsageSummary

/**
 * Base of the legacy usage details: of the cycle's usage that the summary hands on (`usagedata`), the kind it picked
 * (`usageselected`: data, talk or text): used, what the plan allows, and what is left.
 */
open class UsageDetailsBaseActivity : AppCompatActivity() {

    /** The brand whose screen this is ("BOOST"). */
    var tenant: String? = null
        private set

    fun setupUsageTenant(tenant: String, activity: Activity) {
        this.tenant = tenant
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legacy_usage_details)
        val period = intent.getParcelableExtra("usagedata", UsageSummary::class.java)?.current ?: return
        val (title, used, allowed) = when (intent.getStringExtra("usageselected")) {
            "talk" -> Triple(R.string.legacy_usage_talk, period.talkUsed, period.talkAllowed)
            "text" -> Triple(R.string.legacy_usage_text, period.textUsed, period.textAllowed)
            else -> Triple(R.string.legacy_usage_data, period.dataUsed, period.dataAllowed)
        }
        findViewById<TextView>(R.id.usage_details_title_tv).setText(title)
        findViewById<TextView>(R.id.usage_used_tv).text = getString(R.string.legacy_usage_used, amount(used))
        findViewById<TextView>(R.id.usage_allowed_tv).text = getString(R.string.legacy_usage_allowed, amount(allowed))
        findViewById<TextView>(R.id.usage_remaining_tv).text = getString(R.string.legacy_usage_left, amount(allowed - used))
        period.cycle?.let { findViewById<TextView>(R.id.usage_cycle_tv).text = getString(R.string.legacy_billing_cycle, it.startDate, it.endDate) }
    }

    private fun amount(value: Double) = if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
}
