package com.albebex.wireless.boostone.model.cybersource

import Qd.JsonClass

@JsonClass(generateAdapter = true)
class FlxJson(
    val jwk: JwkJson,
)
