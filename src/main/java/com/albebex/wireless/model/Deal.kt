package com.albebex.wireless.model

/** A place that has deals, as the deal search lists it ("city, state"). */
data class Deal(val city: String?, val state: String?)
