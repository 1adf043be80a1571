/*
 * Boost usage details screen built on UsageDetailsActivity.
 */
package com.albebex.wireless.ui.activities

import android.os.Bundle
import n9.UsageDetailsActivity
import z7.ActivityUtils

class BoostUsageDetailsActivity : UsageDetailsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the base setup can use it.
        activity = this
        super.onCreate(savedInstanceState)
        ActivityUtils.initialize(this)
    }
}
