/*
 * An activity whose only work is inflating one layout when it is created.
 */
package com.albebex.wireless.ui.screens.saveddeals

import android.os.Bundle
import com.albebex.wireless.boostone.R
import base.BaseActivity

class SavedDealsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets BaseActivity's onCreate run before this screen sets its layout.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_deals_avtivity)

    }
}
