package com.albebex.wireless.model

import Ac.f_2
import java.lang.reflect.Constructor
import yc.C_2
import yc.P_2
import yc.g0_2
import yc.q_2
import yc.t_2
import yc.v_2

class AccountJsonAdapter(
    moshi: P_2
) : q_2<Account>() {
  private val options: t_2 = t_2.a("id", "name", "firstName",
      "lastName", "subscriberType", "subscriberStatus", "loginStatus", "userType",
      "agreementStatus", "billingAccountStatus", "subscriptionPlanStatus",
      "tucowsAccountStatus", "phoneNumber", "emailAddress", "addresses", "plan",
      "altRefNum", "internalId", "userImage", "billingAgreement", "savedPaymentMethods")

  private val stringAdapter: q_2<String> = moshi.c(String::class.java, Rc.P_2.a, "id")

  private val nullableStringAdapter: q_2<String?> = moshi.c(String::class.java, Rc.P_2.a,
      "phoneNumber")

  private val nullableListOfAddressAdapter: q_2<List<Address>?> =
      moshi.c(g0_2.d(List::class.java, Address::class.java), Rc.P_2.a, "addresses")

  private val nullablePlanAdapter: q_2<Plan?> = moshi.c(Plan::class.java, Rc.P_2.a,
      "plan")

  private val intAdapter: q_2<Int> = moshi.c(Int::class.java, Rc.P_2.a, "internalId")

  private val nullableByteArrayAdapter: q_2<ByteArray?> = moshi.c(ByteArray::class.java,
      Rc.P_2.a, "userImage")

  private val nullableListOfPaymentMethodEntityAdapter: q_2<List<PaymentMethodEntity>?> =
      moshi.c(g0_2.d(List::class.java, PaymentMethodEntity::class.java), Rc.P_2.a,
      "savedPaymentMethods")

  @Volatile
  private var constructorRef: Constructor<Account>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Account").append(')') }

  override fun fromJson(reader: v_2): Account {
    var id: String? = null
    var name: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var subscriberType: String? = null
    var subscriberStatus: String? = null
    var loginStatus: String? = null
    var userType: String? = null
    var agreementStatus: String? = null
    var billingAccountStatus: String? = null
    var subscriptionPlanStatus: String? = null
    var tucowsAccountStatus: String? = null
    var phoneNumber: String? = null
    var emailAddress: String? = null
    var addresses: List<Address>? = null
    var plan: Plan? = null
    var altRefNum: String? = null
    var internalId: Int? = 0
    var userImage: ByteArray? = null
    var billingAgreement: String? = null
    var savedPaymentMethods: List<PaymentMethodEntity>? = null
    // Each cleared bit marks a parameter with a default value that was read from the JSON
    var mask0 = -1

    reader.e()
    while (reader.w()) {
      when (reader.X0(options)) {
        -1 -> {
          reader.Z0()
          reader.a1()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw f_2.l("id", "id", reader)
          }
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw f_2.l("name", "name", reader)
          }
        }
        2 -> {
          firstName = stringAdapter.fromJson(reader)
          if (firstName == null) {
            throw f_2.l("firstName", "firstName", reader)
          }
        }
        3 -> {
          lastName = stringAdapter.fromJson(reader)
          if (lastName == null) {
            throw f_2.l("lastName", "lastName", reader)
          }
        }
        4 -> {
          subscriberType = stringAdapter.fromJson(reader)
          if (subscriberType == null) {
            throw f_2.l("subscriberType", "subscriberType", reader)
          }
        }
        5 -> {
          subscriberStatus = stringAdapter.fromJson(reader)
          if (subscriberStatus == null) {
            throw f_2.l("subscriberStatus", "subscriberStatus", reader)
          }
        }
        6 -> {
          loginStatus = stringAdapter.fromJson(reader)
          if (loginStatus == null) {
            throw f_2.l("loginStatus", "loginStatus", reader)
          }
        }
        7 -> {
          userType = stringAdapter.fromJson(reader)
          if (userType == null) {
            throw f_2.l("userType", "userType", reader)
          }
        }
        8 -> {
          agreementStatus = stringAdapter.fromJson(reader)
          if (agreementStatus == null) {
            throw f_2.l("agreementStatus", "agreementStatus", reader)
          }
        }
        9 -> {
          billingAccountStatus = stringAdapter.fromJson(reader)
          if (billingAccountStatus == null) {
            throw f_2.l("billingAccountStatus", "billingAccountStatus",
                reader)
          }
        }
        10 -> {
          subscriptionPlanStatus = stringAdapter.fromJson(reader)
          if (subscriptionPlanStatus == null) {
            throw f_2.l("subscriptionPlanStatus", "subscriptionPlanStatus",
                reader)
          }
        }
        11 -> {
          tucowsAccountStatus = stringAdapter.fromJson(reader)
          if (tucowsAccountStatus == null) {
            throw f_2.l("tucowsAccountStatus", "tucowsAccountStatus", reader)
          }
        }
        12 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        13 -> {
          emailAddress = stringAdapter.fromJson(reader)
          if (emailAddress == null) {
            throw f_2.l("emailAddress", "emailAddress", reader)
          }
        }
        14 -> {
          addresses = nullableListOfAddressAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> plan = nullablePlanAdapter.fromJson(reader)
        16 -> {
          altRefNum = stringAdapter.fromJson(reader)
          if (altRefNum == null) {
            throw f_2.l("altRefNum", "altRefNum", reader)
          }
        }
        17 -> {
          internalId = intAdapter.fromJson(reader)
          if (internalId == null) {
            throw f_2.l("internalId", "internalId", reader)
          }
            mask0 = mask0 and 0x0002_0000.inv()
        }
        18 -> {
          userImage = nullableByteArrayAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          billingAgreement = stringAdapter.fromJson(reader)
          if (billingAgreement == null) {
            throw f_2.l("billingAgreement", "billingAgreement", reader)
          }
        }
        20 -> {
            savedPaymentMethods = nullableListOfPaymentMethodEntityAdapter.fromJson(reader)
            mask0 = mask0 and 0xFFEFFFFF.toInt()
        }
      }
    }
    reader.u()
    if (mask0 == 0xFFE9BFFF.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return Account(
        id = id ?: throw f_2.g("id", "id", reader),
          name = name ?: throw f_2.g("name", "name", reader),
          firstName = firstName ?: throw f_2.g("firstName", "firstName", reader),
          lastName = lastName ?: throw f_2.g("lastName", "lastName", reader),
          subscriberType = subscriberType ?: throw f_2.g("subscriberType", "subscriberType", reader),
          subscriberStatus = subscriberStatus ?: throw f_2.g("subscriberStatus", "subscriberStatus", reader),
          loginStatus = loginStatus ?: throw f_2.g("loginStatus", "loginStatus", reader),
          userType = userType ?: throw f_2.g("userType", "userType", reader),
          agreementStatus = agreementStatus ?: throw f_2.g("agreementStatus", "agreementStatus", reader),
          billingAccountStatus = billingAccountStatus ?: throw f_2.g("billingAccountStatus", "billingAccountStatus", reader),
          subscriptionPlanStatus = subscriptionPlanStatus ?: throw f_2.g("subscriptionPlanStatus", "subscriptionPlanStatus", reader),
          tucowsAccountStatus = tucowsAccountStatus ?: throw f_2.g("tucowsAccountStatus", "tucowsAccountStatus", reader),
        phoneNumber = phoneNumber,
          emailAddress = emailAddress ?: throw f_2.g("emailAddress", "emailAddress", reader),
        addresses = addresses,
        plan = plan,
          altRefNum = altRefNum ?: throw f_2.g("altRefNum", "altRefNum", reader),
          internalId = internalId!!,
        userImage = userImage,
          billingAgreement = billingAgreement ?: throw f_2.g("billingAgreement", "billingAgreement", reader),
        savedPaymentMethods = savedPaymentMethods
      )
    } else {
      // Reflection must be used
      val localConstructor: Constructor<Account> = this.constructorRef ?: Account::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, List::class.java,
          Plan::class.java, String::class.java, Integer.TYPE,
          ByteArray::class.java, String::class.java, List::class.java,
          Integer.TYPE, f_2.c
      ).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id ?: throw f_2.g("id", "id", reader),
          name ?: throw f_2.g("name", "name", reader),
          firstName ?: throw f_2.g("firstName", "firstName", reader),
          lastName ?: throw f_2.g("lastName", "lastName", reader),
          subscriberType ?: throw f_2.g("subscriberType", "subscriberType", reader),
          subscriberStatus ?: throw f_2.g("subscriberStatus", "subscriberStatus", reader),
          loginStatus ?: throw f_2.g("loginStatus", "loginStatus", reader),
          userType ?: throw f_2.g("userType", "userType", reader),
          agreementStatus ?: throw f_2.g("agreementStatus", "agreementStatus", reader),
          billingAccountStatus ?: throw f_2.g("billingAccountStatus", "billingAccountStatus", reader),
          subscriptionPlanStatus ?: throw f_2.g("subscriptionPlanStatus", "subscriptionPlanStatus", reader),
          tucowsAccountStatus ?: throw f_2.g("tucowsAccountStatus", "tucowsAccountStatus", reader),
          phoneNumber,
          emailAddress ?: throw f_2.g("emailAddress", "emailAddress", reader),
          addresses,
          plan,
          altRefNum ?: throw f_2.g("altRefNum", "altRefNum", reader),
          internalId,
          userImage,
          billingAgreement ?: throw f_2.g("billingAgreement", "billingAgreement", reader),
          savedPaymentMethods,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: C_2, value: Account?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.y("id")
    stringAdapter.toJson(writer, value.id)
    writer.y("name")
    stringAdapter.toJson(writer, value.name)
    writer.y("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.y("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.y("subscriberType")
    stringAdapter.toJson(writer, value.subscriberType)
    writer.y("subscriberStatus")
    stringAdapter.toJson(writer, value.subscriberStatus)
    writer.y("loginStatus")
    stringAdapter.toJson(writer, value.loginStatus)
    writer.y("userType")
    stringAdapter.toJson(writer, value.userType)
    writer.y("agreementStatus")
    stringAdapter.toJson(writer, value.agreementStatus)
    writer.y("billingAccountStatus")
    stringAdapter.toJson(writer, value.billingAccountStatus)
    writer.y("subscriptionPlanStatus")
    stringAdapter.toJson(writer, value.subscriptionPlanStatus)
    writer.y("tucowsAccountStatus")
    stringAdapter.toJson(writer, value.tucowsAccountStatus)
    writer.y("phoneNumber")
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    writer.y("emailAddress")
    stringAdapter.toJson(writer, value.emailAddress)
    writer.y("addresses")
    nullableListOfAddressAdapter.toJson(writer, value.addresses)
    writer.y("plan")
    nullablePlanAdapter.toJson(writer, value.plan)
    writer.y("altRefNum")
    stringAdapter.toJson(writer, value.altRefNum)
    writer.y("internalId")
    intAdapter.toJson(writer, value.internalId)
    writer.y("userImage")
    nullableByteArrayAdapter.toJson(writer, value.userImage)
    writer.y("billingAgreement")
    stringAdapter.toJson(writer, value.billingAgreement)
    writer.y("savedPaymentMethods")
    nullableListOfPaymentMethodEntityAdapter.toJson(writer, value.savedPaymentMethods)
    writer.v()
  }
}
