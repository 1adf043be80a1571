/*
 * WorkManager job that refreshes city and state data through a CityStateService taken from Koin.
 * It reports success once refresh returns.
 */
package com.albebex.wireless.workers

import aa.CityStateService
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCityStateWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams), KoinComponent {

    override fun doWork(): Result {
        // Resolved from Koin lazily, on this first use.
        val service by inject<CityStateService>()
        service.refresh()
        return Result.success()
    }
}
