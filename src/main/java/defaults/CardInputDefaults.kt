package defaults

/** The card input's starting value of a field. */
object CardInputDefaults {
    const val defaultValue = ""
}
