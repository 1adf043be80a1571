/*
 * Holds the outcome of an activation request, with optional failure details, and can merge its
 * error codes into one list.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivationResult(
    val success: Boolean,
    val reason: String? = null,
    val errorCode: String? = null,
    val validationErrorCodes: List<String>? = null,
    val correlationId: String? = null,
    val eligibilityCheckFailure: EligibilityCheckFailure? = null
) {
    /**
     * Built once, on first read: a non-empty errorCode comes first, then every validation code in
     * order; with neither present the list is empty.
     */
    val allErrors: List<String> by lazy {
        val errors = mutableListOf<String>()
        errorCode?.takeIf { it.isNotEmpty() }?.let { errors.add(it) }
        validationErrorCodes?.let { errors.addAll(it) }
        errors
    }
}
