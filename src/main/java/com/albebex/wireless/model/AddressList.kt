package com.albebex.wireless.model

import yc.r_2

@r_2(generateAdapter = true)
data class AddressList(val addresses: List<Address>)
