/*
 * Resolves a view model through Koin's resolveViewModel, using a fragment's store, creation
 * extras, qualifier, parameters and scope.
 */
package aa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import b1.KoinGlobal
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/** Koin's view model of a fragment's store, as the legacy screens' R8-merged view-model lazies ask for it. */
object KoinViewModelResolver {
    /**
     * storeName and owner are unused. The store comes from viewModelStore, the key passed is null,
     * and the Koin scope is taken from the given ComponentScope.
     */
    @Suppress("UNUSED_PARAMETER")
    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> resolve(
        viewModelClass: Class<T>,
        viewModelStore: ViewModelStore,
        storeName: String,
        owner: ViewModelStore,
        extras: CreationExtras,
        qualifier: Qualifier?,
        scope: KoinGlobal.ComponentScope,
        parameters: ParametersDefinition?,
    ): T = resolveViewModel(viewModelClass.kotlin, viewModelStore, null, extras, qualifier, scope.scope, parameters)
}
