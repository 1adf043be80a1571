package com.albebex.wireless.model

import moshi.JsonClass

@JsonClass(generateAdapter = true)
class AccessTokenPayload(val username: String)
