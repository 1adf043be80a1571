/*
 * Runs as a background WorkManager job that sends stored logs through PostLogsUseCase, which is
 * resolved lazily from the container returned by getKoin. doWork reports success once postLogs
 * returns, and an exception from postLogs propagates out of doWork.
 */
package com.albebex.wireless.data.logz

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.common.api.defaultContainer
import component.DiComponent
import container.DiContainer
import logs.PostLogsUseCase

class PostLogsWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), DiComponent {

    private val postLogsUseCase: PostLogsUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    override suspend fun doWork(): Result {
        postLogsUseCase.postLogs()
        return Result.success()
    }

    override fun getKoin(): DiContainer = defaultContainer()
}
