/*
 * Runs log uploading as a WorkManager coroutine job: it fetches PostLogsUseCase from Koin, calls
 * postLogs, and reports success once that returns.
 */
package com.albebex.wireless.boostone.data.logs

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import logs.PostLogsUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class PostLogsWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * The use case is looked up on first access inside doWork rather than at construction.
     */
    private val useCaseLazy: Lazy<PostLogsUseCase> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PostLogsUseCase>()
    }

    override suspend fun doWork(): Result {
        useCaseLazy.value.postLogs()
        return Result.success()
    }
}
