package com.albebex.wireless.myaccountfoundation.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.albebex.wireless.boostone.R
import model.AccountData

/**
 * Base of the legacy plan screen: the line's number, plan and monthly price ([showAccountData]); its "view usage"
 * button and past-due banner hand their clicks to [onPlanClick].
 */
open class MyPlanActivity : AppCompatActivity() {

    /** The brand whose screen this is ("BOOST"). */
    var tenant: String? = null
        private set

    fun setTenant(tenant: String, activity: Activity) {
        this.tenant = tenant
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legacy_my_plan)
        findViewById<View>(R.id.view_usage_btn).setOnClickListener(::onPlanClick)
        findViewById<View>(R.id.delinquent_account_layout).setOnClickListener(::onPlanClick)
    }

    open fun onPlanClick(view: View) {}

    fun showAccountData(accountData: AccountData) {
        findViewById<TextView>(R.id.plan_name_tv).text = accountData.planName
        findViewById<TextView>(R.id.plan_price_tv).text = getString(R.string.legacy_plan_price, accountData.planPrice)
        findViewById<TextView>(R.id.plan_phone_number_tv).text = accountData.phoneNumber
        showError(false)
    }

    fun showError(show: Boolean) {
        findViewById<View>(R.id.plan_error_tv).visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showDelinquentAccount() {
        findViewById<View>(R.id.delinquent_account_layout).visibility = View.VISIBLE
    }
}
