package dh

import android.content.Context
import org.koin.core.context.GlobalContext

/** The application's context, as the app's Koin holds it. */
object AppContext {
    val instance: Context get() = GlobalContext.get().get()
}
