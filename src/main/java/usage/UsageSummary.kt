package usage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A line's usage as the legacy usage screens show it: the [current] cycle's. */
@Parcelize
class UsageSummary(val current: UsagePeriod?) : Parcelable

/** One cycle's usage: data in GB, talk in minutes, texts; each used of what the plan allows. */
@Parcelize
class UsagePeriod(
    val cycle: BillingCycle?,
    val dataUsed: Double,
    val dataAllowed: Double,
    val talkUsed: Double,
    val talkAllowed: Double,
    val textUsed: Double,
    val textAllowed: Double,
) : Parcelable

/** The dates a billing cycle starts and ends. */
@Parcelize
class BillingCycle(val startDate: String, val endDate: String) : Parcelable
