/*
 * Rebuilds a SubscriptionError from a Parcel as two non-null strings, read in the order they were
 * written; a null in either slot throws.
 */
package E6

import android.os.Parcel
import android.os.Parcelable
import com.albebex.wireless.model.subscription.SubscriptionError

class ValidityCallback : Parcelable.Creator<SubscriptionError> {
    override fun createFromParcel(parcel: Parcel): SubscriptionError {
        return SubscriptionError(
            parcel.readString()!!,
            parcel.readString()!!
        )
    }

    override fun newArray(size: Int): Array<SubscriptionError?> = arrayOfNulls(size)
}
