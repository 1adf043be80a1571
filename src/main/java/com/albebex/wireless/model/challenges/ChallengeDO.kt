/*
 * Holds lists of challenges, badges and links and flattens them into a Parcel as three
 * length-prefixed runs, in that order. writeTypedList writes each list's size before its elements,
 * and the private constructor reads each count and then calls the element's creator that many
 * times, so the write and read order must stay matched.
 */
package com.albebex.wireless.model.challenges

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.albebex.wireless.model.BadgeDO

data class ChallengeDO(
    val challenges: List<Challenge>,
    val badges: List<BadgeDO>,
    val links: List<Link>
):Parcelable {



    /**
     * Each count is read right before its elements: a parcel with 2 challenges, 0 badges and 1
     * link reads 2, two Challenge records, 0, then 1 and one Link.
     */
    private constructor(parcel: Parcel) : this(
        mutableListOf<Challenge>().apply { repeat(parcel.readInt()) { add(parcelableCreator<Challenge>().createFromParcel(parcel)) } },
        mutableListOf<BadgeDO>().apply { repeat(parcel.readInt()) { add(BadgeDO.CREATOR.createFromParcel(parcel)) } },
        mutableListOf<Link>().apply { repeat(parcel.readInt()) { add(Link.CREATOR.createFromParcel(parcel)) } }
    )

    // Writes the list size followed by each element
    private fun writeTypedList(list: List<Parcelable>, parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach { it.writeToParcel(parcel, flags) }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // This order must mirror the constructor's read order, or later lists would be read from
        // the wrong offsets.
        writeTypedList(challenges,parcel,flags)
        writeTypedList(badges,parcel,flags)
        writeTypedList(links,parcel,flags)

    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeDO> = object : Parcelable.Creator<ChallengeDO> {
            override fun createFromParcel(parcel: Parcel): ChallengeDO {
                return ChallengeDO(parcel)
            }

            override fun newArray(size: Int): Array<ChallengeDO?> {
                return arrayOfNulls(size)
            }
        }

    }
}
