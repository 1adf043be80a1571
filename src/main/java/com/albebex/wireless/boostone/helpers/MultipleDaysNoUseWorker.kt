/*
 * Background WorkManager job that posts a notification built from the multiple-days no-use title
 * and body strings, then reports success.
 */
package com.albebex.wireless.boostone.helpers

import notifications.NotificationHelper

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.albebex.wireless.boostone.R

class MultipleDaysNoUseWorker(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
         val title = context.getString(R.string.multiple_reminders_title)
        val message = context.getString(R.string.multiple_days_no_use_body)
        NotificationHelper.showNotification(applicationContext, title, message)

        // Success is returned unconditionally, so WorkManager never retries this work.
        return Result.success()
    }

    companion object {}
}
