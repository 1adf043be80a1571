package di

import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Koin's definitions for code that is not a Koin component. */
object ServiceLocator {
    fun get(type: Class<*>, qualifier: Qualifier?, parameters: ParametersHolder?): Any =
        GlobalContext.get().get(type.kotlin, qualifier) { parameters ?: org.koin.core.parameter.emptyParametersHolder() }
}
