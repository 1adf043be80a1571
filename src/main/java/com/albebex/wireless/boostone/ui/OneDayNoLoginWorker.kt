/*
 * Posts one notification with the one-day-no-login title and body strings each time WorkManager
 * runs this worker, then returns success so the work is not retried.
 */
package com.albebex.wireless.boostone.ui

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.albebex.wireless.boostone.presentation.R
import notifications.showNotification

class OneDayNoLoginWorker(
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {
    override fun doWork(): Result {
        showNotification(
            applicationContext,
            context.getString(R.string.one_day_no_login_notification_title),
            context.getString(R.string.one_day_no_login_notification_body),
        )
        return Result.success()
    }

    companion object
}
