package com.albebex.wireless.boostone.dataremote.model.customer

import com.squareup.moshi.JsonClass

/**
 * A customer type that keeps no fields from its JSON.
 */
@JsonClass(generateAdapter = true)
class CustomerJson
