package app

import android.content.Context
import org.koin.core.context.GlobalContext

/** The application's context, for the legacy code that reads it outside a screen. */
object AppContext {
    val context: Context get() = GlobalContext.get().get()
}
