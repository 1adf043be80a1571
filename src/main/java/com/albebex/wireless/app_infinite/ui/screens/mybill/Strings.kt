package com.albebex.wireless.app_infinite.ui.screens.mybill

/** Java's `String.concat`, as the bill's view lookups call it. */
internal fun String.concat(other: String): String = this + other
