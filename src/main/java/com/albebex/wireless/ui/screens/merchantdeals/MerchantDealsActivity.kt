/*
 * Inflates the merchant-deals layout and sets it as the content view. The layout's root must be a
 * CoordinatorLayout.
 */
package com.albebex.wireless.ui.screens.merchantdeals

import android.os.Bundle

import androidx.coordinatorlayout.widget.CoordinatorLayout

import base.BaseActivity

import com.albebex.wireless.boostone.R

class MerchantDealsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, so layout params declared on the XML root are
        // not applied.
        val view = layoutInflater.inflate(R.layout.activity_merchant_deals, null, false)
            ?: throw NullPointerException("rootView")
        // Throws ClassCastException if the layout's root view is changed to another type.
        setContentView(view as CoordinatorLayout)
    }
}
