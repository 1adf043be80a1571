/*
 * Reads and writes ActivationResult as a JSON object with the Moshi streaming API. It uses one
 * delegate adapter for each field type. fromJson tracks which optional fields were present in a
 * bitmask. When all of them arrived, it calls the normal constructor. Otherwise it calls the
 * defaults-aware constructor through reflection, and that constructor is cached after the first
 * lookup.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class ActivationResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActivationResult>() {
    /**
     * The index of each name here is the branch number that selectName returns in fromJson, so the
     * order must match the when cases; unknown names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "reason", "errorCode",
            "validationErrorCodes", "correlationId", "eligibilityCheckFailure")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "success")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "reason")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "validationErrorCodes")

    private val nullableEligibilityCheckFailureAdapter: JsonAdapter<EligibilityCheckFailure?> =
            moshi.adapter(EligibilityCheckFailure::class.java, emptySet(), "eligibilityCheckFailure")

    /**
     * Caches the reflective constructor; concurrent first calls may each look it up, and either
     * result works, so no lock is needed.
     */
    @Volatile
    private var constructorRef: Constructor<ActivationResult>? = null

    /**
     * The capacity is the exact output length: 21 characters for the prefix, 16 for the class
     * name, and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("ActivationResult").append(')') }

    override fun fromJson(reader: JsonReader): ActivationResult {
        var success: Boolean? = null
        var reason: String? = null
        var errorCode: String? = null
        var validationErrorCodes: List<String>? = null
        var correlationId: String? = null
        var eligibilityCheckFailure: EligibilityCheckFailure? = null
        // All bits start set. Bits 1 to 5 stand for reason, errorCode, validationErrorCodes,
        // correlationId and eligibilityCheckFailure. Each bit is cleared when its key appears,
        // even with a JSON null. Bit 0 stays set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for success fails here, while an absent key fails
                    // later with missingProperty.
                    success = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("success",
                            "success", reader)
                }
                1 -> {
                    reason = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1, for example -1 becomes 0xfffffffd, marking reason as supplied.
                    mask0 = mask0 and 0xfffffffd.toInt() }
                2 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt() }
                3 -> {
                    validationErrorCodes = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt() }
                4 -> {
                    correlationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt() }
                5 -> {
                    eligibilityCheckFailure = nullableEligibilityCheckFailureAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt() }
            }
        }
        reader.endObject()
        // 0xffffffc1 means bits 1 to 5 are all cleared, so every optional key was seen and no
        // defaults are needed. If the input has only success and reason, mask0 is 0xfffffffd, and
        // the else branch fills the rest with defaults.
        if (mask0 == 0xffffffc1.toInt()) {
            return ActivationResult(
                success = success ?: throw missingProperty("success", "success", reader),
                reason = reason,
                errorCode = errorCode,
                validationErrorCodes = validationErrorCodes,
                correlationId = correlationId,
                eligibilityCheckFailure = eligibilityCheckFailure
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
                    // Only the first call with a partial object does the reflective lookup; later
                    // calls reuse constructorRef.
                    if (localConstructor == null) {
                        // The parameter list mirrors the six fields plus the Int mask and the
                        // marker that Kotlin's default-argument constructor takes.
                        localConstructor = with(ActivationResult::class.java.getDeclaredConstructor(
                            Boolean::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            String::class.java,
                            EligibilityCheckFailure::class.java,
                            Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java,
                                )) {
                            constructorRef = this
                            this
                        }
                    }
            // mask0 tells the constructor which arguments to replace with their declared defaults;
            // the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                success ?: throw missingProperty("success", "success", reader),
                reason,
                errorCode,
                validationErrorCodes,
                correlationId,
                eligibilityCheckFailure,
                mask0,
                null
            )
        }
    }

    /**
     * All six names are always emitted; whether null values appear depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ActivationResult?) {
        if (value_ == null) {
            // This adapter does not accept a null value itself; callers that need null output must
            // use the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.name("validationErrorCodes")
        nullableListOfStringAdapter.toJson(writer, value_.validationErrorCodes)
        writer.name("correlationId")
        nullableStringAdapter.toJson(writer, value_.correlationId)
        writer.name("eligibilityCheckFailure")
        nullableEligibilityCheckFailureAdapter.toJson(writer, value_.eligibilityCheckFailure)
        writer.endObject()
    }
}
