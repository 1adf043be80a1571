package com.albebex.wireless.boostone.dataremote.model

import com.squareup.moshi.JsonClass

/**
 * An empty type for a JSON links object; no fields are read into it.
 */
@JsonClass(generateAdapter = true)
class LinksJson
