package com.albebex.wireless.ui.screens.dopaccount

import android.content.Intent
import android.view.View
import com.albebex.wireless.ui.activities.RedeemCoinsActivity

/** The coins card's button: opens the redeem screen, which loads the balance worth [credit] dollars again itself. */
internal class CoinsRedeemClickListener(private val fragment: DOPAccountFragment, private val credit: String, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.startActivity(Intent(view.context, RedeemCoinsActivity::class.java))
    }
}
