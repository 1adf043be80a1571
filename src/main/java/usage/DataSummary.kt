/*
 * A data amount and its unit, both optional, parcelable for bundles.
 */
package usage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataSummary(
    val unit: String?,
    val value: Double?
) : Parcelable
