/*
 * Rebuilds a User from a Parcel field by field. Its nested profile, challenges and links are read
 * in place by their own creators, so the read order must match the write order exactly.
 */
package creators

import android.os.Parcel
import android.os.Parcelable
import com.albebex.wireless.app_boostone.model.BoostProfile
import com.albebex.wireless.app_boostone.model.User
import com.albebex.wireless.boostone.model.challenges.Challenge
import com.albebex.wireless.boostone.model.challenges.Link
import kotlinx.parcelize.parcelableCreator

class UserCreator : Parcelable.Creator<User> {
    override fun createFromParcel(parcel: Parcel): User {
        val internalId = parcel.readInt()
        val id = parcel.readString()!!
        val profile = if (parcel.readInt() == 0) null else BoostProfile.CREATOR.createFromParcel(parcel)
        val challenges = ArrayList<Challenge>().apply {
            repeat(parcel.readInt()) { add(Challenge.CREATOR.createFromParcel(parcel)) }
        }
        // Unlike the challenges, the links have a presence flag before their count, so a null list
        // and an empty list stay distinct.
        val links = if (parcel.readInt() == 0) null else ArrayList<Link>().apply {
            repeat(parcel.readInt()) { add(parcelableCreator<Link>().createFromParcel(parcel)) }
        }
        // The trailing long is read last, after every nested object has been consumed.
        return User(internalId, id, profile, challenges, links, parcel.readLong())
    }

    override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
}
