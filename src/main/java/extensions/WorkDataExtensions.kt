package extensions

import androidx.work.Data

/** The string [key] of a work request's input, or [default] when the request has none. */
fun Data.getOrDefault(key: String, default: String): String = getString(key) ?: default
