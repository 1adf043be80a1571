/*
 * Subclasses the Firebase JobDispatcher JobService without adding any members.
 */
package com.albebex.android.libraries.android_framework.log;

import com.firebase.jobdispatcher.JobService;

public class TheiaJobService extends JobService {
}
