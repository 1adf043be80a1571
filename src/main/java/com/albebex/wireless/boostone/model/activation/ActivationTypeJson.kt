/*
 * States whether one activation type is permitted, and for which SIM types.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ActivationTypeJson(
    val isAllowed: Boolean,
    val allowedSimTypes: List<String>?
) {
    /**
     * The result is false whenever the type is disallowed, the list is null, or the list lacks the
     * given type.
     */
    fun isSimTypeAllowed(type: String): Boolean = isAllowed && allowedSimTypes?.contains(type) == true
}
