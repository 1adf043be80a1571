/*
 * Rebuilds OrderDetails from a Parcel: two strings that must not be null, where a null throws
 * NullPointerException, then one nullable string.
 */
package creators

import android.os.Parcel
import android.os.Parcelable
import com.albebex.wireless.model.subscription.OrderDetails

class OrderDetailsCreator : Parcelable.Creator<OrderDetails> {
    override fun createFromParcel(parcel: Parcel): OrderDetails {
        return OrderDetails(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<OrderDetails?> = arrayOfNulls(size)
}
