package com.solmeren.receivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solmeren.api.requests.workers.PushNotificationEventsWorker;
import com.solmeren.initialization.InitProvider;

import d4.b0_2;
import d4.d0_2;
import d4.f_2;
import d4.i_2;
import d4.l_2;
import d4.m0_2;
import d4.m_2;

import e4.q0_2;

public class JSMCancelNotificationReceiver extends BroadcastReceiver {

	// Constraints applied to the dismiss event request
	public static final i_2 constraints;

	static {
		f_2 constraintsBuilder = new f_2();
		constraintsBuilder.a = 2;
		constraints = constraintsBuilder.a();
	}

	@Override
	public final void onReceive(Context context, Intent cancelNotificationIntent) {
		int notificationId = cancelNotificationIntent.getIntExtra("jsmNotificationId", 0);
		cancelNotificationIntent.getStringExtra("jsmCiid");

		l_2 builder = new l_2();
		if (cancelNotificationIntent.hasExtra("jsm_campaign_id")) {
			builder.d("jsm_campaign_id", cancelNotificationIntent.getStringExtra("jsm_campaign_id"));
		}

		if (cancelNotificationIntent.hasExtra("jsm_step_id")) {
			builder.d("jsm_step_id", cancelNotificationIntent.getStringExtra("jsm_step_id"));
		}

		if (cancelNotificationIntent.hasExtra("jsm_creative_id")) {
			builder.d("jsm_creative_id", cancelNotificationIntent.getStringExtra("jsm_creative_id"));
		}

		builder.d("event", "dismiss");
		m_2 data = builder.a();
		m0_2 requestBuilder = new b0_2(PushNotificationEventsWorker.class);
		requestBuilder.b.e = data;
		d0_2 notificationEventWorkRequest = requestBuilder.b(constraints).a();

		q0_2.e(InitProvider.appContext).c(notificationEventWorkRequest);

		NotificationManager notificationManager = (NotificationManager) InitProvider.appContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

		try {
			notificationManager.cancel("JSM_notification", notificationId);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
