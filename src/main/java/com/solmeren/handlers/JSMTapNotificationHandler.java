/*
 * Activity with no screen of its own that handles a tapped notification and closes at once. It
 * reads the notification id, target page and campaign, step and creative ids from its intent. It
 * queues a PushNotificationEventsWorker job reporting a "click" event and cancels the notification
 * under the "JSM_notification" tag. It then starts either the app's launch activity or a VIEW
 * intent for pageToOpen, and finishes.
 */
package com.solmeren.handlers;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.solmeren.api.requests.workers.PushNotificationEventsWorker;
import com.solmeren.initialization.InitProvider;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class JSMTapNotificationHandler extends Activity {
    /**
     * Shared by every request queued here, so each job waits until a connected network is
     * available.
     */
    public static final Constraints requestPolicy;

    static {
        final Constraints.Builder policyBuilder = new Constraints.Builder();
        policyBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        requestPolicy = policyBuilder.build();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        // 0 is the fallback when the extra is absent, so the cancel below then targets id 0 under
        // the tag.
        final int notificationId = intent.getIntExtra("jsmNotificationId", 0);
        final String ciid = intent.getStringExtra("jsmCiid");
        final String pageToOpen = intent.getStringExtra("pageToOpen");

        final Data.Builder payload = new Data.Builder();

        // Only ids present on the intent are copied, so the worker may receive any subset of the
        // three.
        if (intent.hasExtra("jsm_campaign_id")) {
            payload.putString("jsm_campaign_id", intent.getStringExtra("jsm_campaign_id"));
        }

        if (intent.hasExtra("jsm_step_id")) {
            payload.putString("jsm_step_id", intent.getStringExtra("jsm_step_id"));
        }

        if (intent.hasExtra("jsm_creative_id")) {
            payload.putString("jsm_creative_id", intent.getStringExtra("jsm_creative_id"));
        }

        payload.putString("event", "click");

        final Data data = payload.build();

        final OneTimeWorkRequest.Builder jsmRequest = new OneTimeWorkRequest.Builder(PushNotificationEventsWorker.class);
        jsmRequest.setInputData(data);
        final OneTimeWorkRequest jsmRequestBuilder = jsmRequest.setConstraints(requestPolicy).build();

        // Uses the context held by InitProvider rather than this short-lived activity to reach
        // WorkManager.
        WorkManager.getInstance(InitProvider.appContext).enqueue(jsmRequestBuilder);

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
        // An empty pageToOpen opens the app's own launcher activity, with CLEAR_TOP so an existing
        // instance comes forward and the activities above it are cleared. Any other value is
        // parsed as a URI and handed to whichever app handles ACTION_VIEW.
        if(pageToOpen.isEmpty()){
            final String PackageName = InitProvider.appContext.getPackageName();
            mainNotificationIntent = InitProvider.appContext.getPackageManager().getLaunchIntentForPackage(PackageName);
            mainNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else{
            mainNotificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageToOpen));
        }

        // Starting an activity from a context outside an activity requires NEW_TASK, and the start
        // here goes through InitProvider's context rather than this activity.
        mainNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        InitProvider.appContext.startActivity(mainNotificationIntent);

        // Finishing right after the redirect keeps this empty activity off the back stack.
        finish();
    }

}
