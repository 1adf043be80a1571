/*
 * Usage-details activity bound to the BOOST tenant.
 */
package com.albebex.wireless.activities;

import android.os.Bundle;

import com.albebex.wireless.myaccountfoundation.activities.UsageDetailsBaseActivity;

public final class BoostUsageDetailsActivity extends UsageDetailsBaseActivity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Runs before super.onCreate, so the tenant is already set when base creation begins.
      this.setupUsageTenant("BOOST", this);
      super.onCreate(savedInstanceState);
   }
}
