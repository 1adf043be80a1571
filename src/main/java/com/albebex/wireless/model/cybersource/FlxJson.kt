package com.albebex.wireless.model.cybersource

import yc.r_2

@r_2(generateAdapter = true)
class FlxJson(
    val jwk: JwkJson
)
