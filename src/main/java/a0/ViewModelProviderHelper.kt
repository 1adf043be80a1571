package a0

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.viewmodel.resolveViewModel

/** Koin's view-model lookup as the legacy screens call it (the store given with its name, then again to use). */
@OptIn(KoinInternalApi::class)
object ViewModelProviderHelper {

    @JvmStatic
    fun resolve(
        viewModelClass: Class<out ViewModel>, checked: ViewModelStore, name: String, viewModelStore: ViewModelStore,
        extras: CreationExtras, qualifier: Qualifier?, scope: Scope, parameters: ParametersDefinition?,
    ): ViewModel = resolveViewModel(viewModelClass.kotlin, viewModelStore, null, extras, qualifier, scope, parameters)
}
