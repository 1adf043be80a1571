// Stand-in for Firebase Remote Config's fetch information (not served by the registry).
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    /** Time of the last successful fetch, -1 before the first one. */
    long getFetchTimeMillis();

    int getLastFetchStatus();
}
