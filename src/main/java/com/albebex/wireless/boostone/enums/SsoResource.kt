/*
 * Describes each page the app can open through single sign-on as one subclass of a sealed,
 * parcelable base. Each subclass fixes a title resource, an endpoint path segment and query
 * parameters built from its constructor arguments. The base constructor fills ssoKey from the
 * remote config value "sso_authenticate" and language from the device locale, unless a subclass
 * overrides them. Every subclass parcels only its own constructor arguments, in a fixed order. Its
 * CREATOR rebuilds the object by calling the same constructor, so the derived base fields are
 * computed again on the reading side rather than carried in the parcel.
 */
package com.albebex.wireless.boostone.enums

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.albebex.wireless.boostone.R
import config.RemoteConfigHolder
import di.ServiceLocator
import java.util.Locale
import model.DeviceType
import params.QueryParam

sealed class SsoResource(
    @JvmField val ssoKey: String? = (ServiceLocator.get(
        RemoteConfigHolder::class.java,
        null,
        null
    ) as RemoteConfigHolder)
        .remoteConfig.getString("sso_authenticate"),
    @JvmField val flag: Boolean = true,
    @JvmField val resourceId: Int? = null,
    @JvmField val customTitle: String? = null,
    @JvmField val endpoint: String? = null,
    // Only Spanish is passed on explicitly; any other locale falls back to the default
    @JvmField val language: String? = if (Locale.getDefault().language == "es") {
        "es"
    } else {
        null
    },
    @JvmField val params: Array<QueryParam>? = null
) : Parcelable {

    // Has no constructor arguments, so every instance is the same upgrade page with the
    // remote-config key and no params.
    class UpgradeInfiniteAccess : SsoResource(
        resourceId = R.string.infinite_upgrade_title,
        endpoint = "infaccessupgrade"
    ) {
        /**
         * Zero declares that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) {
            // A placeholder int that createFromParcel reads and ignores; the write and the read
            // must change together or later reads shift.
            dest.writeInt(1)
        }

        /**
         * Android finds this creator through the static CREATOR field below, not through this
         * class name.
         */
        @SuppressLint("SafeParcelCreator")
        class UpgradeInfiniteAccessCreator : Parcelable.Creator<UpgradeInfiniteAccess> {
            override fun createFromParcel(source: Parcel): UpgradeInfiniteAccess {
                source.readInt()
                return UpgradeInfiniteAccess()
            }

            /**
             * Parcel calls this when reading arrays of this type; the slots start null and are
             * filled by createFromParcel.
             */
            override fun newArray(size: Int): Array<UpgradeInfiniteAccess?> =
                arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UpgradeInfiniteAccess> = UpgradeInfiniteAccessCreator()
        }
    }

    // Same parcel layout as UpgradeInfiniteAccess: one ignored int and no params.
    class AddLine : SsoResource(
        resourceId = R.string.addaline_1,
        endpoint = "addline"
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @SuppressLint("SafeParcelCreator")
        class AddLineCreator : Parcelable.Creator<AddLine> {
            override fun createFromParcel(source: Parcel): AddLine {
                source.readInt()
                return AddLine()
            }

            override fun newArray(size: Int): Array<AddLine?> =
                arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddLine> = AddLineCreator()
        }
    }

    // resourceId2 chooses the title, and a null falls back to R.string.hint_1. For example,
    // AddExtra("s1", null) gets resourceId hint_1 and params subscription_id=s1, action=add.
    class AddExtra(
        @JvmField val subscriptionId: String,
        @JvmField val resourceId2: Int?
    ) : SsoResource(
        resourceId = resourceId2 ?: R.string.hint_1,
        endpoint = "changeextras",
        params = arrayOf(
            QueryParam("subscription_id", subscriptionId),
            QueryParam("action", "add")
        )
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(subscriptionId)
            // A leading 0 marks a missing resource id, 1 is followed by the id
            if (resourceId2 == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(resourceId2)
            }
        }

        @SuppressLint("SafeParcelCreator")
        class AddExtraCreator : Parcelable.Creator<AddExtra> {
            /**
             * Reading mirrors writeToParcel: first the string, then the marker, then the id only
             * when the marker is not 0. Writing ("s1", 42) gives "s1", 1, 42 and reads back 42.
             * Writing ("s1", null) gives "s1", 0 and reads back null, which the constructor turns
             * into hint_1 again.
             */
            override fun createFromParcel(source: Parcel): AddExtra =
                AddExtra(
                    source.readString()!!,
                    if (source.readInt() == 0) null else source.readInt()
                )

            override fun newArray(size: Int): Array<AddExtra?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddExtra> = AddExtraCreator()
        }
    }

    // Shares the changeextras endpoint with the other extras subclasses; here the action is
    // activate and a product_id is added.
    class ActivateExtra(
        @JvmField val subscriptionId: String,
        @JvmField val productId: String
    ) : SsoResource(
        resourceId = R.string.hint_1,
        endpoint = "changeextras",
        params = arrayOf(
            QueryParam("subscription_id", subscriptionId),
            QueryParam("product_id", productId),
            QueryParam("action", "activate")
        )
    ) {
        override fun describeContents(): Int = 0
        /**
         * Both strings are written in constructor order and read back in the same order. The
         * creator's !! holds because both properties are non-null Strings.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(subscriptionId)
            dest.writeString(productId)
        }

        @SuppressLint("SafeParcelCreator")
        class ActivateExtraCreator : Parcelable.Creator<ActivateExtra> {
            override fun createFromParcel(source: Parcel): ActivateExtra =
                ActivateExtra(source.readString()!!, source.readString()!!)

            override fun newArray(size: Int): Array<ActivateExtra?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ActivateExtra> = ActivateExtraCreator()
        }
    }

    // Same parcel layout as ActivateExtra; it differs only in the action value placed in params.
    class ViewExtra(
        @JvmField val subscriptionId: String,
        @JvmField val productId: String
    ) : SsoResource(
        resourceId = R.string.hint_1,
        endpoint = "changeextras",
        params = arrayOf(
            QueryParam("subscription_id", subscriptionId),
            QueryParam("product_id", productId),
            QueryParam("action", "remove")
        )
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(subscriptionId)
            dest.writeString(productId)
        }

        @SuppressLint("SafeParcelCreator")
        class ViewExtraCreator : Parcelable.Creator<ViewExtra> {
            override fun createFromParcel(source: Parcel): ViewExtra =
                ViewExtra(source.readString()!!, source.readString()!!)

            override fun newArray(size: Int): Array<ViewExtra?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ViewExtra> = ViewExtraCreator()
        }
    }

    // Sends only subscription_id to changeextras, with no action parameter.
    class ManageExtras(
        @JvmField val subscriptionId: String
    ) : SsoResource(
        resourceId = R.string.hint_1,
        endpoint = "changeextras",
        params = arrayOf(QueryParam("subscription_id", subscriptionId))
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(subscriptionId)
        }

        @SuppressLint("SafeParcelCreator")
        class ManageExtrasCreator : Parcelable.Creator<ManageExtras> {
            override fun createFromParcel(source: Parcel): ManageExtras =
                ManageExtras(source.readString()!!)

            override fun newArray(size: Int): Array<ManageExtras?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ManageExtras> = ManageExtrasCreator()
        }
    }

    // title becomes the base customTitle and may be null, while resourceId is always set, so a
    // resource title is available even without a custom one.
    class ChangePlan(
        @JvmField val subscriptionId: String,
        @JvmField val title: String?
    ) : SsoResource(
        resourceId = R.string.sso_title_change_plan,
        customTitle = title,
        endpoint = "changeplan",
        params = arrayOf(QueryParam("subscription_id", subscriptionId))
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(subscriptionId)
            // writeString accepts null and readString returns it, so a null title survives the
            // round trip; the creator applies !! only to subscriptionId.
            dest.writeString(title)
        }

        @SuppressLint("SafeParcelCreator")
        class ChangePlanCreator : Parcelable.Creator<ChangePlan> {
            override fun createFromParcel(source: Parcel): ChangePlan =
                ChangePlan(source.readString()!!, source.readString())

            override fun newArray(size: Int): Array<ChangePlan?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChangePlan> = ChangePlanCreator()
        }
    }

    // utm_medium is a constant, so only utmSource is parcelled; the constructor rebuilds both
    // params on read.
    class ChangeDevice(
        @JvmField val utmSource: String
    ) : SsoResource(
        resourceId = R.string.change_phone,
        endpoint = "changephone",
        params = arrayOf(
            QueryParam("utm_source", utmSource),
            QueryParam("utm_medium", "myplan_changephone")
        )
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(utmSource)
        }

        @SuppressLint("SafeParcelCreator")
        class ChangeDeviceCreator : Parcelable.Creator<ChangeDevice> {
            override fun createFromParcel(source: Parcel): ChangeDevice =
                ChangeDevice(source.readString()!!)

            override fun newArray(size: Int): Array<ChangeDevice?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChangeDevice> = ChangeDeviceCreator()
        }
    }

    // The only subclass that passes resourceId null, so its title comes solely from customTitle2.
    // The action parameter is derived from deviceType by actionFor.
    class ShopDevices(
        @JvmField val subscriptionId: String,
        @JvmField val deviceType: DeviceType,
        @JvmField val customTitle2: String
    ) : SsoResource(
        resourceId = null,
        customTitle = customTitle2,
        endpoint = "devicepurchase",
        params = arrayOf(
            QueryParam("subscription_id", subscriptionId),
            QueryParam("action", actionFor(deviceType))
        )
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(subscriptionId)
            // The enum travels by its name. DeviceType.valueOf in the creator throws
            // IllegalArgumentException if the string matches no constant.
            dest.writeString(deviceType.name)
            dest.writeString(customTitle2)
        }

        @SuppressLint("SafeParcelCreator")
        class ShopDevicesCreator : Parcelable.Creator<ShopDevices> {
            override fun createFromParcel(source: Parcel): ShopDevices =
                ShopDevices(
                    source.readString()!!,
                    DeviceType.valueOf(source.readString()!!),
                    source.readString()!!
                )

            override fun newArray(size: Int): Array<ShopDevices?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShopDevices> = ShopDevicesCreator()
            /**
             * Maps each device type to its action value; for example, TABLET gives "tablet". The
             * when has no else branch, so it compiles only while it names every DeviceType
             * constant.
             */
            private fun actionFor(deviceType: DeviceType): String {
                return when (deviceType) {
                    DeviceType.WIRELESS -> "phone"
                    DeviceType.WEARABLE -> "wearable"
                    DeviceType.TABLET -> "tablet"
                }
            }
        }
    }

    // categoryId may be null and is passed as is to QueryParam. writeString and readString carry a
    // null through unchanged.
    class ShopAccessories(
        @JvmField val categoryId: String?
    ) : SsoResource(
        resourceId = R.string.buy_accessories,
        endpoint = "accessories",
        params = arrayOf(QueryParam("category_id", categoryId))
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(categoryId)
        }

        @SuppressLint("SafeParcelCreator")
        class ShopAccessoriesCreator : Parcelable.Creator<ShopAccessories> {
            override fun createFromParcel(source: Parcel): ShopAccessories =
                ShopAccessories(source.readString())

            override fun newArray(size: Int): Array<ShopAccessories?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShopAccessories> = ShopAccessoriesCreator()
        }
    }

    // enabled defaults to false and is not passed to the base class, so it only travels with the
    // object itself.
    class AddAmazonPayment(
        @JvmField val enabled: Boolean = false
    ) : SsoResource(
        resourceId = R.string.sso_title_add_amazon_pay,
        endpoint = "amazonpay"
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Parcels the Boolean as 1 or 0; the creator treats any non-zero int as true.
            dest.writeInt(if (enabled) 1 else 0)
        }

        @SuppressLint("SafeParcelCreator")
        class AddAmazonPaymentCreator : Parcelable.Creator<AddAmazonPayment> {
            override fun createFromParcel(source: Parcel): AddAmazonPayment =
                AddAmazonPayment(source.readInt() != 0)

            override fun newArray(size: Int): Array<AddAmazonPayment?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddAmazonPayment> = AddAmazonPaymentCreator()
        }
    }

    // Overrides ssoKey with emailUpdateUrl and sets flag to false, which no other subclass does,
    // and gives no endpoint. flag2 picks between the two email titles: true gives
    // title_update_email, false gives sso_title_update_email_subscription.
    class UpdateEmail(
        @JvmField val medium: String,
        @JvmField val emailUpdateUrl: String,
        @JvmField val utmSource: String,
        @JvmField val emailUpdateSuccessUrl: String,
        @JvmField val flag2: Boolean
    ) : SsoResource(
        ssoKey = emailUpdateUrl,
        flag = false,
        resourceId = if (flag2) R.string.title_update_email else R.string.sso_title_update_email_subscription,
        params = arrayOf(
            QueryParam("utm_source", utmSource),
            QueryParam("utm_medium", medium),
            QueryParam("redirect_uri", emailUpdateSuccessUrl)
        )
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // flag2 is written first, although it is the last constructor argument.
            dest.writeInt(if (flag2) 1 else 0)
            dest.writeString(medium)
            dest.writeString(emailUpdateUrl)
            dest.writeString(utmSource)
            dest.writeString(emailUpdateSuccessUrl)
        }

        @SuppressLint("SafeParcelCreator")
        class UpdateEmailCreator : Parcelable.Creator<UpdateEmail> {
            override fun createFromParcel(source: Parcel): UpdateEmail {
                // The flag is read into a local before the call because it comes first in the
                // parcel but last in the argument list, and Kotlin evaluates arguments left to
                // right. Reading it inline as the last argument would shift every string by one
                // slot.
                val isFlagSet = source.readInt() != 0
                return UpdateEmail(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    isFlagSet
                )
            }

            override fun newArray(size: Int): Array<UpdateEmail?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UpdateEmail> = UpdateEmailCreator()
        }
    }

}
