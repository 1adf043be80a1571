package ui

/** The app's remote config, as the perks search reads its paging settings (`h_2.o(ConfigSource)`). */
object ConfigSource
