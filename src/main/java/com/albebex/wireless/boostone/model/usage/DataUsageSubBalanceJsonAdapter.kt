/*
 * Converts DataUsageSubBalance to and from JSON with Moshi. fromJson walks the object once,
 * matching each name by its index in a fixed options table, reading the value with one of four
 * value adapters and skipping unknown names. A bit mask tracks which of the three parameters that
 * have defaults were actually read. When all three were read, the primary constructor is called;
 * otherwise the Kotlin defaults constructor is looked up by reflection once, cached in a volatile
 * field and given the mask. toJson writes all fifteen fields in constructor order.
 */
package com.albebex.wireless.boostone.model.usage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DataUsageSubBalanceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DataUsageSubBalance>() {
    /**
     * Order matters: selectName returns the position in this list, and the when branches in
     * fromJson are keyed by those numbers, so adding or reordering names means renumbering the
     * branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "displayKey",
            "subBalanceType",
            "unitType",
            "remainingBalance",
            "totalBalance",
            "usedBalance",
            "depletionAction",
            "renewalDate",
            "expiryDate",
            "plans",
            "boltons",
            "addons",
            "subscriptionId",
            "balanceType",
            "hotspotEnabled",
        )

    /**
     * Shared by displayKey and subscriptionId; the field name only labels errors and does not
     * limit which properties use the adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet<Annotation>(),
            "displayKey",
        )

    /**
     * One instance serves all nine nullable String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet<Annotation>(),
            "subBalanceType",
        )

    @Volatile
    private var constructorRef: Constructor<DataUsageSubBalance>? = null

    /**
     * Serves plans, boltons and addons alike, and is built for List<PlanDetails> so each element
     * goes through the PlanDetails adapter Moshi supplies.
     */
    private val nullableListOfPlanDetailsAdapter: JsonAdapter<List<PlanDetails>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PlanDetails::class.java,
            ),
            emptySet<Annotation>(),
            "plans",
        )

    /**
     * Uses the boxed Boolean type so a null hotspotEnabled can be read and written.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet<Annotation>(),
            "hotspotEnabled",
        )

    override fun fromJson(reader: JsonReader): DataUsageSubBalance {
        var displayKey: String? = null
        // Properties with no default are nullable, so when their names are absent they are passed
        // on as null; no name in the object is required.
        var subBalanceType: String? = null
        var remainingBalance: String? = null
        var totalBalance: String? = null
        var usedBalance: String? = null
        var unitType: String? = null

       var renewalDate: String? = null
        var expiryDate: String? = null
        var depletionAction: String? = null
        var plans: List<PlanDetails>? = null
        var boltons: List<PlanDetails>? = null
        var addons: List<PlanDetails>? = null
        var subscriptionId: String? = null
        var balanceType: String? = null
        var hotspotEnabled: Boolean? = null
        // Starts with every bit set, and reading a defaulted parameter clears the bit at its
        // constructor position: displayKey 0, unitType 2, subscriptionId 12.
        var mask0: Int
        mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for displayKey throws through Util.unexpectedNull instead of falling
                // back to the empty default; only a missing name gets the default.
                0 -> {
                    displayKey =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "displayKey",
                                "displayKey",
                                reader,
                            )
                    mask0 = mask0 and 0x01.inv() // cleared bit 0 means value present
                }

                1 -> {
                    subBalanceType = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    unitType = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so unitType becomes null rather
                    // than the "GB" default.
                    mask0 = mask0 and 0x04.inv() // cleared bit 2 means value present
                }

                3 -> {
                    remainingBalance = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    totalBalance = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    usedBalance = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    depletionAction = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    renewalDate = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    expiryDate = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    plans = nullableListOfPlanDetailsAdapter.fromJson(reader)
                }

                10 -> {
                    boltons = nullableListOfPlanDetailsAdapter.fromJson(reader)
                }

                11 -> {
                    addons = nullableListOfPlanDetailsAdapter.fromJson(reader)
                }

                // The same rule as displayKey applies: null throws, and a missing name gives the
                // empty default.
                12 -> {
                    subscriptionId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "subscriptionId",
                                "subscriptionId",
                                reader,
                            )
                    mask0 = mask0 and 0x1000.inv() // cleared bit 12 means value present
                }

                13 -> {
                    balanceType = nullableStringAdapter.fromJson(reader)
                }

                14 -> {
                    hotspotEnabled = nullableBooleanAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed to pass over an unknown entry: skipName drops the name
                    // and skipValue drops its value, nested content included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFEFFA is all ones with bits 0, 2 and 12 cleared, so this branch runs only when all
        // three defaulted parameters were read. Example: JSON with displayKey and subscriptionId
        // but no unitType leaves the mask at 0xFFFFEFFE, takes the reflective path, and unitType
        // gets "GB".
        return if (mask0 == 0xFFFFEFFA.toInt()) {
            // All parameters have non-default values, so call the constructor directly
            DataUsageSubBalance(
                displayKey as String,
                subBalanceType,
                unitType,
                remainingBalance,
                totalBalance,
                usedBalance,
                depletionAction,
                renewalDate,
                expiryDate,
                plans,
                boltons,
                addons,
                subscriptionId as String,
                balanceType,
                hotspotEnabled,
            )
        } else {
            // Some parameters have default values, so invoke the constructor with mask and DefaultConstructorMarker
            val localConstructor =
                constructorRef ?: DataUsageSubBalance::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Set bits in the mask tell this constructor which arguments to replace with their
            // defaults, so the null held for an absent defaulted parameter never reaches the
            // property.
            localConstructor.newInstance(
                displayKey,
                subBalanceType,
                unitType,
                remainingBalance,
                totalBalance,
                usedBalance,
                depletionAction,
                renewalDate,
                expiryDate,
                plans,
                boltons,
                addons,
                subscriptionId,
                balanceType,
                hotspotEnabled,
                mask0,
                null, // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DataUsageSubBalance?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes every property whatever its value; nullable ones reach the writer as JSON nulls,
        // and whether those are emitted depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("displayKey")
        stringAdapter.toJson(writer, value_.displayKey)
        writer.name("subBalanceType")
        nullableStringAdapter.toJson(writer, value_.subBalanceType)
        writer.name("unitType")
        nullableStringAdapter.toJson(writer, value_.unitType)
        writer.name("remainingBalance")
        nullableStringAdapter.toJson(writer, value_.remainingBalance)
        writer.name("totalBalance")
        nullableStringAdapter.toJson(writer, value_.totalBalance)
        writer.name("usedBalance")
        nullableStringAdapter.toJson(writer, value_.usedBalance)
        writer.name("depletionAction")
        nullableStringAdapter.toJson(writer, value_.depletionAction)
        writer.name("renewalDate")
        nullableStringAdapter.toJson(writer, value_.renewalDate)
        writer.name("expiryDate")
        nullableStringAdapter.toJson(writer, value_.expiryDate)
        writer.name("plans")
        nullableListOfPlanDetailsAdapter.toJson(writer, value_.plans)
        writer.name("boltons")
        nullableListOfPlanDetailsAdapter.toJson(writer, value_.boltons)
        writer.name("addons")
        nullableListOfPlanDetailsAdapter.toJson(writer, value_.addons)
        writer.name("subscriptionId")
        stringAdapter.toJson(writer, value_.subscriptionId)
        writer.name("balanceType")
        nullableStringAdapter.toJson(writer, value_.balanceType)
        writer.name("hotspotEnabled")
        nullableBooleanAdapter.toJson(writer, value_.hotspotEnabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DataUsageSubBalance)"
}
