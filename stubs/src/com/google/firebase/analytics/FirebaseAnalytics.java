// Stand-in for Firebase Analytics (not served by the registry): records events and user data in memory only.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    final List<Pair<String, Bundle>> events = new CopyOnWriteArrayList<>();
    final Map<String, String> userProperties = new ConcurrentHashMap<>();
    volatile String userId;

    private FirebaseAnalytics() {}

    @NonNull
    public static FirebaseAnalytics getInstance(@NonNull Context context) {
        return INSTANCE;
    }

    /**
     * Records any name as given; Firebase Analytics drops an event whose name breaks its rules,
     * such as one over 40 characters.
     */
    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        events.add(Pair.create(name, params));
    }

    public void setUserId(@Nullable String id) {
        userId = id;
    }

    public void setUserProperty(@NonNull String name, @Nullable String value) {
        if (value == null) userProperties.remove(name);
        else userProperties.put(name, value);
    }
}
