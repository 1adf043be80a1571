package com.albebex.wireless.myaccountfoundation.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.model.usage.DataUsageSubBalance

/** Base of the legacy data usage screen: the data used of what the plan allows ([showDataUsage]). */
open class DataUsageActivity : AppCompatActivity() {

    /** The brand whose screen this is ("BOOST"). */
    var screenName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legacy_data_usage)
    }

    /** Shows [usage], or that there is no data usage to show. */
    fun showDataUsage(usage: DataUsageSubBalance?) {
        findViewById<View>(R.id.usage_progress).visibility = View.GONE
        findViewById<TextView>(R.id.data_used_tv).text =
            usage?.let { getString(R.string.legacy_data_used, it.usedBalance ?: "0", it.totalBalance ?: "0") }
        findViewById<View>(R.id.usage_empty_tv).visibility = if (usage == null) View.VISIBLE else View.GONE
    }
}
