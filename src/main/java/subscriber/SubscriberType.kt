package subscriber

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import storage.SharedPreferencesStorage

/** Prepaid or postpaid: picks the remote config and the billing screens of the signed-in user. */
enum class SubscriberType(val value: String, val firebaseLiteral: String) {
    PRE_PAID("PREPAID", "prepaid"),
    POST_PAID("POSTPAID", "postpaid"),
    UNKNOWN("", "");

    companion object : KoinComponent {
        fun fromValue(value: String?): SubscriberType =
            entries.firstOrNull { it != UNKNOWN && it.value.equals(value?.replace("_", ""), ignoreCase = true) } ?: UNKNOWN

        fun fromBillingAgreement(billingAgreement: String?): SubscriberType = fromValue(billingAgreement)

        /** The type whose remote config is in use, as stored under "SUBSRIBER_TYPE". */
        fun current(): SubscriberType {
            val literal = SharedPreferencesStorage(get<Context>()).sharedPreferences.getString("SUBSRIBER_TYPE", null)
            return entries.firstOrNull { it != UNKNOWN && it.firebaseLiteral == literal } ?: UNKNOWN
        }

        fun getCurrent(): SubscriberType = current()

        fun isPrePaid() = current() == PRE_PAID

        fun isPostPaid() = current() == POST_PAID
    }
}
