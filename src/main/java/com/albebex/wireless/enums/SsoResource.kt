/*
 * Describes each request kind as a Parcelable subclass of a sealed base that fixes a theme
 * resource, an altText key, the toolbar flag and the query parameters to send. The base takes its
 * title from the remote config string "sso_authenticate" and sets language to "es" only when the
 * device locale's language is Spanish. Each subclass parcels only its own constructor arguments,
 * and its CREATOR rebuilds it by calling that constructor again, so the base values are derived
 * afresh after unparceling rather than carried across. In every subclass, the reads in
 * createFromParcel must stay in the same order as the writes in writeToParcel.
 */
package com.albebex.wireless.enums

import android.os.Parcel
import android.os.Parcelable
import config.AppConfig
import di.ServiceLocator
import java.util.Locale

/**
 * The defaults are evaluated on every construction, including each rebuild from a parcel, so a
 * change in remote config or locale between writing and reading changes title and language. The
 * private constructor means only the nested classes can extend this type.
 */
sealed class SsoResource private constructor(
    val title: String = ServiceLocator.get(AppConfig::class.java, null, null).remoteConfig.getString("sso_authenticate"),
    val hideToolbar: Boolean = true,
    val themeResId: Int? = null,
    val extraText: String? = null,
    val altText: String? = null,
    val language: String? = if (Locale.getDefault().language == "es") "es" else null,
    val queryParams: Array<Pair<String, String>>? = null
) : Parcelable {

    /**
     * Sends only the subscription id, with no action parameter, unlike the three classes below
     * that share its theme and altText.
     */
    class ManageExtras(
        val subscriptionId: String,
    ) : SsoResource(
        themeResId = 2132018049,
        altText = "changeextras",
        hideToolbar = true,
        queryParams = arrayOf(Pair("subscription_id", subscriptionId))
    ) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ManageExtras> = object : Parcelable.Creator<ManageExtras> {
                // readString()!! throws if the parcel holds a null string at this position;
                // writeToParcel never writes one, because subscriptionId is non-null.
                override fun createFromParcel(parcel: Parcel) = ManageExtras(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<ManageExtras>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(subscriptionId)
            }
        }
    }

    /**
     * Uses the same theme and altText as ManageExtras; the query adds product_id and then
     * action=activate after subscription_id.
     */
    class ActivateExtra(
        val subscriptionId: String,
        val productId: String,
    ) : SsoResource(
        themeResId = 2132018049,
        altText = "changeextras",
        hideToolbar = true,
        queryParams = arrayOf(
            Pair("subscription_id", subscriptionId),
            Pair("product_id", productId),
            Pair("action", "activate")
        )
    ) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ActivateExtra> = object : Parcelable.Creator<ActivateExtra> {
                // Arguments are evaluated left to right, so the first string read becomes
                // subscriptionId and the second becomes productId, matching the write order.
                override fun createFromParcel(parcel: Parcel) = ActivateExtra(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<ActivateExtra>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(subscriptionId)
                writeString(productId)
            }
        }
    }

    /**
     * Differs from ActivateExtra only in sending action=remove.
     */
    class ViewExtra(
        val subscriptionId: String,
        val productId: String,
    ) : SsoResource(
        themeResId = 2132018049,
        altText = "changeextras",
        hideToolbar = true,
        queryParams = arrayOf(
            Pair("subscription_id", subscriptionId),
            Pair("product_id", productId),
            Pair("action", "remove")
        )
    ) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ViewExtra> = object : Parcelable.Creator<ViewExtra> {
                override fun createFromParcel(parcel: Parcel) = ViewExtra(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<ViewExtra>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(subscriptionId)
                writeString(productId)
            }
        }
    }

    /**
     * A null theme falls back to the shared default for the base. The raw nullable argument is
     * kept in themeResId2, so parceling can reproduce a null instead of the default.
     */
    class AddExtra(themeResId: Int?, val subscriptionId: String) : SsoResource(
        themeResId = themeResId ?: 2132018049,
        altText = "changeextras",
        hideToolbar = true,
        queryParams = arrayOf(
            Pair("subscription_id", subscriptionId),
            Pair("action", "add")
        )
    ) {
        val themeResId2 = themeResId
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddExtra> = object : Parcelable.Creator<AddExtra> {
                override fun createFromParcel(parcel: Parcel): AddExtra {
                    // The subscription id comes first, matching writeToParcel. A nonzero flag is
                    // followed by a second readInt that yields the id itself.
                    val subscriptionId = parcel.readString()!!
                    // A leading 0 marks a missing resource id
                    val themeResId = if (parcel.readInt() == 0) null else parcel.readInt()
                    return AddExtra(themeResId, subscriptionId)
                }
                override fun newArray(size: Int) = arrayOfNulls<AddExtra>(size)
            }
        }

        override fun describeContents() = 0

        /**
         * Writes a presence flag before the theme id: null gives just 0, while a value such as 5
         * gives 1 and then 5.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(subscriptionId)
                if (themeResId2 == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(themeResId2)
                }
            }
        }
    }


    /**
     * enabled is only parceled and never reaches the base, and the query has no parameters.
     */
    class AddAmazonPayment(
        val enabled: Boolean = false
    ) : SsoResource(
        altText = "amazonpay",
        themeResId = 2132017191,
        hideToolbar = true,
        queryParams = null
    ) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddAmazonPayment> = object : Parcelable.Creator<AddAmazonPayment> {
                // Any nonzero int reads back as true; writeToParcel writes only 1 or 0.
                override fun createFromParcel(parcel: Parcel) = AddAmazonPayment(
                    parcel.readInt() != 0,
                )
                override fun newArray(size: Int) = arrayOfNulls<AddAmazonPayment>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeInt(if (enabled) 1 else 0)
            }
        }
    }

    /**
     * Holds no state but still writes a single int, which createFromParcel reads and discards so
     * that the reads and writes stay aligned.
     */
    class AddLine : SsoResource(
        altText = "addline",
        themeResId = 2132017188,
        hideToolbar = true,
        queryParams = null
    ) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddLine> = object : Parcelable.Creator<AddLine> {
                override fun createFromParcel(parcel: Parcel): AddLine {
                    parcel.readInt()
                    return AddLine()
                }
                override fun newArray(size: Int) = arrayOfNulls<AddLine>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeInt(1)
            }
        }
    }

    /**
     * Sends the subscription id as the only query parameter.
     */
    class ShopPhones(
        val subscriptionId: String,
    ) : SsoResource(
        altText = "devicepurchase",
        themeResId = 2132018395,
        hideToolbar = true,
        queryParams = arrayOf(
            Pair("subscription_id", subscriptionId)
        )
    ) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShopPhones> = object : Parcelable.Creator<ShopPhones> {
                override fun createFromParcel(parcel: Parcel) = ShopPhones(
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<ShopPhones>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(subscriptionId)
            }
        }
    }

    /**
     * Unlike the other subclasses, this one shows the toolbar and sets title to emailUpdateUrl
     * instead of the remote config default. isUpdateFlow picks between two theme ids, and the
     * query maps utmSource, medium and emailUpdateSuccessUrl to utm_source, utm_medium and
     * redirect_uri.
     */
    class UpdateEmail(
        val medium: String,
        val isUpdateFlow: Boolean,
        val emailUpdateUrl: String,
        val utmSource: String,
        val emailUpdateSuccessUrl: String
    ) : SsoResource(
        title = emailUpdateUrl,
        themeResId = if (isUpdateFlow) 2132017186 else 2132018417,
        hideToolbar = false,
        queryParams = arrayOf(
            Pair("utm_source", utmSource),
            Pair("utm_medium", medium),
            Pair("redirect_uri", emailUpdateSuccessUrl)
        )
    ) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UpdateEmail> = object : Parcelable.Creator<UpdateEmail> {
                override fun createFromParcel(parcel: Parcel): UpdateEmail {
                    // The flag is read first because writeToParcel writes it first. The four
                    // strings then come back in write order: medium, emailUpdateUrl, utmSource and
                    // emailUpdateSuccessUrl.
                    val isUpdateFlow = parcel.readInt() != 0
                    return UpdateEmail(
                        parcel.readString()!!,
                        isUpdateFlow,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }
                override fun newArray(size: Int) = arrayOfNulls<UpdateEmail>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeInt(if (isUpdateFlow) 1 else 0)
                writeString(medium)
                writeString(emailUpdateUrl)
                writeString(utmSource)
                writeString(emailUpdateSuccessUrl)
            }
        }
    }

    /**
     * price becomes the base extraText and may be null. Parcel's writeString accepts null and
     * readString returns it, so a null price survives the round trip, whereas subscriptionId is
     * asserted non-null on read.
     */
    class ChangePlan(
        val subscriptionId: String,
        val price: String?,
    ) : SsoResource(
        extraText = price,
        altText = "changeplan",
        themeResId = 2132018406,
        hideToolbar = true,
        queryParams = arrayOf(Pair("subscription_id", subscriptionId))
    ) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChangePlan> = object : Parcelable.Creator<ChangePlan> {
                override fun createFromParcel(parcel: Parcel) = ChangePlan(
                    parcel.readString()!!,
                    parcel.readString()
                )
                override fun newArray(size: Int) = arrayOfNulls<ChangePlan>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(subscriptionId)
                writeString(price)
            }
        }
    }


    /**
     * The caller supplies utm_source, while utm_medium is fixed.
     */
    class ChangeDevice(
        val utmSource: String,
    ) : SsoResource(
        altText = "changephone",
        themeResId = 2132017346,
        hideToolbar = true,
        queryParams = arrayOf(
            Pair("utm_source", utmSource),
            Pair("utm_medium", "myplan_changephone")
        )
    ) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChangeDevice> = object : Parcelable.Creator<ChangeDevice> {
                override fun createFromParcel(parcel: Parcel) = ChangeDevice(
                    parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<ChangeDevice>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(utmSource)
            }
        }
    }
}
