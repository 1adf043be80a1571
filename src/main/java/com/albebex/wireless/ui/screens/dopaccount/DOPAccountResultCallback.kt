package com.albebex.wireless.ui.screens.dopaccount

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** The activation (kind 0) or settings (kind 1) screen is back: when it changed something, the bill card is loaded again. */
internal class DOPAccountResultCallback(private val fragment: DOPAccountFragment, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) fragment.dashboardViewModel.loadBill()
    }
}
