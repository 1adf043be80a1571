package format

import java.util.Locale

/** A dollar value of coins, as "$12.50". */
fun Double.formatCoins(): String = String.format(Locale.US, "$%.2f", this)

/** A dollar value of coins without the sign, as "12.50". */
fun Double.formatCoinsPlain(): String = String.format(Locale.US, "%.2f", this)
