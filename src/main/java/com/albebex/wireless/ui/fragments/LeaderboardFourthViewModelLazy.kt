/*
 * Builds a ChallengeTemplateBody when invoked by passing ViewModelProviderHelper.createViewModel
 * the store of the owner from storeProducer, the fragment's default creation extras and the
 * fragment's scope from KoinContext.
 */
package com.albebex.wireless.ui.fragments

import viewmodelprovider.ViewModelProviderHelper
import injection.KoinContext
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import viewmodels.ChallengeTemplateBody
import kotlin.jvm.internal.Lambda

class LeaderboardFourthViewModelLazy(
    private val fragment: Fragment,
    private val storeProducer: Function0<ViewModelStoreOwner>
) : Lambda<ChallengeTemplateBody>(0), () -> ChallengeTemplateBody {

    override fun invoke(): ChallengeTemplateBody {
        // The owner is fetched fresh on each invoke, so the store always matches what
        // storeProducer returns at call time.
        val viewModelStore = storeProducer.invoke().viewModelStore
        return ViewModelProviderHelper.createViewModel(
            ChallengeTemplateBody::class.java,
            viewModelStore,
            "viewModelStore",
            viewModelStore,
            fragment.defaultViewModelCreationExtras,
            null,
            KoinContext.getKoinScope(fragment),
            null
        )
    }
}
