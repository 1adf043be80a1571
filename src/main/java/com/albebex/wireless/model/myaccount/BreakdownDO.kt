/*
 * Holds one usage breakdown entry made of nullable strings and nested Remaining, Total and
 * UsedData objects, and flattens it into a Parcel field by field; the creator rebuilds it. Each
 * nested object is preceded by an int presence flag: 0 for null, or 1 followed by the object's own
 * writeToParcel output. Writer and reader must therefore keep exactly the same field order.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class BreakdownDO(val endsOn: String?, val remaining: Remaining?, val source: String?, val sourceType: String?, val total: Total?, val usageType: String?, val used: UsedData?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BreakdownDO> = BreakdownDOCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(endsOn)
        if (remaining == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            remaining.writeToParcel(out, flags)
        }
        out.writeString(source)
        out.writeString(sourceType)
        if (total == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            total.writeToParcel(out, flags)
        }
        out.writeString(usageType)
        if (used == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            used.writeToParcel(out, flags)
        }
    }

    class BreakdownDOCreator : Parcelable.Creator<BreakdownDO> {
        override fun createFromParcel(parcel: Parcel): BreakdownDO {
            // Arguments are evaluated left to right, so each readInt flag is consumed just before
            // its object; UsedData's creator is obtained through parcelableCreator, which resolves
            // that type's CREATOR.
            val breakdownDO = BreakdownDO(
                parcel.readString(), if (parcel.readInt() == 0) null else Remaining.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else Total.CREATOR.createFromParcel(parcel), parcel.readString(), if (parcel.readInt() == 0) null else parcelableCreator<UsedData>().createFromParcel(parcel))
            return breakdownDO
        }

        override fun newArray(size: Int): Array<BreakdownDO?> {
            return arrayOfNulls(size)
        }
    }
}
