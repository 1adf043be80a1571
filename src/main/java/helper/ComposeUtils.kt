package helper

import app.AppContext

/** Set up by the legacy voucher screens when they are made: keeps the application's context holder. */
object ComposeUtils {
    var appContext: AppContext? = null
        private set

    fun initialize(context: AppContext) {
        appContext = context
    }
}
