package b1

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Koin's scope of an Android component, as the legacy screens' R8-merged lookups ask for it (qualifier first). */
object KoinGlobal {
    class ComponentScope(val scope: Scope) {
        fun <T> get(qualifier: Qualifier?, clazz: KClass<*>, parameters: ParametersDefinition?): T =
            scope.get(clazz, qualifier, parameters)
    }

    @OptIn(KoinInternalApi::class)
    fun getScope(callbacks: ComponentCallbacks) = ComponentScope(callbacks.getKoinScope())
}
