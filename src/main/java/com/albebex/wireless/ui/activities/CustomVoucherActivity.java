/*
 * Shows the custom voucher layout and reports this screen's pause and resume to the Adobe Mobile
 * Core lifecycle tracking.
 */
package com.albebex.wireless.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.adobe.marketing.mobile.MobileCore;
import com.albebex.wireless.boostone.R;

public final class CustomVoucherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_voucher);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobileCore.lifecyclePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing null starts the lifecycle without any additional context data.
        MobileCore.lifecycleStart(null);
    }
}
