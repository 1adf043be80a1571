// Stand-in for Firebase Remote Config's real-time update (not served by the registry).
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;
import java.util.Collections;
import java.util.Set;

public abstract class ConfigUpdate {
    /** Keys whose fetched values differ from the active ones. */
    @NonNull
    public abstract Set<String> getUpdatedKeys();

    @NonNull
    public static ConfigUpdate create(@NonNull Set<String> updatedKeys) {
        Set<String> keys = Collections.unmodifiableSet(updatedKeys);
        return new ConfigUpdate() {
            @NonNull
            @Override
            public Set<String> getUpdatedKeys() {
                return keys;
            }
        };
    }
}
