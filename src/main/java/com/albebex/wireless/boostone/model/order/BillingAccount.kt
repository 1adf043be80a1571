/*
 * Holds one billing account as Moshi reads and writes it. Only id is required; every other field
 * is nullable, so a JSON object that lacks them still parses.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BillingAccount(val id: String, val autoPay: Boolean?, val billToContactEmail: String?, val autoPayPaymentMethodId: String?,
                          val billToContactLast: String?, val billToContactFirst: String?, val billToContactPhone: String?,
                          val billToAddress1: String?, val billToCity: String?, val billToState: String?, val billToZip: String?,
                          val billToCountry: String?, val billingDate: String?)
