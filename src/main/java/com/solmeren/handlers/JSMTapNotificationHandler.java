package com.solmeren.handlers;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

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

public class JSMTapNotificationHandler extends Activity {
    public static final i_2 requestPolicy;

    static {
        final f_2 policyBuilder = new f_2();
        policyBuilder.a = 2;
        requestPolicy = policyBuilder.a();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        final int notificationId = intent.getIntExtra("jsmNotificationId", 0);
        final String ciid = intent.getStringExtra("jsmCiid");
        final String pageToOpen = intent.getStringExtra("pageToOpen");

        final l_2 payload = new l_2();

        if (intent.hasExtra("jsm_campaign_id")) {
            payload.d("jsm_campaign_id", intent.getStringExtra("jsm_campaign_id"));
        }

        if (intent.hasExtra("jsm_step_id")) {
            payload.d("jsm_step_id", intent.getStringExtra("jsm_step_id"));
        }

        if (intent.hasExtra("jsm_creative_id")) {
            payload.d("jsm_creative_id", intent.getStringExtra("jsm_creative_id"));
        }

        payload.d("event", "click");

        final m_2 data = payload.a();

        final m0_2 jsmRequest = new b0_2(PushNotificationEventsWorker.class);
        jsmRequest.b.e = data;
        final d0_2 jsmRequestBuilder = jsmRequest.b(requestPolicy).a();

        q0_2.e(InitProvider.appContext).c(jsmRequestBuilder);

        NotificationManager mNotificationManager;
        mNotificationManager = (NotificationManager) InitProvider.appContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            mNotificationManager.cancel("JSM_notification", notificationId);
        }catch (NullPointerException e){
            e.printStackTrace();
        } catch (Exception ex){
            ex.printStackTrace();
        }

        Intent mainNotificationIntent = null;
        if(pageToOpen.isEmpty()){
            final String PackageName = InitProvider.appContext.getPackageName();
            mainNotificationIntent = InitProvider.appContext.getPackageManager().getLaunchIntentForPackage(PackageName);
            mainNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else{
            mainNotificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageToOpen));
        }

        mainNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        InitProvider.appContext.startActivity(mainNotificationIntent);

        finish();
    }

}
