package com.albebex.wireless.webinterface

import yc.r_2

@r_2(generateAdapter = true)
class StatusDetails(
        val state: String,
        val reasonCode: String?,
        val reasonDescription: String?
)
