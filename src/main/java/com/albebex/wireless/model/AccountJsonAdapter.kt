/*
 * Converts Account objects to and from JSON with Moshi, using adapters fetched from the Moshi
 * instance given to the constructor. fromJson matches each key against a fixed name table and
 * keeps the values in locals. It rejects explicit nulls for non-nullable properties, then builds
 * Account one of two ways. If all four default-backed properties were present, it calls the normal
 * constructor. Otherwise it calls the Kotlin synthetic default constructor, found by reflection
 * and cached in constructorRef. toJson writes all 21 properties in one fixed order. The name
 * table, the when branches and the bit numbers in mask0 all depend on the same parameter order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

/**
 * Every adapter field is looked up once, when the instance is created, and is then reused by each
 * fromJson and toJson call.
 */
class AccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Account>() {
  /**
   * selectName returns a key's position in this list, so 0 is id and 20 is savedPaymentMethods.
   * The when branches in fromJson rely on that order, and a key not in the list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "firstName",
      "lastName", "subscriberType", "subscriberStatus", "loginStatus", "userType",
      "agreementStatus", "billingAccountStatus", "subscriptionPlanStatus",
      "tucowsAccountStatus", "phoneNumber", "emailAddress", "addresses", "plan",
      "altRefNum", "internalId", "userImage", "billingAgreement", "savedPaymentMethods")

  /**
   * Serves every non-null String property, not just id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Used only for phoneNumber, the one String property whose null result is stored without a
   * check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "phoneNumber")

  /**
   * Built from a parameterized List<Address> type so Moshi supplies a list adapter that converts
   * each element as Address.
   */
  private val nullableListOfAddressAdapter: JsonAdapter<List<Address>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Address::class.java), emptySet(), "addresses")

  /**
   * plan has no null check and no mask bit, so whatever this adapter returns, null included, is
   * passed straight to the constructor.
   */
  private val nullablePlanAdapter: JsonAdapter<Plan?> = moshi.adapter(Plan::class.java, emptySet(),
      "plan")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "internalId")

  /**
   * How userImage bytes look in JSON depends on the ByteArray adapter the Moshi instance provides.
   */
  private val nullableByteArrayAdapter: JsonAdapter<ByteArray?> = moshi.adapter(ByteArray::class.java,
      emptySet(), "userImage")

  private val nullableListOfPaymentMethodEntityAdapter: JsonAdapter<List<PaymentMethodEntity>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentMethodEntity::class.java), emptySet(),
      "savedPaymentMethods")

  @Volatile
  private var constructorRef: Constructor<Account>? = null

  /**
   * The capacity 29 is the exact length of "GeneratedJsonAdapter(Account)": 21 characters for the
   * prefix with its opening parenthesis, 7 for the name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Account").append(')') }

  /**
   * Needs the reader at the start of an object. A repeated key overwrites the earlier value, and a
   * missing required key fails only after the whole object has been read.
   */
  override fun fromJson(reader: JsonReader): Account {
    // Locals start as null so that, once the object closes, a key that never appeared can be told
    // apart from one that did.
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
    // Starts at 0, not null. If the key is absent, this 0 is passed on the reflective path, where
    // bit 17 is still set and the constructor uses its own default instead.
    var internalId: Int? = 0
    var userImage: ByteArray? = null
    var billingAgreement: String? = null
    var savedPaymentMethods: List<PaymentMethodEntity>? = null
    // Each cleared bit marks a parameter with a default value that was read from the JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys yield -1 and are skipped together with their values, so extra fields in the
      // JSON are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null for a non-nullable property fails here, at read time, with
          // unexpectedNull. An absent key fails later with missingProperty.
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        2 -> {
          firstName = stringAdapter.fromJson(reader)
          if (firstName == null) {
            throw Util.unexpectedNull("firstName", "firstName", reader)
          }
        }
        3 -> {
          lastName = stringAdapter.fromJson(reader)
          if (lastName == null) {
            throw Util.unexpectedNull("lastName", "lastName", reader)
          }
        }
        4 -> {
          subscriberType = stringAdapter.fromJson(reader)
          if (subscriberType == null) {
            throw Util.unexpectedNull("subscriberType", "subscriberType", reader)
          }
        }
        5 -> {
          subscriberStatus = stringAdapter.fromJson(reader)
          if (subscriberStatus == null) {
            throw Util.unexpectedNull("subscriberStatus", "subscriberStatus", reader)
          }
        }
        6 -> {
          loginStatus = stringAdapter.fromJson(reader)
          if (loginStatus == null) {
            throw Util.unexpectedNull("loginStatus", "loginStatus", reader)
          }
        }
        7 -> {
          userType = stringAdapter.fromJson(reader)
          if (userType == null) {
            throw Util.unexpectedNull("userType", "userType", reader)
          }
        }
        8 -> {
          agreementStatus = stringAdapter.fromJson(reader)
          if (agreementStatus == null) {
            throw Util.unexpectedNull("agreementStatus", "agreementStatus", reader)
          }
        }
        9 -> {
          billingAccountStatus = stringAdapter.fromJson(reader)
          if (billingAccountStatus == null) {
            throw Util.unexpectedNull("billingAccountStatus", "billingAccountStatus",
                reader)
          }
        }
        10 -> {
          subscriptionPlanStatus = stringAdapter.fromJson(reader)
          if (subscriptionPlanStatus == null) {
            throw Util.unexpectedNull("subscriptionPlanStatus", "subscriptionPlanStatus",
                reader)
          }
        }
        11 -> {
          tucowsAccountStatus = stringAdapter.fromJson(reader)
          if (tucowsAccountStatus == null) {
            throw Util.unexpectedNull("tucowsAccountStatus", "tucowsAccountStatus", reader)
          }
        }
        // phoneNumber and plan are nullable but have no mask bit, so an absent key and an explicit
        // null both leave them null.
        12 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        13 -> {
          emailAddress = stringAdapter.fromJson(reader)
          if (emailAddress == null) {
            throw Util.unexpectedNull("emailAddress", "emailAddress", reader)
          }
        }
        14 -> {
          addresses = nullableListOfAddressAdapter.fromJson(reader)
          // Bit 14 matches parameter index 14. It is cleared even when the value read is null,
          // because a null that is present still overrides the default.
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> plan = nullablePlanAdapter.fromJson(reader)
        16 -> {
          altRefNum = stringAdapter.fromJson(reader)
          if (altRefNum == null) {
            throw Util.unexpectedNull("altRefNum", "altRefNum", reader)
          }
        }
        17 -> {
          internalId = intAdapter.fromJson(reader)
          if (internalId == null) {
            throw Util.unexpectedNull("internalId", "internalId", reader)
          }
            // 0x0002_0000 is bit 17, the position of internalId. It is cleared only after the null
            // check, which is why the direct path can use internalId!!.
            mask0 = mask0 and 0x0002_0000.inv()
        }
        18 -> {
          userImage = nullableByteArrayAdapter.fromJson(reader)
            // 0xfffbffff is the complement of 0x40000, so this clears bit 18 for userImage, the
            // same effect as and-ing with 0x40000.inv().
            mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          billingAgreement = stringAdapter.fromJson(reader)
          if (billingAgreement == null) {
            throw Util.unexpectedNull("billingAgreement", "billingAgreement", reader)
          }
        }
        20 -> {
            savedPaymentMethods = nullableListOfPaymentMethodEntityAdapter.fromJson(reader)
            // 0xFFEFFFFF clears bit 20, the position of savedPaymentMethods, whether the value
            // read is null or not.
            mask0 = mask0 and 0xFFEFFFFF.toInt()
        }
      }
    }
    // Consumes the closing brace so the reader sits just past this object before either
    // construction path runs.
    reader.endObject()
    // 0xFFE9BFFF is -1 with bits 14, 17, 18 and 20 cleared, so it matches only when addresses,
    // internalId, userImage and savedPaymentMethods were all present. Example: if only userImage
    // is missing, mask0 is 0xFFEDBFFF, the test fails, and the reflective path passes bit 18 set
    // so Account applies its own userImage default.
    if (mask0 == 0xFFE9BFFF.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return Account(
        id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          subscriberType = subscriberType ?: throw Util.missingProperty("subscriberType", "subscriberType", reader),
          subscriberStatus = subscriberStatus ?: throw Util.missingProperty("subscriberStatus", "subscriberStatus", reader),
          loginStatus = loginStatus ?: throw Util.missingProperty("loginStatus", "loginStatus", reader),
          userType = userType ?: throw Util.missingProperty("userType", "userType", reader),
          agreementStatus = agreementStatus ?: throw Util.missingProperty("agreementStatus", "agreementStatus", reader),
          billingAccountStatus = billingAccountStatus ?: throw Util.missingProperty("billingAccountStatus", "billingAccountStatus", reader),
          subscriptionPlanStatus = subscriptionPlanStatus ?: throw Util.missingProperty("subscriptionPlanStatus", "subscriptionPlanStatus", reader),
          tucowsAccountStatus = tucowsAccountStatus ?: throw Util.missingProperty("tucowsAccountStatus", "tucowsAccountStatus", reader),
        phoneNumber = phoneNumber,
          emailAddress = emailAddress ?: throw Util.missingProperty("emailAddress", "emailAddress", reader),
        addresses = addresses,
        plan = plan,
          altRefNum = altRefNum ?: throw Util.missingProperty("altRefNum", "altRefNum", reader),
          internalId = internalId!!,
        userImage = userImage,
          billingAgreement = billingAgreement ?: throw Util.missingProperty("billingAgreement", "billingAgreement", reader),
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
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The synthetic constructor takes the 21 properties, then mask0 as one int (a single int
      // covers up to 32 parameters), then a null marker. For each set bit it ignores the value
      // passed at that position and uses the declared default, so the placeholder 0 for internalId
      // and the nulls for absent lists or image are discarded.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          subscriberType ?: throw Util.missingProperty("subscriberType", "subscriberType", reader),
          subscriberStatus ?: throw Util.missingProperty("subscriberStatus", "subscriberStatus", reader),
          loginStatus ?: throw Util.missingProperty("loginStatus", "loginStatus", reader),
          userType ?: throw Util.missingProperty("userType", "userType", reader),
          agreementStatus ?: throw Util.missingProperty("agreementStatus", "agreementStatus", reader),
          billingAccountStatus ?: throw Util.missingProperty("billingAccountStatus", "billingAccountStatus", reader),
          subscriptionPlanStatus ?: throw Util.missingProperty("subscriptionPlanStatus", "subscriptionPlanStatus", reader),
          tucowsAccountStatus ?: throw Util.missingProperty("tucowsAccountStatus", "tucowsAccountStatus", reader),
          phoneNumber,
          emailAddress ?: throw Util.missingProperty("emailAddress", "emailAddress", reader),
          addresses,
          plan,
          altRefNum ?: throw Util.missingProperty("altRefNum", "altRefNum", reader),
          internalId,
          userImage,
          billingAgreement ?: throw Util.missingProperty("billingAgreement", "billingAgreement", reader),
          savedPaymentMethods,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Rejects a null Account rather than writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value: Account?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every property, including those that came from defaults, in the same order as the
    // options table. Nullable properties go through the nullable adapters, and whether a null name
    // and value pair is emitted depends on the writer's settings.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("subscriberType")
    stringAdapter.toJson(writer, value.subscriberType)
    writer.name("subscriberStatus")
    stringAdapter.toJson(writer, value.subscriberStatus)
    writer.name("loginStatus")
    stringAdapter.toJson(writer, value.loginStatus)
    writer.name("userType")
    stringAdapter.toJson(writer, value.userType)
    writer.name("agreementStatus")
    stringAdapter.toJson(writer, value.agreementStatus)
    writer.name("billingAccountStatus")
    stringAdapter.toJson(writer, value.billingAccountStatus)
    writer.name("subscriptionPlanStatus")
    stringAdapter.toJson(writer, value.subscriptionPlanStatus)
    writer.name("tucowsAccountStatus")
    stringAdapter.toJson(writer, value.tucowsAccountStatus)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    writer.name("emailAddress")
    stringAdapter.toJson(writer, value.emailAddress)
    writer.name("addresses")
    nullableListOfAddressAdapter.toJson(writer, value.addresses)
    writer.name("plan")
    nullablePlanAdapter.toJson(writer, value.plan)
    writer.name("altRefNum")
    stringAdapter.toJson(writer, value.altRefNum)
    writer.name("internalId")
    // internalId is a plain Int and is always written as a JSON number.
    intAdapter.toJson(writer, value.internalId)
    writer.name("userImage")
    nullableByteArrayAdapter.toJson(writer, value.userImage)
    writer.name("billingAgreement")
    stringAdapter.toJson(writer, value.billingAgreement)
    writer.name("savedPaymentMethods")
    nullableListOfPaymentMethodEntityAdapter.toJson(writer, value.savedPaymentMethods)
    writer.endObject()
  }
}
