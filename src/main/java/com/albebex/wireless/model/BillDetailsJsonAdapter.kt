/*
 * Converts BillDetails values to and from JSON objects with Moshi, passing each field to a
 * delegate adapter built once from the supplied Moshi instance. fromJson matches each key against
 * a fixed options table and keeps the values in locals. It also records in a bitmask which
 * defaulted parameters were present. It then builds the object through either the primary
 * constructor or a reflected defaults constructor, which is cached in constructorRef. toJson
 * writes all fourteen keys in a fixed order. The options indices, the when branches and the
 * constructor argument order must stay aligned.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BillDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<BillDetails>() {

    /**
     * The position of a name in this table is the index selectName returns, so _internalId is 0
     * and timestamp is 13. The when branches in fromJson depend on these positions, so reordering
     * or inserting a name would send values to the wrong locals.
     */
    private val options = JsonReader.Options.of("_internalId", "accountId", "accountStatus", "autopayEnabled", "billBreakdown", "billTotal", "billSubtotal", "billingDate", "currentBillCycle", "nextBillCycle", "surcharges", "taxes", "applicableFunds", "timestamp")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "_internalId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "autopayEnabled")

    private val nullableListOfBillBreakdownAdapter: JsonAdapter<List<BillBreakdown>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BillBreakdown::class.java), emptySet(), "billBreakdown")

    /**
     * Shared by billTotal and billSubtotal. In the same way, stringAdapter serves accountId and
     * accountStatus, and nullableTaxesAdapter serves both surcharges and taxes.
     */
    private val nullableAmountAdapter: JsonAdapter<Amount?> = moshi.adapter(Amount::class.java, emptySet(), "billTotal")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "billingDate")

    private val nullableBillCycleAdapter: JsonAdapter<BillCycle?> = moshi.adapter(BillCycle::class.java, emptySet(), "currentBillCycle")

    private val nullableTaxesAdapter: JsonAdapter<Taxes?> = moshi.adapter(Taxes::class.java, emptySet(), "surcharges")

    /**
     * Non-null Amount delegate for applicableFunds, so fromJson rejects a JSON null for that key
     * instead of storing it.
     */
    private val amountAdapter: JsonAdapter<Amount> = moshi.adapter(Amount::class.java, emptySet(), "applicableFunds")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

    @Volatile
    private var constructorRef: Constructor<BillDetails>? = null

    override fun fromJson(reader: JsonReader): BillDetails {
        // _internalId and timestamp start at 0 rather than null because their constructor
        // parameters are primitives. When either key is absent, the 0 is passed to the defaults
        // constructor only as a placeholder, and the constructor substitutes the declared default
        // because that parameter's mask bit is still set.
        var _internalId: Int? = 0
        var accountId: String? = null
        var accountStatus: String? = null
        var autopayEnabled: Boolean? = null
        var billBreakdown: List<BillBreakdown>? = null
        var billTotal: Amount? = null
        var billSubtotal: Amount? = null
        var billingDate: String? = null
        var currentBillCycle: BillCycle? = null
        var nextBillCycle: BillCycle? = null
        var surcharges: Taxes? = null
        var taxes: Taxes? = null
        var applicableFunds: Amount? = null
        var timestamp: Long? = 0
        // A set bit i means that constructor parameter i still needs its default. Starting from -1
        // sets every bit, and only bit 0 (_internalId) and bit 13 (timestamp) are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _internalId = intAdapter.fromJson(reader)
                    if (_internalId == null) {
                        throw Util.unexpectedNull("_internalId", "_internalId", reader)
                    }
                    mask0 = (mask0 and 0x00000001.inv())
                }
                // An explicit JSON null for a required string fails at once with unexpectedNull.
                // An absent key leaves the local null and fails later with missingProperty when
                // the object is built. A repeated key overwrites the earlier value.
                1 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                2 -> accountStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountStatus", "accountStatus", reader)
                // Nullable fields treat JSON null and an absent key the same way, and the value
                // stays null in both cases.
                3 -> autopayEnabled = nullableBooleanAdapter.fromJson(reader)
                4 -> billBreakdown = nullableListOfBillBreakdownAdapter.fromJson(reader)
                5 -> billTotal = nullableAmountAdapter.fromJson(reader)
                6 -> billSubtotal = nullableAmountAdapter.fromJson(reader)
                7 -> billingDate = nullableStringAdapter.fromJson(reader)
                8 -> currentBillCycle = nullableBillCycleAdapter.fromJson(reader)
                9 -> nextBillCycle = nullableBillCycleAdapter.fromJson(reader)
                10 -> surcharges = nullableTaxesAdapter.fromJson(reader)
                11 -> taxes = nullableTaxesAdapter.fromJson(reader)
                12 -> applicableFunds = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applicableFunds", "applicableFunds", reader)
                13 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                    mask0 = (mask0 and 0x2000.inv())
                }
            }
        }
        reader.endObject()
        // -8194 is -1 with bits 0 and 13 cleared (-1 - 1 - 8192), meaning both _internalId and
        // timestamp were read. For example, a payload without timestamp leaves mask0 at -2 and
        // takes the reflective branch.
        if (mask0 == -8194) {
            // All parameters with defaults were read, so the primary constructor is called directly.
            return BillDetails(
                    _internalId!!,
                    accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                    accountStatus ?: throw Util.missingProperty("accountStatus", "accountStatus", reader),
                    autopayEnabled,
                    billBreakdown,
                    billTotal,
                    billSubtotal,
                    billingDate,
                    currentBillCycle,
                    nextBillCycle,
                    surcharges,
                    taxes,
                    applicableFunds ?: throw Util.missingProperty("applicableFunds", "applicableFunds", reader),
                    timestamp!!)
        } else {
            // Some defaults are still needed, so the synthetic defaults constructor is used.
            var localConstructorRef = constructorRef
            // The types must exactly match the defaults constructor: the fourteen declared
            // parameter types in order, then an Int for the mask, then the marker type. Any
            // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            if (localConstructorRef == null) {
                @Suppress("UNCHECKED_CAST")
                localConstructorRef = BillDetails::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType, String::class.java,
                        String::class.java, java.lang.Boolean::class.java,
                        kotlin.collections.MutableList::class.java, Amount::class.java,
                        Amount::class.java, String::class.java, BillCycle::class.java,
                        BillCycle::class.java, Taxes::class.java, Taxes::class.java,
                        Amount::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructorRef
            }
            // The trailing null fills the marker parameter, and mask0 tells the constructor which
            // of the passed values to replace with defaults. Required properties are still checked
            // here, before the constructor is invoked.
            return localConstructorRef.newInstance(
                    _internalId,
                    accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                    accountStatus ?: throw Util.missingProperty("accountStatus", "accountStatus", reader),
                    autopayEnabled,
                    billBreakdown,
                    billTotal,
                    billSubtotal,
                    billingDate,
                    currentBillCycle,
                    nextBillCycle,
                    surcharges,
                    taxes,
                    applicableFunds ?: throw Util.missingProperty("applicableFunds", "applicableFunds", reader),
                    timestamp,
                    mask0,
                    null)
        }
    }

    /**
     * A null BillDetails is refused outright. Writing a null needs the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: BillDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written under its key in declaration order. Whether null-valued
        // optional fields appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("_internalId")
        intAdapter.toJson(writer, value_._internalId)
        writer.name("accountId")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("accountStatus")
        stringAdapter.toJson(writer, value_.accountStatus)
        writer.name("autopayEnabled")
        nullableBooleanAdapter.toJson(writer, value_.autopayEnabled)
        writer.name("billBreakdown")
        nullableListOfBillBreakdownAdapter.toJson(writer, value_.billBreakdown)
        writer.name("billTotal")
        nullableAmountAdapter.toJson(writer, value_.billTotal)
        writer.name("billSubtotal")
        nullableAmountAdapter.toJson(writer, value_.billSubtotal)
        writer.name("billingDate")
        nullableStringAdapter.toJson(writer, value_.billingDate)
        writer.name("currentBillCycle")
        nullableBillCycleAdapter.toJson(writer, value_.currentBillCycle)
        writer.name("nextBillCycle")
        nullableBillCycleAdapter.toJson(writer, value_.nextBillCycle)
        writer.name("surcharges")
        nullableTaxesAdapter.toJson(writer, value_.surcharges)
        writer.name("taxes")
        nullableTaxesAdapter.toJson(writer, value_.taxes)
        writer.name("applicableFunds")
        amountAdapter.toJson(writer, value_.applicableFunds)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "BillDetails" + ")").toString()
}
