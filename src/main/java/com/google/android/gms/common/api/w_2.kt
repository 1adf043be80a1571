package com.google.android.gms.common.api

import java.util.Locale

/** An amount of data as the usage screens show it (R8-merged helper of the Boost Infinite app). */
object w_2 {
    /** [amount] GB with at most two decimals, followed by its unit when [withUnit]. */
    @JvmStatic
    fun F(amount: Double, withUnit: Boolean): String {
        val number = String.format(Locale.US, "%.2f", amount).trimEnd('0').trimEnd('.')
        return if (withUnit) "$number GB" else number
    }
}
