/*
 * Holds one account's profile, status strings, contact data, plan and optional image, and Moshi
 * generates its JSON adapter. The secondary constructor sets addresses and saved payment methods
 * to null and passes everything else to the primary one. equals and hashCode use the same subset
 * of fields, leaving out addresses, internalId, billingAgreement and savedPaymentMethods, and they
 * compare userImage by its bytes. isDelinquent reads a single status string.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass
import java.util.Arrays

/**
 * Moshi codegen treats the parameters that have defaults (addresses, internalId, userImage,
 * savedPaymentMethods) as optional keys. userImage is a var, so an image can be attached after the
 * object is built.
 */
@JsonClass(generateAdapter = true)
class Account(
    val id: String,
    val name: String,
    val firstName: String,
    val lastName: String,
    val subscriberType: String,
    val subscriberStatus: String,
    val loginStatus: String,
    val userType: String,
    val agreementStatus: String,
    val billingAccountStatus: String,
    val subscriptionPlanStatus: String,
    val tucowsAccountStatus: String,
    val phoneNumber: String?,
    val emailAddress: String,
    val addresses: List<Address>? = null,
    val plan: Plan?,
    val altRefNum:String,
    val internalId:Int=0,
    var userImage: ByteArray? = null,
    val billingAgreement: String,
    val savedPaymentMethods: List<PaymentMethodEntity>? = null
){
    // Builds an account without addresses and saved payment methods
    constructor(
        internalId: Int,
        id: String,
        name: String,
        firstName: String,
        lastName: String,
        subscriberType: String,
        subscriberStatus: String,
        loginStatus: String,
        userType: String,
        agreementStatus: String,
        billingAccountStatus: String,
        subscriptionPlanStatus: String,
        tucowsAccountStatus: String,
        phoneNumber: String?,
        emailAddress: String,
        plan: Plan?,
        altRefNum: String,
        userImage: ByteArray?,
        billingAgreement: String
    ) : this(
        id, name, firstName, lastName, subscriberType, subscriberStatus, loginStatus, userType, agreementStatus,
        billingAccountStatus, subscriptionPlanStatus, tucowsAccountStatus, phoneNumber, emailAddress, null,
        plan, altRefNum, internalId, userImage, billingAgreement, null
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // When other is null its class is null, so this comparison fails and false is returned
        // without a separate null check.
        if (javaClass != other?.javaClass) return false

        other as Account

        if (id != other.id) return false
        if (name != other.name) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (subscriberType != other.subscriberType) return false
        if (subscriberStatus != other.subscriberStatus) return false
        if (loginStatus != other.loginStatus) return false
        if (userType != other.userType) return false
        if (agreementStatus != other.agreementStatus) return false
        if (billingAccountStatus != other.billingAccountStatus) return false
        if (subscriptionPlanStatus != other.subscriptionPlanStatus) return false
        if (tucowsAccountStatus != other.tucowsAccountStatus) return false
        if (phoneNumber != other.phoneNumber) return false
        if (emailAddress != other.emailAddress) return false
        if (plan != other.plan) return false
        if (altRefNum != other.altRefNum) return false
        // On a ByteArray, == compares references, so Arrays.equals is used to compare content: two
        // null images match, while one null and one non-null image do not.
        if (!Arrays.equals(userImage, other.userImage)) return false

        return true
    }

    /**
     * Folds the same fields as equals, in the same order, with multiplier 31, so accounts that
     * compare equal get the same hash. A null nullable field adds 0 at its step; for example, a
     * null plan leaves result as 31 times the previous value.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + subscriberType.hashCode()
        result = 31 * result + subscriberStatus.hashCode()
        result = 31 * result + loginStatus.hashCode()
        result = 31 * result + userType.hashCode()
        result = 31 * result + agreementStatus.hashCode()
        result = 31 * result + billingAccountStatus.hashCode()
        result = 31 * result + subscriptionPlanStatus.hashCode()
        result = 31 * result + tucowsAccountStatus.hashCode()
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + emailAddress.hashCode()
        result = 31 * result + (plan?.hashCode() ?: 0)
        result = 31 * result + altRefNum.hashCode()
        // contentHashCode pairs with Arrays.equals above, so two separate arrays holding the same
        // bytes give the same hash.
        result = 31 * result + (userImage?.contentHashCode() ?: 0)
        return result
    }

    fun isDelinquent(): Boolean{
        // The match is exact and case-sensitive, so a value such as "delinquent" or one with
        // surrounding spaces returns false.
        return tucowsAccountStatus == "DELINQUENT"
    }
}
