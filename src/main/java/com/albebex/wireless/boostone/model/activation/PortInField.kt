package com.albebex.wireless.boostone.model.activation

/** A port-in detail that the server can refuse as not matching the account at the old carrier. */
enum class PortInField { PHONE, ZIP_CODE, NAME, ADDRESS, ACCOUNT_NUMBER, PIN_NUMBER }
