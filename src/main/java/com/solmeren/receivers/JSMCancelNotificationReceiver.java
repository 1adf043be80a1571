/*
 * Turns a broadcast about a dismissed notification into a "dismiss" event and hands it to
 * PushNotificationEventsWorker through WorkManager. The campaign, step and creative ids from the
 * intent become the worker's input. The shared constraints hold the work until a network is
 * connected. The receiver then removes the notification by tag "JSM_notification" and its id. It
 * relies on InitProvider.appContext being set before any broadcast arrives.
 */
package com.solmeren.receivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solmeren.api.requests.workers.PushNotificationEventsWorker;
import com.solmeren.initialization.InitProvider;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class JSMCancelNotificationReceiver extends BroadcastReceiver {

	// Constraints applied to the dismiss event request
	public static final Constraints constraints;

	static {
		Constraints.Builder constraintsBuilder = new Constraints.Builder();
		constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
		constraints = constraintsBuilder.build();
	}

	@Override
	public final void onReceive(Context context, Intent cancelNotificationIntent) {
		// A missing extra yields 0, so cancel then targets id 0 under the tag.
		int notificationId = cancelNotificationIntent.getIntExtra("jsmNotificationId", 0);
		cancelNotificationIntent.getStringExtra("jsmCiid");

		Data.Builder builder = new Data.Builder();
		// Each id is copied only when the intent carries it, so absent ids are left out of the
		// worker's input.
		if (cancelNotificationIntent.hasExtra("jsm_campaign_id")) {
			builder.putString("jsm_campaign_id", cancelNotificationIntent.getStringExtra("jsm_campaign_id"));
		}

		if (cancelNotificationIntent.hasExtra("jsm_step_id")) {
			builder.putString("jsm_step_id", cancelNotificationIntent.getStringExtra("jsm_step_id"));
		}

		if (cancelNotificationIntent.hasExtra("jsm_creative_id")) {
			builder.putString("jsm_creative_id", cancelNotificationIntent.getStringExtra("jsm_creative_id"));
		}

		builder.putString("event", "dismiss");
		Data data = builder.build();
		OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(PushNotificationEventsWorker.class);
		requestBuilder.setInputData(data);
		OneTimeWorkRequest notificationEventWorkRequest = requestBuilder.setConstraints(constraints).build();

		WorkManager.getInstance(InitProvider.appContext).enqueue(notificationEventWorkRequest);

		NotificationManager notificationManager = (NotificationManager) InitProvider.appContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

		// Enqueueing happens first, so the event is still queued if cancelling fails; any failure
		// is printed and swallowed.
		try {
			notificationManager.cancel("JSM_notification", notificationId);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
