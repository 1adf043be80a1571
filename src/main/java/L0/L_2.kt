package L0

/** The screens that the home tabs lead to. */
enum class L_2 { f, g, h, i, j }
