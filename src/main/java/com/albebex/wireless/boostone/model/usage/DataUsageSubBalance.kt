/*
 * Holds one data balance from a usage response, keeping amounts and dates as raw strings and
 * deriving numbers, days to renewal, hotspot entries and type checks from them.
 */
package com.albebex.wireless.boostone.model.usage

import com.squareup.moshi.JsonClass

import util.DateParser

import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
data class DataUsageSubBalance(

    val displayKey: String ="", //add_on_data
    val subBalanceType: String?,
    val unitType: String? = "GB",

    val remainingBalance: String?,
    val totalBalance: String?,
    val usedBalance: String?,

    val depletionAction: String?, //capped,throttled

    val renewalDate: String?,
    val expiryDate: String?,

    val plans: List<PlanDetails>?,

    val boltons: List<PlanDetails>?,


    val addons:List<PlanDetails>?,



    var subscriptionId: String ="",
    var balanceType: String?,
    var hotspotEnabled: Boolean?
) {
     /**
      * Missing or non-numeric text reads as 0.0, and the two getters below follow the same rule.
      */
     val remainingBalanceValue: Double
        get() = remainingBalance?.toDoubleOrNull() ?: (0.0)

     val totalDataValue: Double
        get() = totalBalance?.toDoubleOrNull() ?: (0.0)

     val usedDataValue: Double
        get() = usedBalance?.toDoubleOrNull() ?: (0.0)


     // Whole days until renewal, counting the current partial day; 0 once the date has passed
     val daysLeftToReset: Int? = renewalDate?.let { fromUTC ->
        val toMillis = DateParser.parse(fromUTC)?.time
        // Computed once at construction against the clock at that moment, so it does not update
        // afterwards; an unparseable date yields null.
        if (toMillis != null) {
            val now = System.currentTimeMillis()
            // Example: a date 1.5 days ahead converts down to 1 day, and adding 1 gives 2.
            if (toMillis <= now) 0
            else (TimeUnit.DAYS.convert((toMillis - now), TimeUnit.MILLISECONDS) + 1).toInt()
        } else null
    }

     /**
      * These checks ignore case, and a null depletionAction or balanceType makes its checks false.
      */
     fun isPremiumData() = displayKey.equals("premium_data", true)
     fun isCapped() = depletionAction.equals("capped", true)
     fun isThrottled() = depletionAction.equals("throttled", true)
     fun isAddOnData() = displayKey.equals("add_on_data", true)
     fun isRecurring() = balanceType.equals("recurring", true)

     /**
      * Evaluated once at construction, so assigning hotspotEnabled later leaves this list
      * unchanged.
      */
     val hotspotList: List<PlanDetails> =
        if (hotspotEnabled == true && isPremiumData()) {
            listOf(PlanDetails(null, null, "Hotspot","Hotspot Enabled"))
        } else {
            emptyList()
        }
}
