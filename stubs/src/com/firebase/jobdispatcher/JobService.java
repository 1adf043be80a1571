// Stand-in for Firebase JobDispatcher's JobService (not served by the registry; the library is retired): the base of
// a service that runs scheduled jobs. No dispatcher schedules any here, so it binds to nothing and runs nothing.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JobService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
