package activationflow

import android.content.Context
import com.albebex.wireless.boostone.R

/** The plan line of a line's details. */
object PriceFormatter {
    fun format(context: Context, planName: String?): String =
        planName?.takeIf { it.isNotBlank() } ?: context.getString(R.string.imei_changed_no_plan)
}
