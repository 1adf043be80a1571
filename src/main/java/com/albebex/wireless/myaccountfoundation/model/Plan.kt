/*
 * Parcels a plan name, an optional Price and an optional list of Line objects. Each nullable field
 * is preceded by a 0/1 presence int, and the list also carries its size. The creator reads
 * markers, counts and elements in the same order they were written.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class Plan(
    val name: String,
    val price: Price?,
    val lines: List<Line>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        if (this.price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.price.writeToParcel(parcel, flags)
        }

        if (this.lines == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For a list of 3 lines the parcel holds 1, then 3, then three Line payloads. An empty
            // list writes 1 then 0, which the creator rebuilds as an empty list rather than null.
            parcel.writeInt(this.lines.size)
            for (s in this.lines) {
                s.writeToParcel(parcel, flags)
            }
        }
    }

    class PlanCreator : Parcelable.Creator<Plan> {
        override fun createFromParcel(parcel: Parcel): Plan{
            val _name = parcel.readString()!!;
            var _price = if(parcel.readInt()==0) null else Price.CREATOR.createFromParcel(parcel);
            var _lines = if(parcel.readInt()==0){
                null;
            } else {
                val list = ArrayList<Line>();
                (0 until parcel.readInt()).forEach{ n ->
                    list.add(Line.CREATOR.createFromParcel(parcel));
                }
                list;
            }
            return Plan(name = _name, price = _price, lines = _lines);
        }
        override fun newArray(size: Int): Array<Plan?> {
        return arrayOfNulls(size)
    } }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Plan> = PlanCreator()
    }
}
