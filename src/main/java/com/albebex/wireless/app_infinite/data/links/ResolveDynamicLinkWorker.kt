/*
 * Background worker that reads the "link" string from its input data, parses it into a Uri and
 * hands it to a DynamicLinkResolver obtained by Koin injection.
 */
package com.albebex.wireless.app_infinite.data.links

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import links.DynamicLinkResolver
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

/**
 * Resolves the `link` item of the worker's input data into its target,
 * using the [DynamicLinkResolver] utility.
 */
internal class ResolveDynamicLinkWorker(
    context: Context, workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    private val linkResolver: DynamicLinkResolver by inject()

    override suspend fun doWork(): Result {
        val link = inputData.getString("link")

        // A missing link skips resolution, yet the worker still reports success.
        link?.let { linkResolver.resolveDeepLink(Uri.parse(it)) }

        return Result.success()
    }

    /**
     * Injection uses the global Koin instance, so Koin must already be started before this worker
     * runs.
     */
    override fun getKoin(): Koin = GlobalContext.get()
}
