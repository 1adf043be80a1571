/*
 * Converts a BillDetails value to and from a JSON object with fifteen named keys, handing each
 * value to a per-type adapter fetched once from the Moshi instance when this adapter is built.
 * fromJson reads keys in whatever order they arrive, matches each against a fixed name table by
 * index, and keeps results in local variables. It builds BillDetails only after the closing brace,
 * so required keys are checked at the end rather than as they are read. toJson writes the same
 * fifteen keys back in table order, so output from toJson can be read by fromJson.
 */
package com.albebex.wireless.boostone.model.bill

import com.albebex.wireless.boostone.dataremote.model.AmountJson
import com.albebex.wireless.boostone.model.Taxes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

/**
 * Keeps no per-read state, because all parsing state lives in locals of fromJson; the fields are
 * the delegate adapters Moshi resolves for each value type.
 */
internal class BillDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BillDetails>() {

    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for
     * "accountId", 14 for "discounts" and -1 for any other key, so adding or reordering a name
     * means renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "accountId",
            "accountStatus",
            "autopayEnabled",
            "billBreakdown",
            "billTotal",
            "billSubtotal",
            "billingDate",
            "currentBillCycle",
            "nextBillCycle",
            "surcharges",
            "taxes",
            "applicableFunds",
            "autopayDiscount",
            "autopayDiscountPending",
            "discounts",
        )

    /**
     * Shared by accountId and accountStatus; neither key may hold JSON null, and fromJson enforces
     * that with unexpectedNull after this adapter returns.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "accountId")
    /**
     * Uses the boxed Boolean type, so a JSON null or an absent key leaves autopayEnabled and
     * autopayDiscountPending as null instead of failing the read.
     */
    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "autopayEnabled")
    private val nullableListOfBillBreakdownAdapter = moshi.adapter<List<BillBreakdown>?>(
        Types.newParameterizedType(List::class.java, BillBreakdown::class.java),
        emptySet(),
        "billBreakdown",
    )
    /**
     * Reused for billTotal, billSubtotal and autopayDiscount, all of which accept null.
     */
    private val nullableAmountJsonAdapter =
        moshi.adapter<AmountJson?>(AmountJson::class.java, emptySet(), "billTotal")
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "billingDate")
    private val nullableBillCycleAdapter =
        moshi.adapter<BillCycle?>(BillCycle::class.java, emptySet(), "currentBillCycle")
    private val nullableTaxesAdapter =
        moshi.adapter<Taxes?>(Taxes::class.java, emptySet(), "surcharges")
    /**
     * Same AmountJson type as nullableAmountJsonAdapter, but used only for applicableFunds, whose
     * null value fromJson rejects.
     */
    private val amountJsonAdapter =
        moshi.adapter<AmountJson>(AmountJson::class.java, emptySet(), "applicableFunds")
    /**
     * Reads the "discounts" key into the rawDiscounts constructor parameter; because the property
     * and JSON names differ, the error calls pass both.
     */
    private val discountsAdapter =
        moshi.adapter<Discounts>(Discounts::class.java, emptySet(), "rawDiscounts")

    @Volatile
    private var constructorRef: Constructor<BillDetails>? = null

    override fun fromJson(reader: JsonReader): BillDetails {
        reader.beginObject()

        // Each local starts null, so after the loop null means the key was absent or, for nullable
        // fields, explicitly null; the two cases are not told apart.
        var accountId: String? = null
        var accountStatus: String? = null
        var autopayEnabled: Boolean? = null
        var billBreakdown: List<BillBreakdown>? = null
        var billTotal: AmountJson? = null
        var billSubtotal: AmountJson? = null
        var billingDate: String? = null
        var currentBillCycle: BillCycle? = null
        var nextBillCycle: BillCycle? = null
        var surcharges: Taxes? = null
        var taxes: Taxes? = null
        var applicableFunds: AmountJson? = null
        var autopayDiscount: AmountJson? = null
        var autopayDiscountPending: Boolean? = null
        var discounts: Discounts? = null

        // A key repeated in the JSON is read again and overwrites the earlier local, so the last
        // occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null accountId fails here with unexpectedNull, before the rest of
                // the object is read.
                0 -> accountId = stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "accountId", "accountId", reader,
                    )
                1 -> accountStatus = stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "accountStatus", "accountStatus", reader,
                    )
                2 -> autopayEnabled = nullableBooleanAdapter.fromJson(reader)
                3 -> billBreakdown = nullableListOfBillBreakdownAdapter.fromJson(reader)
                4 -> billTotal = nullableAmountJsonAdapter.fromJson(reader)
                5 -> billSubtotal = nullableAmountJsonAdapter.fromJson(reader)
                6 -> billingDate = nullableStringAdapter.fromJson(reader)
                7 -> currentBillCycle = nullableBillCycleAdapter.fromJson(reader)
                8 -> nextBillCycle = nullableBillCycleAdapter.fromJson(reader)
                9 -> surcharges = nullableTaxesAdapter.fromJson(reader)
                10 -> taxes = nullableTaxesAdapter.fromJson(reader)
                11 -> applicableFunds = amountJsonAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "applicableFunds", "applicableFunds", reader,
                    )
                12 -> autopayDiscount = nullableAmountJsonAdapter.fromJson(reader)
                13 -> autopayDiscountPending = nullableBooleanAdapter.fromJson(reader)
                14 -> discounts = discountsAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "rawDiscounts", "discounts", reader,
                    )
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it is skipped before its
                    // value; skipValue drops the whole value, nested objects and arrays included.
                    // Example: {"accountId":"A1","promo":{"x":1}} skips "promo" and its object,
                    // then goes on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Required keys are checked only after the object is closed. A missing accountId,
        // accountStatus, applicableFunds or discounts raises missingProperty for the first absent
        // one, in constructor argument order, so an object with only accountId reports
        // accountStatus.
        reader.endObject()

        // The remaining constructor parameters keep their default values.
        val instance = BillDetails(
            accountId = accountId
                ?: throw com.squareup.moshi.internal.Util.missingProperty(
                    "accountId", "accountId", reader,
                ),
            accountStatus = accountStatus
                ?: throw com.squareup.moshi.internal.Util.missingProperty(
                    "accountStatus", "accountStatus", reader,
                ),
            autopayEnabled = autopayEnabled,
            billBreakdown = billBreakdown,
            billTotal = billTotal,
            billSubtotal = billSubtotal,
            billingDate = billingDate,
            currentBillCycle = currentBillCycle,
            nextBillCycle = nextBillCycle,
            surcharges = surcharges,
            taxes = taxes,
            applicableFunds = applicableFunds
                ?: throw com.squareup.moshi.internal.Util.missingProperty(
                    "applicableFunds", "applicableFunds", reader,
                ),
            autopayDiscount = autopayDiscount,
            autopayDiscountPending = autopayDiscountPending,
            rawDiscounts = discounts
                ?: throw com.squareup.moshi.internal.Util.missingProperty(
                    "rawDiscounts", "discounts", reader,
                ),
        )

        // Nullable fields that were absent stay null in the returned instance rather than taking
        // any constructor default.
        return instance
    }

    /**
     * Writes every key on each call, in the same order as the options table. Nullable properties
     * are passed through as null, and whether such a key is then emitted depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: BillDetails?) {
        // A null BillDetails is refused rather than written as JSON null; wrapping this adapter
        // with nullSafe() handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("accountId")
        stringAdapter.toJson(writer, value.accountId)

        writer.name("accountStatus")
        stringAdapter.toJson(writer, value.accountStatus)

        writer.name("autopayEnabled")
        nullableBooleanAdapter.toJson(writer, value.autopayEnabled)

        writer.name("billBreakdown")
        nullableListOfBillBreakdownAdapter.toJson(writer, value.billBreakdown)

        writer.name("billTotal")
        nullableAmountJsonAdapter.toJson(writer, value.billTotal)

        writer.name("billSubtotal")
        nullableAmountJsonAdapter.toJson(writer, value.billSubtotal)

        writer.name("billingDate")
        nullableStringAdapter.toJson(writer, value.billingDate)

        writer.name("currentBillCycle")
        nullableBillCycleAdapter.toJson(writer, value.currentBillCycle)

        writer.name("nextBillCycle")
        nullableBillCycleAdapter.toJson(writer, value.nextBillCycle)

        writer.name("surcharges")
        nullableTaxesAdapter.toJson(writer, value.surcharges)

        writer.name("taxes")
        nullableTaxesAdapter.toJson(writer, value.taxes)

        writer.name("applicableFunds")
        amountJsonAdapter.toJson(writer, value.applicableFunds)

        writer.name("autopayDiscount")
        nullableAmountJsonAdapter.toJson(writer, value.autopayDiscount)

        writer.name("autopayDiscountPending")
        nullableBooleanAdapter.toJson(writer, value.autopayDiscountPending)

        // The rawDiscounts property goes out under the "discounts" key, the same key fromJson
        // reads, so a round trip keeps the value.
        writer.name("discounts")
        discountsAdapter.toJson(writer, value.rawDiscounts)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BillDetails)"
}
