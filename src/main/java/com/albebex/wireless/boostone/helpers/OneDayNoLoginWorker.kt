/*
 * Background WorkManager job that posts a notification built from the single-reminder title and
 * the one-day no-activity body strings, then reports success.
 */
package com.albebex.wireless.boostone.helpers

import notifications.NotificationHelper

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.albebex.wireless.boostone.R

class OneDayNoLoginWorker(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val title = context.getString(R.string.single_reminder_title)
        val message = context.getString(R.string.one_day_no_activity_after_login_body)
        NotificationHelper.showNotification(applicationContext, title, message)

        // Success is returned unconditionally, so WorkManager never retries this work.
        return Result.success()
    }

    companion object {}
}
