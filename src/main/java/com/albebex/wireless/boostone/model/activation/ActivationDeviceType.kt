package com.albebex.wireless.boostone.model.activation

/** The operating system of the phone being activated. */
enum class ActivationDeviceType {
    ANDROID,
    IOS;

    companion object {
        fun parse(manufacturer: String?): ActivationDeviceType = if (manufacturer.equals("Apple", ignoreCase = true)) IOS else ANDROID
    }
}
