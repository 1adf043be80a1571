/*
 * Holds a token, a reference id, a nested billing address and a type that defaults to "token";
 * @JsonClass asks Moshi codegen to generate adapters for both classes.
 */
package com.albebex.wireless.boostone.dataremote.model.payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentRiskAssessmentRequestJson(
  val token: String,
  val referenceId: String,
  val billingAddress: BillingAddressJson,
  val type: String = "token"
) {
  @JsonClass(generateAdapter = true)
  class BillingAddressJson(
    val firstName: String,
    val lastName: String,
    val line1: String,
    val line2: String?,
    val city: String,
    val state: String,
    val zip: String
  )
}
