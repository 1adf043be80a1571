/*
 * Resolves a UserProfile from the scope KoinContext returns for the held ComponentCallbacks,
 * passing no qualifier and no parameters.
 */
package com.albebex.wireless.ui.fragments

import injection.KoinContext
import android.content.ComponentCallbacks
import account.UserProfile
import kotlin.jvm.internal.Lambda

class LeaderboardKoinLazySecond(
    private val callbacks: ComponentCallbacks
) : Lambda<UserProfile>(0), () -> UserProfile {

    override fun invoke(): UserProfile {
        return KoinContext.getKoinScope(callbacks).get(UserProfile::class, null, null)
    }
}
