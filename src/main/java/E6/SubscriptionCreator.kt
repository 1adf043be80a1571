/*
 * Rebuilds a Subscription from a Parcel by reading its fields in one fixed order. That order must
 * match the order the Subscription is written in, or every later field is read from the wrong
 * slot. The nullable nested objects (error, pending device, order details) are each preceded by an
 * int flag: 0 means null, and any other value means that object's own creator reads it next.
 * Booleans travel as ints, where nonzero means true.
 */
package E6

import android.os.Parcel
import android.os.Parcelable
import com.albebex.wireless.model.subscription.Device
import com.albebex.wireless.model.subscription.OrderDetails
import com.albebex.wireless.model.subscription.PendingDevice
import com.albebex.wireless.model.subscription.Subscription
import com.albebex.wireless.model.subscription.SubscriptionError

class SubscriptionCreator : Parcelable.Creator<Subscription> {
    override fun createFromParcel(parcel: Parcel): Subscription {
        // The non-null assertions on subscriptionId, status, orderId, name and state throw if the
        // parcel holds a null in those slots. Device has no flag, so it is always read as present.
        return Subscription(
            subscriptionId = parcel.readString()!!,
            lineNumber = parcel.readInt(),
            status = parcel.readString()!!,
            orderId = parcel.readString()!!,
            error = if (parcel.readInt() == 0) null else SubscriptionError.CREATOR.createFromParcel(parcel),
            boltOnName = parcel.readString(),
            device = Device.CREATOR.createFromParcel(parcel),
            zipCode = parcel.readString(),
            name = parcel.readString()!!,
            iccId = parcel.readString(),
            iccIdProofOfValidation = parcel.readString(),
            imei = parcel.readString(),
            imeiProofOfValidation = parcel.readString(),
            claimCheckType = parcel.readString(),
            msisdn = parcel.readString(),
            planPrice = parcel.readString(),
            pendingDisconnect = parcel.readInt() != 0,
            disconnectDate = parcel.readString(),
            isESim = parcel.readInt() != 0,
            pendingDevice = if (parcel.readInt() == 0) null else PendingDevice.CREATOR.createFromParcel(parcel),
            planActivationDate = parcel.readString(),
            simNetwork = parcel.readString(),
            state = parcel.readString()!!,
            planBusinessId = parcel.readString(),
            pendingActivationPlanName = parcel.readString(),
            pendingActivationEffectiveDate = parcel.readString(),
            isPreOrder = parcel.readInt() != 0,
            isBackOrder = parcel.readInt() != 0,
            orderDetails = if (parcel.readInt() == 0) null else OrderDetails.CREATOR.createFromParcel(parcel)
        )
    }

    /**
     * Gives an array of nulls of the requested size, which Parcelable array reading fills
     * afterwards.
     */
    override fun newArray(size: Int): Array<Subscription?> = arrayOfNulls(size)
}
