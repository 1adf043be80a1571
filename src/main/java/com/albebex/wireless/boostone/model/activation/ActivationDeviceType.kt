package com.albebex.wireless.boostone.model.activation

/** The make of the phone being activated, for the eSIM install steps of that make. */
enum class ActivationDeviceType {
    APPLE,
    PIXEL,
    MOTOROLA,
    CELERO,
    SAMSUNG,
    OTHER_ANDROID;

    companion object {
        /** The type of [manufacturer] as the IMEI check names it ("Apple", "Google", ...). */
        fun parse(manufacturer: String?): ActivationDeviceType = when (manufacturer?.lowercase()) {
            "apple" -> APPLE
            "google" -> PIXEL
            "motorola" -> MOTOROLA
            "celero" -> CELERO
            "samsung" -> SAMSUNG
            else -> OTHER_ANDROID
        }
    }
}
