/*
 * Error response body for activation that extends BaseError with an error text, an optional code
 * and validation codes, and can turn itself into a failed ActivationResult.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonClass
import com.albebex.wireless.boostone.dataremote.model.BaseError

@JsonClass(generateAdapter = true)
class ActivationError(
   val error: String?,
   message: String?,
   correlationId: String?,
   val errorCode: String? = null,
   val validationErrorCodes: List<String>? = null,
): BaseError(message, correlationId) {
    fun toActivationResult() =
       ActivationResult(
          success = false,
          reason = error,
          errorCode = errorCode,
          validationErrorCodes = validationErrorCodes
       )
}
